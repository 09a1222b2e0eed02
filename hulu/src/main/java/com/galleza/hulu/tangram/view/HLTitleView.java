/*
 * Builds a title bar with left, centre and right texts between a top line and a bottom line, and
 * forwards taps to a TitleClickListener. init inflates the layout, stores the parts in public
 * fields for outside code to use, and registers this view as the click handler on the bar and on
 * the right text. onClick separates right-text taps from taps on the bar, and it does nothing
 * while no listener is set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.TitleClickListener;

/**
 * 页面通用标题视图
 */
public class HLTitleView extends RelativeLayout implements View.OnClickListener {
    private TitleClickListener clickListener;

    public View topLine, bottomLine;
    public TextView leftText, centerText, rightText;

    public HLTitleView(Context context) {
        super(context);
        init(context);
    }

    public HLTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HLTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the bar itself and the right text get this handler. The left and centre texts and the
     * two lines are only looked up, after inflation has created them.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_view_hl_title, this);
        this.setOnClickListener(this);

        topLine = findViewById(R.id.v_main_title_top_line);

        leftText = (TextView) findViewById(R.id.tv_main_title_left);
        centerText = (TextView) findViewById(R.id.tv_main_title_center);
        rightText = (TextView) findViewById(R.id.tv_main_title_right);
        rightText.setOnClickListener(this);

        bottomLine = findViewById(R.id.v_main_title_bottom_line);
    }

    public void setCustomClickListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A right-text tap goes to the listener's onClick. The bar's own id falls to the default, so a
     * tap elsewhere on the bar goes to onItemClick.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.tv_main_title_right:
                clickListener.onClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }
}
