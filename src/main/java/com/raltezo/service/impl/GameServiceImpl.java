/*
 * Runs one board of a nine-by-nine bead game on a shared BeadBoard: it fills cells, keeps three
 * upcoming beads, finds move paths, and finds and clears lines. A cell counts as empty when its
 * bitmap is null. Color "U" marks a cell restored as blank. scan fills linkPoints and perScore.
 * getPerScore adds perScore to the board total, and clearBead blanks the linked cells and empties
 * the list. Undo and resume both rebuild cells from "x,y,color" entries joined by ";".
 */
package com.raltezo.service.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import com.raltezo.arithmetic.PathArithmetic;
import com.raltezo.arithmetic.ScanArithmetic;
import com.raltezo.domain.Bead;
import com.raltezo.domain.BeadBoard;
import com.raltezo.service.IGameService;
import com.raltezo.util.BitmapUtil;
import com.raltezo.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 游戏服务实现
 * 
 * 
 */
public class GameServiceImpl implements IGameService {

	/**
	 * 初始化时使用的小球数量
	 */
	private static final int INIT_NUM = 5;

	/**
	 * 运行时生成的小球数量
	 */
	private static final int PER_NUM = 3;

	/**
	 * 随机因子
	 */
	private Random random;

	/**
	 * 准备珠
	 */
	private List<Bead> preparedBeads;

	/**
	 * 成功连通好的珠
	 */
	private List<Point> linkPoints;

	/**
	 * 本次得分
	 */
	private int perScore;
	private BeadBoard beadBoard;
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param beadBoard
	 */
	public GameServiceImpl(Context context, BeadBoard beadBoard) {
		// The fields are set before init, because init draws random cells and loads bitmaps
		// through context and beadBoard.
		this.random = new Random();
		this.preparedBeads = new ArrayList<Bead>();
		this.linkPoints = new ArrayList<Point>();
		this.perScore = 0;
		this.context = context;
		this.beadBoard = beadBoard;
		// A stored backup that is empty or is the literal text "null" counts as none, so the board
		// starts fresh with random beads.
		String bakBeads=beadBoard.getBakBeads();
		if(bakBeads!=null&&!bakBeads.equals("")&&!bakBeads.equals("null")){
			init(bakBeads);
		}else{
			init(null);
		}
	}

	@Override
	public List<Bead> getEmptyBeads() {
		List<Bead> emptyBeads = new ArrayList<Bead>();
		// The board is a fixed 9 by 9 grid, and a cell is empty only when its bitmap is null; its
		// color is not checked.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				Bead bead = beadBoard.beads[i][j];
				if (bead.getBitmap() == null) {
					emptyBeads.add(bead);
				}
			}
		}
		return emptyBeads;
	}

	@Override
	public List<Bead> getAllAndEmptyBeads() {
		List<Bead> returnBeads = new ArrayList<Bead>();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				Bead bead = beadBoard.beads[i][j];
				// Prints each cell whose color is not "U" to standard output; all 81 cells are
				// returned either way.
				if(!bead.color.equals("U"))
				{
					System.out.println("x:"+bead.x+";y:"+bead.y+";color:"+bead.color);
				}
				returnBeads.add(bead);
			}
		}
		return returnBeads;
	}
	@Override
	public List<Bead> getPreparedBeads() {
		return this.preparedBeads;
	}

	/**
	 * Refills the same list object with three new random beads; their x and y stay unset until
	 * getDisplayBeads assigns cells.
	 */
	public void setPreparedBeads() {
		preparedBeads.clear();

		for (int i = 0; i < PER_NUM; i++) {
			Bead temp = BitmapUtil.getRandomBead(context,
					beadBoard.scale);
			preparedBeads.add(temp);
		}
	}

	@Override
	public Bead getSelectedBead(float x, float y) {
		Bead bead = null;
		// 边界判断
		if (y < 0.0F || y > beadBoard.boardImage.getHeight())
			return bead;

		// 获取当前的横列数
		int i = (int) (x / beadBoard.gridWidth);
		// 获取当前的竖列数
		int j = (int) (y / beadBoard.gridHeight);
		// A tap at or past the right edge is pulled back to the last column, while a row outside
		// 0..8 returns null.
		if (i >= 9) {
			i = 9 - 1;
		}
		if (i < 0 || i >= 9 || j < 0 || j >= 9)
			return bead;
		bead = beadBoard.beads[i][j];
		return bead;
	}

	@Override
	public List<Point> getPath(Bead origin, Bead target) {
		if (origin == null || target == null)
			return null;

		Point originPoint = new Point(origin.x, origin.y);
		Point targetPoint = new Point(target.x, target.y);

		// The forward route is reversed. If it has three or more points, the route from target
		// back to origin is also found and used when it is no longer, with originPoint dropped and
		// targetPoint appended.
		List<Point> path1 = PathArithmetic.getInstance().getPath(
				beadBoard.beads, originPoint, targetPoint);
		Collections.reverse(path1);
		if (path1.size() >= 3) {
			List<Point> path2 = PathArithmetic.getInstance().getPath(
					beadBoard.beads, targetPoint, originPoint);
			if (path1.size() >= path2.size()) {
				path2.remove(originPoint);
				path2.add(targetPoint);
				return path2;
			}
		}

		return path1;
	}

	@Override
	public boolean scan(int playType) {
		// Both results are reset first, so a scan that finds nothing leaves no old points or
		// score.
		this.linkPoints.clear();
		this.perScore = 0;
		List<List<Point>> result = ScanArithmetic.scan(beadBoard.beads);

		if (!result.isEmpty()) {
			for (List<Point> points : result) {
				for (Point point : points) {
					// A bead that lies on two crossing lines is stored once.
					if (!linkPoints.contains(point)) {
						linkPoints.add(point);
					}
				}
			}
			if (1 == playType) {
				// The score is distinct beads times two times the number of lines. Two lines of
				// five that share one bead give 9 * 2 * 2 = 36; one line of five gives 10.
				perScore = linkPoints.size() * 2 * result.size();
			}
			return true;
		}
		return false;
	}
	/**
	 * 悔棋
	 */
	public void backOneStep(List bakBeadsList) {

		// Restores from the last entry, whose text is the cell list, then the separator "zzz",
		// then the total score. Cells are split on ";" and each is "x,y,color", so "2,5,U" becomes
		// an empty bead at [2][5].
		String bakBeadsAndScore = (String) bakBeadsList.get(bakBeadsList.size()-1);
		String bakBeads=bakBeadsAndScore.split("zzz")[0];
		String bakScore=bakBeadsAndScore.split("zzz")[1];
		String[] beads=bakBeads.split(";");
		for(int i=0;i<beads.length;i++){
			int xPoint=Integer.parseInt(beads[i].split(",")[0]);
			int yPoint=Integer.parseInt(beads[i].split(",")[1]);
			String colorStr=beads[i].split(",")[2];
			beadBoard.beads[xPoint][yPoint]=getBakBeads(xPoint, yPoint, colorStr);
			beadBoard.setTotalScore(Integer.parseInt(bakScore));
		}
	}
	/**
	 * 根据坐标和颜色获取一个珠
	 */
	public Bead getBakBeads(int xPoint, int yPoint,String color){
		Matrix m = new Matrix();
		int cursor=99;
		// Searches BEAD_COLORS in order, and 99 stays as the marker when no color matches.
		// BEAD_ICONS is then read at the same index as the matching color.
		for(int i=0;i<Constant.BEAD_COLORS.length;i++){
			if(Constant.BEAD_COLORS[i].equals(color))//找到这个颜色的珠
				cursor=i;
		}
		Bead bead = new Bead();
		if(cursor==99){//空白的珠
			bead.setBitmap(null);
			bead.color = "U";
			bead.x = xPoint;
			bead.y = yPoint;
		}else{//有颜色的珠
			Bitmap source = BitmapUtil.getBitmap(context,
					Constant.BEAD_ICONS[cursor]);
			// The icon is scaled by the board scale, as getRandomBead does for new beads.
			m.setScale(beadBoard.scale, beadBoard.scale);
			source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
					source.getHeight(), m, true);
			bead.setBitmap(source);
			bead.color = Constant.BEAD_COLORS[cursor];
			bead.x = xPoint;
			bead.y = yPoint;
		}
		
		return bead;
	}
	@Override
	public void clearBead() {
		for (Point point : this.linkPoints) {
			// Only the bitmap is cleared, which is enough for getEmptyBeads to count the cell as
			// empty.
			beadBoard.beads[point.x][point.y].setBitmap(null);
		}
		this.linkPoints.clear();
	}

	@Override
	public List<Point> getLinkPoints() {
		return this.linkPoints;
	}

	@Override
	public int getPerScore() {
		// Each call adds perScore to the board total again, so it is read once per scan.
		if (perScore > 0) {
			beadBoard.setTotalScore(beadBoard.getTotalScore() + perScore);
		}
		return perScore;
	}

	@Override
	public List<Bead> getDisplayBeads() {
		List<Bead> emptyBeads = getEmptyBeads();
		// At least three empty cells are needed; with fewer, null is returned and the prepared
		// beads stay as they are.
		if (emptyBeads.size() >= PER_NUM) {
			List<Bead> displayBeads = new ArrayList<Bead>();
			for (Bead bead : preparedBeads) {
				// Each picked empty cell is removed from the list, so the three beads get
				// different cells; the board array is not updated here.
				int cursor = random.nextInt(emptyBeads.size());
				Bead temp = emptyBeads.remove(cursor);
				bead.x = temp.x;
				bead.y = temp.y;
				displayBeads.add(bead);
			}
			// Refills preparedBeads in place after the old beads were copied into displayBeads, so
			// the returned list keeps the old beads.
			setPreparedBeads();
			return displayBeads;
		} else {
			return null;
		}

	}

	@Override
	public void reset() {
		// Uses beads.length for both dimensions, so it relies on the board being square.
		for (int i = 0; i < beadBoard.beads.length; i++) {
			for (int j = 0; j < beadBoard.beads.length; j++) {
				beadBoard.beads[ i][ j].setBitmap(null);
			}
		}
		this.perScore = 0;
		beadBoard.setTotalScore(0);
		init(null);
	}

	private void init(String bakBeads) {
		// A backup uses the same "x,y,color;..." cell format as backOneStep, without the score
		// part.
		if(bakBeads!=null&&!bakBeads.equals("")){//有备份的珠，赋值给珠盘
			String[] beads=bakBeads.split(";");
			for(int i=0;i<beads.length;i++){
				int xPoint=Integer.parseInt(beads[i].split(",")[0]);
				int yPoint=Integer.parseInt(beads[i].split(",")[1]);
				String colorStr=beads[i].split(",")[2];
				beadBoard.beads[ xPoint][ yPoint]=getBakBeads(xPoint, yPoint, colorStr);
			}
			setPreparedBeads();
		}else{//没有备份珠
			List<Bead> emptyBeads = getEmptyBeads();
			for (int i = 0; i < INIT_NUM; i++) {
				// Five different random cells each take a random bead's bitmap and color. The
				// board's own bead objects are kept, so their x and y stay correct.
				int cursor = random.nextInt(emptyBeads.size());
				Bead temp = BitmapUtil.getRandomBead(context,
						beadBoard.scale);
				Bead bead = emptyBeads.remove(cursor);
				bead.setBitmap(temp.getBitmap());
				bead.color = temp.color;
			}
			setPreparedBeads();
		}
	}

}
