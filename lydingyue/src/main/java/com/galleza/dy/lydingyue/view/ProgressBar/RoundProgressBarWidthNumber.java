/*
 * Circular variant that keeps the parent's attributes and paint, then draws a full unreached ring,
 * a reached arc sweeping clockwise from the three o'clock position, and the percentage centred
 * inside. The constructor widens the reached stroke and reads the radius. onMeasure makes the view
 * square and recomputes radius and barWidth, which onDraw depends on.
 */
package com.galleza.dy.lydingyue.view.ProgressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galleza.dy.lydingyue.R;

/**
 *
 * 圆形的进度条
 *
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {
    private int radius = dp2px(30);//圆形半径
    /**
     * Thicker of the two strokes, set in onMeasure and used to inset the ring so its outer edge
     * stays inside the view.
     */
    private int barWidth;//进度条的最大宽度

    /**
     * xml文件中的参数在构造函数中已经读取设值
     */
    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overrides any reached height from XML with 2.5 times the unreached one, e.g. 4 px
        // becomes 10.
        reachedBarHeight = (int) (unreachedBarHeight * 2.5f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);
        radius = (int) typedArray.getDimension(0, radius);
        typedArray.recycle();
        // Stroke style with round caps gives the arc rounded ends; onDraw switches to fill only
        // for the text and back to stroke at its start.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //期望尺寸 = 直径 + 进度条宽度 + 左右边距
        barWidth = Math.max(reachedBarHeight, unreachedBarHeight);
        // Example: radius 90, barWidth 10, padding 0 expects 190; the smaller resolved side wins
        // and radius is rederived from it, so a 150 square yields radius 70.
        int expect = radius * 2 + barWidth + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(expect, widthMeasureSpec);
        int height = resolveSize(expect, heightMeasureSpec);
        int realWidth = Math.min(width, height);
        radius = (realWidth - getPaddingLeft() - getPaddingRight() - barWidth) / 2;
        //以最小值设置宽度  
        setMeasuredDimension(realWidth, realWidth);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        // Shifting by half the stroke keeps the ring's outer edge inside the padding.
        canvas.translate(getPaddingLeft() + barWidth / 2, getPaddingTop() + barWidth / 2);
        //绘制未到达的bar
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);
        // Sweep is the progress fraction of 360 degrees: 25 of 100 gives 90.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        canvas.drawArc(rectF, 0, sweepAngle, false, paint);
        // Fill style makes the text render solid; the reached colour is still on the paint, so the
        // text takes that colour.
        paint.setStyle(Paint.Style.FILL);
        //绘制文本
        canvas.drawText(text, radius - textWidth / 2f, radius - textHeight, paint);
        canvas.restore();
    }


}
