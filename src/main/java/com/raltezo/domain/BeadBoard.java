package com.raltezo.domain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alvator.sywzlz.R;
import com.raltezo.util.BitmapUtil;

/**
 * The 9x9 board shared by GameView and the game service. beads[x][y] is the cell in column x and
 * row y. The board image is scaled to the screen's width, and a grid cell is a ninth of it.
 */
public class BeadBoard {
	public Bead[][] beads = new Bead[9][9];
	public float scale;
	public float gridWidth;
	public float gridHeight;
	public Bitmap boardImage;
	public Bitmap topImage;
	private String bakBeads;
	private int totalScore;

	public BeadBoard(Context context) {
		Bitmap board = BitmapUtil.getBitmap(context, R.drawable.gameback);
		scale = (float) context.getResources().getDisplayMetrics().widthPixels
				/ board.getWidth();
		boardImage = scaled(board);
		topImage = scaled(BitmapUtil.getBitmap(context, R.drawable.bak_top));
		gridWidth = boardImage.getWidth() / 9f;
		gridHeight = boardImage.getHeight() / 9f;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				beads[i][j] = new Bead();
				beads[i][j].x = i;
				beads[i][j].y = j;
			}
		}
	}

	private Bitmap scaled(Bitmap source) {
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), m, true);
	}

	public String getBakBeads() {
		return bakBeads;
	}

	public void setBakBeads(String bakBeads) {
		this.bakBeads = bakBeads;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
}
