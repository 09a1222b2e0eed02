/*
 * Picks a Futura typeface for a text view from an integer font weight. setFontWeight first passes
 * the weight to the parent, then maps it to a font resource and applies it with setTypeface.
 * applyDefaultFontWeight sends the inherited fontWeight field through that same method, so
 * weight-to-font mapping lives in one place.
 */
package com.quavevex.commonres.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.quavevex.commonres.R;

public class FuturaTextView extends FontWeightTextView {
    public FuturaTextView(Context context) {
        super(context);
    }

    public FuturaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuturaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores the TypedArray and re-applies the inherited fontWeight through setFontWeight.
     */
    @Override
    void applyDefaultFontWeight(Context context, TypedArray array) {
        setFontWeight(fontWeight);
    }

    @Override
    public void setFontWeight(int type) {
        super.setFontWeight(type);
        // Every branch of the switch assigns typeface, since the default branch catches all values
        // not listed, so it is set before setTypeface.
        Typeface typeface;
        // Only 2 selects futura_bold; -1, 0, 1, 3 and every other value use futura_medium.
        switch (type) {
            case -1:
                typeface = ResourcesCompat.getFont(getContext(), R.font.futura_medium);
                break;
            case 1:
                typeface = ResourcesCompat.getFont(getContext(), R.font.futura_medium);
                break;
            case 2:
                // For example, setFontWeight(2) loads futura_bold, while setFontWeight(3) falls to
                // futura_medium like the other weights.
                typeface = ResourcesCompat.getFont(getContext(), R.font.futura_bold);
                break;
            case 3:
                typeface = ResourcesCompat.getFont(getContext(), R.font.futura_medium);
                break;
            case 0:
            default:
                typeface = ResourcesCompat.getFont(getContext(), R.font.futura_medium);
        }
        // An exception from setTypeface is printed and not rethrown, so the caller carries on.
        try {
            setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
