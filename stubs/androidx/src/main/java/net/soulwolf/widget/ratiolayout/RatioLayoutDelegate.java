package net.soulwolf.widget.ratiolayout;

import android.view.View;

/**
 * Stand-in for RatioLayout's measuring helper: turns a view's measure specs into exact specs that
 * keep the set aspect ratio, based on the datum side.
 */
public class RatioLayoutDelegate {
    private RatioDatumMode mode;
    private float widthRatio;
    private float heightRatio;
    private int widthSpec;
    private int heightSpec;

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        this.mode = mode;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    /** Works out the specs for onMeasure; read them with getWidthMeasureSpec/getHeightMeasureSpec. */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        if (mode == null || widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        if (mode == RatioDatumMode.DATUM_WIDTH) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width * heightRatio / widthRatio), View.MeasureSpec.EXACTLY);
        } else {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            widthSpec = View.MeasureSpec.makeMeasureSpec(Math.round(height * widthRatio / heightRatio), View.MeasureSpec.EXACTLY);
        }
    }

    public int getWidthMeasureSpec() {
        return widthSpec;
    }

    public int getHeightMeasureSpec() {
        return heightSpec;
    }
}
