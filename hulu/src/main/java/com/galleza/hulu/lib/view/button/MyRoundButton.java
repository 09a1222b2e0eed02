package com.galleza.hulu.lib.view.button;

import android.content.Context;
import android.util.AttributeSet;

import com.github.czy1121.view.RoundButton;

/** hulu's round button (the czy1121 RoundButton under hulu's name). */
public class MyRoundButton extends RoundButton {

    public MyRoundButton(Context context) {
        super(context);
    }

    public MyRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown before a loading state, put back when the button is set clickable again. */
    private CharSequence normalText;

    /** Clickable or not; ends a loading state. */
    public void setClickStatus(boolean clickable) {
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
        setEnabled(clickable);
        setClickable(clickable);
    }

    /** Shows the text of work in progress; not clickable meanwhile. */
    public void setLoadingStatus(String text) {
        if (normalText == null) {
            normalText = getText();
        }
        setText(text);
        setEnabled(false);
        setClickable(false);
    }
}
