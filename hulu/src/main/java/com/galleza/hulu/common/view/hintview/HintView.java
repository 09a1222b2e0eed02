/*
 * A hint panel inflated from a layout that holds an icon, two alternative title views and a
 * button. setHintModal fills these from a HintModal and records its type. That type decides what a
 * tap on the panel does: type 1 starts login, type 3 opens MainActivity with 1, and any other type
 * forwards the tap to the listener stored by the overridden setOnClickListener.
 */
package com.galleza.hulu.common.view.hintview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.main.ui.MainActivity;

public class HintView extends RelativeLayout {

    // 界面
    private ImageView iconView;
    private ZhTextView titleView;
    private TextView singleTitleView;
    private RoundButton actionButton;

    // 监听
    private View.OnClickListener clickListener;

    // 逻辑
    private int type;

    public HintView(Context context) {
        super(context);
        initView();
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public HintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to the panel, which is
        // why the lookups below can search this.
        inflate(getContext(), R.layout.common_view_hint_layout, this);

        iconView = (ImageView) ViewUtils.findView(this, R.id.iv_hint_layout);
        titleView = (ZhTextView) ViewUtils.findView(this, R.id.tv_hint_title);
        singleTitleView = (TextView) ViewUtils.findView(this, R.id.tv_hint_title_single);
        actionButton = (RoundButton) ViewUtils.findView(this, R.id.btn_hint_layout);
        ViewUtils2.setBold(actionButton, true);

        // The internal router is registered through super because this class's own
        // setOnClickListener only stores the external listener. Callers therefore cannot replace
        // the routing, only the default-case handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        LoginHelper.startLogin(getContext());
                        break;
                    case 3:
                        MainActivity.start(getContext(), 1);
                        break;
                    default:
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                        break;
                }

            }
        });
    }

    /**
     * 设置显示内容
     */
    public void setHintModal(HintModal model) {
        // A null model resets only the type, so taps go to the external listener while the views
        // keep their previous content.
        if (model == null) {
            type = 0;
            return;
        }

        type = model.getType();
        if (model.getIconRes() != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(model.getIconRes());
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(model.getButtonText())) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setText(model.getButtonText());
            actionButton.setVisibility(View.VISIBLE);
        }

        // With neither an icon nor a button, the title goes into the single-title view; otherwise
        // it goes into titleView, so exactly one of the two title views is visible.
        if (TextUtils.isEmpty(model.getButtonText()) && model.getIconRes() == 0) {
            ViewUtils2.setText(singleTitleView, model.getTitle());
            titleView.setVisibility(View.GONE);
            singleTitleView.setVisibility(View.VISIBLE);
        } else {
            ViewUtils2.setText(titleView, model.getTitle());
            singleTitleView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * 是否显示HintView
     */
    public void setIsShow(boolean show) {
        this.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stored instead of registered, so the listener runs only for types other than 1 and 3.
        this.clickListener = l;
    }
}
