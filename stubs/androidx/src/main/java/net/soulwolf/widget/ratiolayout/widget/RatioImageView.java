package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.RatioLayoutDelegate;

/**
 * Stand-in for RatioLayout's RatioImageView: a ImageView that keeps the aspect ratio set with setRatio.
 */
public class RatioImageView extends ImageView {
    private final RatioLayoutDelegate delegate = new RatioLayoutDelegate();

    public RatioImageView(Context context) {
        super(context);
    }

    /**
     * Unlike RatioLayout, whose views read the datum side and the ratio from XML attributes, this
     * stub takes no ratio from attrs, so a ratio is set only through setRatio.
     */
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps width:height at widthRatio:heightRatio, measuring the datum side. */
    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        delegate.setRatio(mode, widthRatio, heightRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        delegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(delegate.getWidthMeasureSpec(), delegate.getHeightMeasureSpec());
    }
}
