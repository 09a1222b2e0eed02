/*
 * Progress bar drawn as a horizontal line with the percentage text riding at the current position:
 * the part before the text uses the reached colour and height, the part after uses the unreached
 * ones. The constructor reads XML attributes into the style fields and primes the shared paint.
 * onMeasure takes the width and computes contentWidth, which onDraw then uses to place the line
 * ends and the text. One Paint serves every stroke and the text, so each draw step sets its own
 * colour and width first.
 */
package com.galleza.dy.lydingyue.view.ProgressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.galleza.dy.lydingyue.R;

/**
 * 带数字的进度条
 *
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    /**
     * Value of the text-visibility attribute that keeps the text shown; readAttributes hides the
     * text for any other value.
     */
    protected static final int MODE_DEFAULT = 0;

    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_TEXT_SIZE = 10;//sp
    private static final int DEFAULT_UNREACHED_COLOR = 0Xffd3d6da;
    private static final int DEFAULT_REACHED_HEIGHT = 2;//dp
    private static final int DEFAULT_UNREACHED_HEIGHT = 2;//dp
    private static final int DEFAULT_PADDING = 10;

    /**
     * Width between left and right padding, set in onMeasure; onDraw scales progress against it,
     * so before measuring it is zero.
     */
    protected int contentWidth;
    protected Paint paint = new Paint();//绘制进度条的画笔
    /**
     * style parameters
     */
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Field initialisers run after the superclass constructor and before readAttributes, so these
     * converted defaults become the fallbacks passed to each getDimension call.
     */
    protected int textSize = sp2px(DEFAULT_TEXT_SIZE);
    protected int textPadding = dp2px(DEFAULT_PADDING);
    protected int reachedBarHeight = dp2px(DEFAULT_REACHED_HEIGHT);
    /**
     * readAttributes later falls back to the text colour read from XML, so an unset reached colour
     * follows the text colour.
     */
    protected int reachedBarColor = DEFAULT_TEXT_COLOR;
    protected int unreachedBarColor = DEFAULT_UNREACHED_COLOR;
    protected int unreachedBarHeight = dp2px(DEFAULT_UNREACHED_HEIGHT);
    protected boolean textVisible = true;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //构造函数中获取我们的xml配置的参数
        // styleable from xml
        readAttributes(attrs);
        // Text size and colour must be on the paint before measureHeight reads its ascent and
        // descent.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken straight from the spec, so under AT_MOST the bar fills all the available
        // width; only the height is computed.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        //测量完之后我们即可以获得实际的宽度
        contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * 为了使我们自定义的视图可以支持wrap_content这里必须重写onMeasure方法
     * 重写measureHeight（）方法会注意高度的变化
     */
    private int measureHeight(int measureSpec) {
        // EXACTLY keeps the given size; otherwise the height is vertical padding plus the tallest
        // of the two bars and the text line, capped by the spec under AT_MOST. Example: padding 0,
        // bars 2 and 2, text height 13 gives 13.
        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            float textHeight = (paint.descent() - paint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom() +
                    Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes are read by index into the styleable array, so each index must match the
        // attribute order declared for HorizontalProgressBarWithNumber.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        textColor = typedArray.getColor(5, DEFAULT_TEXT_COLOR);
        textSize = (int) typedArray.getDimension(4, textSize);

        reachedBarColor = typedArray.getColor(1, textColor);
        unreachedBarColor = typedArray.getColor(0, DEFAULT_UNREACHED_COLOR);
        reachedBarHeight = (int) typedArray.getDimension(2, reachedBarHeight);
        unreachedBarHeight = (int) typedArray.getDimension(3, unreachedBarHeight);
        textPadding = (int) typedArray.getDimension(6, textPadding);

        int textVisible = typedArray.getInt(7, MODE_DEFAULT);
        if (textVisible != MODE_DEFAULT) {
            this.textVisible = false;
        }
        // The array goes back to the framework here and must not be read afterwards.
        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Origin moves to the left padding and vertical centre, so both lines are drawn at y 0 and
        // x runs from 0 to contentWidth.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // needUnreached turns false only when the text would overrun the right edge. Progress x
        // below is the reached fraction of contentWidth truncated to int: progress 40 of max 100
        // over 500 px gives 200.
        boolean needUnreached = true;
        //已到达进度的右侧位置
        float progressX = (int) (getProgress() * 1.0f / getMax() * contentWidth);
        // The text is the raw progress value plus a percent sign, so it reads as a percentage only
        // when max is 100.
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // Half of descent plus ascent is negative; using its negation as the baseline centres the
        // text on the line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // When the text would pass the right edge it is pinned flush against it and the unreached
        // line is skipped. Example: contentWidth 500, text 30 wide, progress x 480 becomes 470.
        if ((progressX + textWidth) > contentWidth) {
            progressX = contentWidth - textWidth;
            needUnreached = false;
        }

        // The reached line stops half the padding before the text and is not drawn when that end
        // is not past zero, as at progress 0.
        float endX = progressX - textPadding / 2;
        if (endX > 0) {//绘制已到达的进度条
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        if (textVisible) {//绘制文字
            paint.setColor(textColor);
            canvas.drawText(text, progressX, -textHeight, paint);
        }
        //绘制未到达的进度条
        if (needUnreached) {
            // The unreached line starts half the padding past the text's right end; for example x
            // 200, padding 10, text 30 gives 235.
            float start = progressX + textPadding / 2 + textWidth;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, contentWidth, 0, paint);
        }
        // Restoring undoes the translation so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics, dropping the
     * fraction.
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    /**
     * Same conversion for scaled pixels, which also follow the user's font scale.
     */
    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }


}
