/*
 * Builds a header row with a title, an option button and top and bottom lines, and reports
 * option-button taps to a CustomClickListener. init inflates the layout, stores the parts in
 * public fields, and registers this view as the click handler on the row and on the option button.
 * onClick forwards only the option button's id, and it returns early while no listener is set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.CustomClickListener;

/**
 * 头部选项视图
 */
public class HeaderOptionView extends RelativeLayout implements View.OnClickListener {
    private CustomClickListener clickListener;

    public ImageView optionButton;

    public TextView titleText;

    public View topLine, bottomLine;

    public HeaderOptionView(Context context) {
        super(context);
        init(context);
    }

    public HeaderOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The row and the option button both get this handler, and the lookups rely on the inflate
     * call above.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_view_header_option, this);
        this.setOnClickListener(this);

        topLine = findViewById(R.id.v_main_title_top_line);

        titleText = (TextView) findViewById(R.id.tv_main_title);
        optionButton = (ImageView) findViewById(R.id.iv_main_option);
        optionButton.setOnClickListener(this);

        bottomLine = findViewById(R.id.v_main_title_bottom_line);
    }

    public void setCustomClickListener(CustomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the option button's id has a case, and it calls onItemClick. A tap on the row itself
     * reaches this method, matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.iv_main_option:
                clickListener.onItemClick(v);
                break;
        }
    }
}
