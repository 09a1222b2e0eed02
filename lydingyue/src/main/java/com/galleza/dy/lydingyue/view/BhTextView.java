/*
 * Draws its text in fake bold and tracks a selected flag that shows through opacity: full when
 * selected, half when not.
 */
package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

public class BhTextView extends TextView {
    //是否选中
    private boolean state;

    public BhTextView(Context context) {
        super(context);
        initPaint();
    }

    public BhTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BhTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = 21)
    public BhTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }


    /**
     * Every constructor calls this, so the bold paint holds however the view is created, whether
     * from code or from XML.
     */
    private void initPaint(){
        //加粗
        this.getPaint().setFakeBoldText(true);
    }

    public boolean getState() {
        return state;
    }

    /**
     * The alpha changes only on this call, and the flag starts false, but a new view stays at full
     * opacity until setState(false) runs.
     */
    public void setState(boolean flag) {
        this.state = flag;
        if(flag){
            this.setAlpha(1f);
        }else {
            this.setAlpha(0.5f);
        }
    }
}
