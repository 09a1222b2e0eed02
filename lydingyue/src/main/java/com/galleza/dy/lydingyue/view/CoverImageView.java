/*
 * Shows a bitmap like a normal ImageView and also holds a private routine that frames a bitmap
 * with one-pixel colored tiles. The frame is a white area with the source centred in it, ringed by
 * a one-tile border whose corners and four sides each take their own entry from a color array.
 * Each tile is created from one color, drawn, then recycled before the next set is made.
 */
package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CoverImageView extends ImageView {

    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm){
        // Passes the bitmap straight through; buildTiledBitmap is not called here.
        super.setImageBitmap(bm);
    }

    /**
     * 修饰绘图，在四边加边框
     */
    private Bitmap buildTiledBitmap(Bitmap source, int[] colors){
        // createTile returns a 1x1 bitmap, so tileWidth and tileHeight are both 1 and the counts
        // below equal the source size in pixels.
        Bitmap tile = createTile(colors[0]);
        int tileWidth = tile.getWidth();
        int tileHeight = tile.getHeight();

        int w = source.getWidth();
        int h = source.getHeight();
        // The ceiling rounds up so a partly covered tile still counts. With a 100x60 source, tileX
        // = 100 and tileY = 60, giving a 102x62 output.
        int tileX = (int) Math.ceil(w * 1.0 / tileWidth);
        int tileY = (int) Math.ceil(h * 1.0 / tileHeight);

        // 整个bitmap为(tileX+2) x (tileY+2)个tile大小
        int colleageWidth = (tileX + 2) * tileWidth;
        int colleageHeight = (tileY + 2) * tileHeight;

        Bitmap colleageBitmap = Bitmap.createBitmap(colleageWidth, colleageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(colleageBitmap);

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);

        //整个背景设成透明色
        Rect rect = new Rect(0, 0, colleageWidth, colleageHeight);
        canvas.drawRect(rect, paint);

        Paint p = new Paint();
        p.setColor(Color.WHITE);

        //画中间白色区域
        rect = new Rect(tileWidth, tileHeight, colleageWidth - tileWidth, colleageHeight -  tileHeight);
        // The white fill covers everything inside the one-tile frame. The source is then drawn
        // centred in it; for the 100x60 case its left edge sits at (102 - 100 - 2) / 2 + 1 = 1.
        canvas.drawRect(rect, p);

        //画中心图
        canvas.drawBitmap(source, (colleageWidth - w - tileWidth * 2) / 2 + tileWidth, (colleageHeight - h - tileHeight * 2) / 2 + tileHeight , null);

        //画四个角
        int x = colleageWidth - tileWidth;
        // x and y are the offsets of the right column and bottom row of the frame, 101 and 61 in
        // the 100x60 example.
        int y = colleageHeight - tileHeight;
        // colors needs at least eight entries. Even indices give the corners: 0 top-left, 2
        // bottom-left, 4 bottom-right, 6 top-right.
        Bitmap t = createTile(colors[0]);
        Bitmap t2 = createTile(colors[2]);
        Bitmap t3 = createTile(colors[4]);
        Bitmap t4 = createTile(colors[6]);

        canvas.drawBitmap(t, 0, 0, null);
        canvas.drawBitmap(t2, 0, y, null);
        canvas.drawBitmap(t3, x, y, null);
        canvas.drawBitmap(t4, x, 0, null);

        t.recycle();
        t2.recycle();
        t3.recycle();
        t4.recycle();

        //画四条边
        t = createTile(colors[1]);
        t2 = createTile(colors[5]);
        // The side tiles run from row 1 to row tileY, between the corners. colors[1] paints the
        // left edge and colors[5] the right.
        for(int i = 0; i< tileY; i++){
            int topY = (i + 1) * tileHeight;
            canvas.drawBitmap(t, 0, topY, null);
            canvas.drawBitmap(t2, x, topY, null);
        }
        t.recycle();
        t2.recycle();

        t = createTile(colors[3]);
        t2 = createTile(colors[7]);
        // colors[3] fills the bottom row and colors[7] the top row, from column 1 to column tileX.
        for(int i =0 ;i<tileX;i++){
            int leftX = (i + 1) * tileWidth;
            canvas.drawBitmap(t, leftX, y, null);
            canvas.drawBitmap(t2, leftX, 0, null);
        }
        t.recycle();
        t2.recycle();
        // The save is followed at once by a restore, so the canvas state is the same as before.
        // The finished bitmap is then returned to the caller.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return colleageBitmap;
    }

    private static Bitmap createTile(int color){
        int[] colors = new int[]{color};
        return Bitmap.createBitmap(colors, 1, 1, Bitmap.Config.ARGB_8888);
    }
}
