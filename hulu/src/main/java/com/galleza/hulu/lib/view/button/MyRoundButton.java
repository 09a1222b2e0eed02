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
}
