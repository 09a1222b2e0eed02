/*
 * Text view that maps an integer font weight onto one of five alphanum font resources and applies
 * the result as its typeface. The default-weight hook passes the inherited fontWeight field to
 * setFontWeight, so the weight-to-font mapping exists in a single place.
 */
package com.quavevex.commonres.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.quavevex.commonres.R;

public class AlphanumTextView extends FontWeightTextView {
    public AlphanumTextView(Context context) {
        super(context);
    }

    public AlphanumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphanumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void applyDefaultFontWeight(Context context, TypedArray array) {
        setFontWeight(fontWeight);
    }

    @Override
    public void setFontWeight(int type) {
        super.setFontWeight(type);
        Typeface typeface;
        // -1 picks alphanum_loght, 1 medium, 2 bold and 3 heavy, while 0 and any other value, such
        // as 7, fall through to alphanum_normal.
        switch (type){
            case -1:
                typeface = ResourcesCompat.getFont(getContext(), R.font.alphanum_loght);
                break;
            case 1:
                typeface = ResourcesCompat.getFont(getContext(), R.font.alphanum_medium);
                break;
            case 2:
                typeface = ResourcesCompat.getFont(getContext(), R.font.alphanum_bold);
                break;
            case 3:
                typeface = ResourcesCompat.getFont(getContext(), R.font.alphanum_heavy);
                break;
            case 0:
            default:
                typeface = ResourcesCompat.getFont(getContext(), R.font.alphanum_normal);
        }
        // An exception thrown by setTypeface is printed and not rethrown, so the caller of
        // setFontWeight never sees it.
        try {
            setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
