package com.quavevex.commonres.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavevex.commonres.R;

/**
 * A text view with a font weight (-1 light, 0 normal, 1 medium, 2 bold, 3 heavy), set by the
 * fontWeight attribute or setFontWeight; subclasses pick the typeface of each weight.
 */
public class FontWeightTextView extends TextView {
    int fontWeight;

    public FontWeightTextView(Context context) {
        this(context, null);
    }

    public FontWeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontWeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontWeightTextView, defStyleAttr, 0);
        fontWeight = array.getInt(R.styleable.FontWeightTextView_fontWeight, 0);
        applyDefaultFontWeight(context, array);
        array.recycle();
    }

    /** Applies the weight read from the attributes. */
    void applyDefaultFontWeight(Context context, TypedArray array) {
        setFontWeight(fontWeight);
    }

    public void setFontWeight(int type) {
        fontWeight = type;
    }
}
