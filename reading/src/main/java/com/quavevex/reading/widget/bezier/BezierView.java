/*
 * Draws a filled curved tab behind a "more" label at the end of a horizontal row, and tracks
 * whether it has been pulled wide enough to count as expanded. A caller widens it through
 * setWidthOffset, and onMeasure caps the width at maxWidth. onLayout records the size and swaps
 * the label text when the width reaches or drops below that cap. dispatchDraw paints the curve
 * from the recorded size, then draws the label over it.
 */
package com.quavevex.reading.widget.bezier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavevex.reading.R;
import com.quavevex.reading.app.util.ColorUtils;

public class BezierView extends RelativeLayout {

    private int viewWidth;
    private int viewHeight;

    TextView moreTextView;
    int moreTextColor = Color.rgb(155, 155, 155);
    /**
     * Both the width cap and the expand threshold: 40 dp converted to pixels.
     */
    private int maxWidth = ColorUtils.dpToPx(40.0);
    String defaultMoreText;

    Paint paint;
    private Path path;

    /**
     * True once the laid-out width has reached maxWidth; only onLayout sets or clears it.
     */
    public boolean expanded;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bezier_view, this, true);
        moreTextView = findViewById(R.id.text);
        moreTextView.setTextColor(moreTextColor);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Goes through the override below, so it sets the curve's paint colour, not a view
        // background. The paint must already exist at this point.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_transparent_10));
        path = new Path();
        defaultMoreText = getContext().getString(R.string.bizier_title_more);
    }

    /**
     * Only zero or negative offsets are applied, as their absolute value: -30 becomes a width of
     * 30 px, 0 collapses the view, and positive offsets are ignored. The view needs layout params,
     * so it must already sit in a parent.
     */
    public final void setWidthOffset(int offset) {
        if (offset > 0) {
            return;
        }
        if (offset < 0) {
            offset = -offset;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = offset;
        requestLayout();
    }

    public final boolean isExpanded() {
        return expanded;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The control point at -viewWidth pulls the curve left. At mid-height the quadratic gives
        // x = 0.25w - 0.5w + 0.25w = 0, so the fill bulges from the right edge across to the left
        // edge and back. Drawing before super keeps the label on top.
        path.reset();
        path.moveTo(viewWidth, 0);
        path.quadTo(-viewWidth, 0.5f * viewHeight, viewWidth, viewHeight);
        canvas.drawPath(path, paint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Sizes and state change only on a size change, and the text is set once per crossing
        // rather than on every pass.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (viewWidth >= maxWidth) {
                if (!expanded) {
                    moreTextView.setText(getContext().getString(R.string.bizier_title_goto_more));
                    expanded = true;
                }
            }
            if (viewWidth < maxWidth) {
                if (expanded) {
                    moreTextView.setText(defaultMoreText);
                    expanded = false;
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's mode but lowers the size to maxWidth. For example, a 200 px spec
        // becomes 120 px where 40 dp is 120 px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
    }

    /**
     * The text set here is also the one restored when the view collapses.
     */
    public void setMoreText(String moreText) {
        this.defaultMoreText = moreText;
        moreTextView.setText(defaultMoreText);
    }

    public void setMoreTextColor(int textColor) {
        this.moreTextColor = textColor;
        if (moreTextView != null) {
            moreTextView.setTextColor(this.moreTextColor);
        }
    }
}
