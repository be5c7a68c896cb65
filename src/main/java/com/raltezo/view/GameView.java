/*
 * Draws a 9x9 bead board, the total score and a preview of the service's prepared beads, and
 * animates beads that are selected, linked or moving. The constructor loads the board and the
 * saved score; the game service must be set before the first draw. A move runs as setSelectedBead,
 * then setTargetBead, then one goBead call per path cell, ending at the target cell. setBeadJump
 * toggles the selected and linked beads between full and 0.8 scale. displayBead and deleteBead
 * edit single cells, and each method that changes state also repaints.
 */
package com.raltezo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.alvator.sywzlz.R;
import com.raltezo.domain.Bead;
import com.raltezo.domain.BeadBoard;
import com.raltezo.service.IGameService;
import com.raltezo.util.FileUtil;

import java.util.List;

public class GameView extends View {
    /**
     * Holds the moving bead's bitmap and color from setTargetBead until goBead reaches the target
     * cell.
     */
    private Bead tempBead;
    private Bead targetBead;//目标珠子
    private IGameService gameService;
    /**
     * Scales by 0.8 on both axes; used for the preview beads and for the shrunken frame of the
     * jump animation.
     */
    private Matrix scaleMatrix = new Matrix();
    private boolean isFlag = true;//用于控制珠子动画的开关标志
    private Bead selectedBead;
    private Point upPoint;//珠子移动过程中上一步所在的位置
    private int viewW;
    private int viewH;
    private BeadBoard beadBoard;//棋盘

    public GameView(Context context, AttributeSet attrs) {
        super(context,attrs);
        try{
            beadBoard = new BeadBoard(context);
            // bakInfo[0] is the saved bead layout and bakInfo[1] the saved total score as decimal
            // text.
            String []bakInfo = FileUtil.readBakBeads(context);
            beadBoard.setBakBeads(bakInfo[0]);
            beadBoard.setTotalScore(Integer.parseInt(bakInfo[1]));
            scaleMatrix.setScale(0.8f,0.8f);
        }catch (Exception e){

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps viewW as the shorter side and viewH as the longer, so the layout stays portrait
        // either way; for example, 1920x1080 gives viewW 1080 and viewH 1920.
        if(w <= h){
            viewW = w;
            viewH = h;
        }else{
            viewH = w;
            viewW = h;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        try{
            Paint paint = new Paint();//创建画笔
            paint.setTextSize(30);
            Typeface typeface = Typeface.create("黑体", Typeface.BOLD);
            paint.setTypeface(typeface);
            paint.setColor(Color.parseColor("#DCC194"));
            canvas.drawColor(Color.parseColor("#C6A275"));//清屏

            float topH = getWidth()/2-beadBoard.topImage.getWidth()/2;//上边框水平原点坐标
            String totalScore = getResources().getString(R.string.total_score);
            canvas.drawBitmap(beadBoard.boardImage,0,0,paint);
            canvas.drawText(totalScore+beadBoard.getTotalScore(),10,viewH-50,paint);//绘制分数字符串

            List<Bead> newBeads = gameService.getPreparedBeads();
            for(int i=0;i<newBeads.size();i++){
                // Each preview bead is drawn at 0.8 scale, but spacing uses the unscaled width,
                // right-aligned in three slots: with width 60 and viewW 1080, i = 0, 1, 2 land at
                // x 902, 962, 1022.
                Bitmap bitmap = Bitmap.createBitmap(newBeads.get(i).getBitmap(),0,0,
                        newBeads.get(i).getBitmap().getWidth(), newBeads.get(i).getBitmap().getHeight(),scaleMatrix,true);
                canvas.drawBitmap(bitmap, (viewW-newBeads.get(i).getBitmap().getWidth()*(3-i))+2,
                        viewH-20-newBeads.get(i).getBitmap().getHeight(),paint);
            }

            // Places the label left of the three preview slots: 1080 - 3*(60+2) - 120 = 774 in the
            // same example. It reads newBeads.get(0), so at least one prepared bead is needed.
            canvas.drawText("下一组：",(float)(viewW-3.0*(newBeads.get(0).getBitmap().getWidth()+2.0)-120),
                    viewH-50,paint);

            // i is the column (x) and j the row (y); cells with no bitmap are empty and skipped.
            for(int i=0;i<9;i++){
                for(int j=0;j<9;j++){
                    Bead tempBead = beadBoard.beads[i][j];
                    if(tempBead.getBitmap() == null)
                        continue;
                    if(tempBead.equals(selectedBead) || gameService.getLinkPoints().
                            contains(new Point(tempBead.x,tempBead.y))){
                        if(isFlag)
                            canvas.drawBitmap(tempBead.getBitmap(),
                                    i*beadBoard.gridWidth+(beadBoard.gridWidth-tempBead.getBitmap().getWidth())/2.0f,
                                    j*beadBoard.gridHeight+(beadBoard.gridHeight-tempBead.getBitmap().getHeight())/2.0f,paint);
                        else{
                            // The shrunken copy stays centred in its cell: with grid width 80,
                            // bitmap 60 and scaled 48, the offset is (60-48)/2 + (80-60)/2 = 6 +
                            // 10 = 16, which equals (80-48)/2.
                            Bitmap newBmp = Bitmap.createBitmap(tempBead.getBitmap(),
                                    0, 0,
                                    tempBead.getBitmap().getWidth(), tempBead.getBitmap().getHeight(),
                                    scaleMatrix, true);
                            canvas.drawBitmap(newBmp,
                                    i*beadBoard.gridWidth
                                            +(tempBead.getBitmap().getWidth() - newBmp.getWidth())/2+
                                            (beadBoard.gridWidth - tempBead.getBitmap().getWidth())/2.0f,
                                    j*beadBoard.gridHeight
                                            +(tempBead.getBitmap().getHeight() - newBmp.getHeight())/2+
                                            (beadBoard.gridHeight - tempBead.getBitmap().getHeight())/2.0f,paint);
                        }
                    }else{
                        canvas.drawBitmap(tempBead.getBitmap(),
                                i*beadBoard.gridWidth+
                                        (beadBoard.gridWidth-tempBead.getBitmap().getWidth())/2.0f,
                                j*beadBoard.gridHeight+
                                        (beadBoard.gridHeight-tempBead.getBitmap().getHeight())/2.0f,paint);
                    }
                }
            }
        }catch(Exception e){
        }
    }

    /**
     * 实现珠子跳动动画效果
     */
    public void setBeadJump(){
        // Each call flips between full-size and 0.8-scale frames, so calling this repeatedly on a
        // timer makes the bead pulse.
        isFlag = !isFlag;
        this.invalidate();
    }

    /**
     * 绘制珠子跳步效果图
     * @param endPoint 珠子本步所在的位置
     */
    public void goBead(Point endPoint){
        // Erases the bead image painted on the previous step; on the first step upPoint is null,
        // and setTargetBead has already emptied the start cell.
        if(upPoint != null){
            beadBoard.beads[upPoint.x][upPoint.y].setBitmap(null);
        }
        Point tempPoint = new Point(targetBead.x,targetBead.y);
        // Intermediate cells get only the bitmap, not the color. Only the target cell receives the
        // color, and then the move state is reset for the next move.
        if(!endPoint.equals(tempPoint)){
            beadBoard.beads[endPoint.x][endPoint.y].setBitmap(this.tempBead.getBitmap());
            upPoint = endPoint;
        }else{
            beadBoard.beads[endPoint.x][endPoint.y].setBitmap(this.tempBead.getBitmap());
            beadBoard.beads[endPoint.x][endPoint.y].color = this.tempBead.color;
            upPoint = null;
            targetBead = null;
            tempBead = null;
        }
        this.invalidate();
    }

    public BeadBoard getBeadBoard() {
        return beadBoard;
    }

    public void setGameService(IGameService gameService) {
        this.gameService = gameService;
    }

    public Bead getSelectedBead() {
        return selectedBead;
    }

    public void setSelectedBead(Bead selectedBead) {
        this.selectedBead = selectedBead;
    }

    public void setTargetBead(Bead targetBead){
        this.targetBead = targetBead;
        // Requires selectedBead to be non-null. Its bitmap moves to tempBead, and selectedBead is
        // cleared so onDraw stops animating it.
        this.tempBead = new Bead();
        this.tempBead.color = this.selectedBead.color;
        this.tempBead.setBitmap(this.selectedBead.getBitmap());
        this.selectedBead.setBitmap(null);
        this.selectedBead = null;
    }

    public void displayBead(Bead bead){
        // Copies the image and color onto the board cell at the bead's own x and y, so both must
        // be in 0..8.
        beadBoard.beads[bead.x][bead.y].setBitmap(bead.getBitmap());
        beadBoard.beads[bead.x][bead.y].color = bead.color;
        this.invalidate();
    }

    public void deleteBead(int i, int j) {
        // Clearing the bitmap makes onDraw skip this cell; the color is also reset to "U".
        beadBoard.beads[i][j].setBitmap(null);
        beadBoard.beads[i][j].color = "U";
        this.invalidate();
    }
}
