/*
 * Measures and draws one circle per adapter page, filled in the focus colour for the last page
 * selected and outlined when strokeWidth is positive; with 3 pages, radius 6, padding 12 and no
 * stroke, a horizontal row measures 3*12 + 2*12 = 60 by 12 px.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in (androidx) for UltraViewPager's indicator: one dot per page, the current one in the
 * focus colour, laid out along the orientation. Bitmap icons and resource ids are kept but dots are
 * always drawn as circles.
 */
public class UltraViewPagerIndicator extends View implements IUltraIndicatorBuilder, ViewPager.OnPageChangeListener {

    interface UltraViewPagerIndicatorListener {
        void build();
    }

    private ViewPager viewPager;
    private UltraViewPagerIndicatorListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int focusColor = 0xFFFFFFFF;
    private int normalColor = 0x80FFFFFF;
    private int strokeColor;
    private int strokeWidth;
    private int radius;
    private int indicatorPadding;
    private int gravity;
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;
    private int current;

    public UltraViewPagerIndicator(Context context) {
        super(context);
        radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        indicatorPadding = radius * 2;
    }

    void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        requestLayout();
    }

    void setIndicatorBuildListener(UltraViewPagerIndicatorListener listener) {
        this.listener = listener;
    }

    int getGravity() {
        return gravity;
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        int along = n == 0 ? 0 : n * radius * 2 + (n - 1) * indicatorPadding + 2 * strokeWidth;
        int across = radius * 2 + 2 * strokeWidth;
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(horizontal ? along : across, horizontal ? across : along);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        for (int i = 0; i < n; i++) {
            float along = strokeWidth + radius + i * (radius * 2 + indicatorPadding);
            float across = strokeWidth + radius;
            float cx = horizontal ? along : across;
            float cy = horizontal ? across : along;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(cx, cy, radius, paint);
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public IUltraIndicatorBuilder setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Both id setters and both icon setters drop their argument, so the dots stay coloured
     * circles, while the library shows such images in their place.
     */
    @Override
    public IUltraIndicatorBuilder setFocusResId(int focusResId) {
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalResId(int normalResId) {
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusIcon(Bitmap bitmap) {
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalIcon(Bitmap bitmap) {
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    @Override
    public void build() {
        if (listener != null) {
            listener.build();
        }
    }
}
