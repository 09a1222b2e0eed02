/*
 * Renders one of five placeholder states for the knowledge-secretary screen inside an inflated
 * layout, chosen by an integer type that starts at TYPE_LOADING. setType stores the type and
 * redraws through updateView, which sets the title text and shows or hides the description,
 * refresh and open buttons. Taps on the two buttons go back to an optional OnEmptyViewListener:
 * refresh is passed straight through, while open either launches login or calls the openassistant
 * API, marks the cached user as having the assistant on, saves it, and reports success or failure
 * with a fixed message.
 */
package com.galleza.hulu.sec.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.network.api.ApiRequest;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.JsonCallback2;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.quavevex.magazine.account.activity.LoginActivity;

/**
 * Description:
 * 知识秘书
 */
public class EmptyView extends RelativeLayout implements View.OnClickListener {

    /**
     * 加载中
     */
    public static final int TYPE_LOADING = 0;
    /**
     * 游客
     */
    public static final int TYPE_GUEST = 1;
    /**
     * 用户
     */
    public static final int TYPE_USER = 2;
    /**
     * 暂无内容
     */
    public static final int TYPE_SAVE_HINT = 3;
    /**
     * 网络错误
     */
    public static final int TYPE_NETWORK_ERROR = 4;

    /**
     * Child views are looked up once in initView; every later state change only rewrites their
     * text and visibility.
     */
    private SimpleDraweeView logoImage;
    private ZhTextView titleView;
    private ZhTextView descView;
    private RoundButton refreshButton;
    private RoundButton openButton;

    /**
     * Current state constant; it defaults to 0, so a new view shows the TYPE_LOADING state until
     * setType is called.
     */
    private int type;

    /**
     * Optional; every callback is skipped while it is null.
     */
    private OnEmptyViewListener listener;

    /**
     * 空布局的重试、开启按钮监听
     */
    public interface OnEmptyViewListener {
        /**
         * 知识秘书开启成功
         * @param message
         */
        void onAssistantOpened(String message);

        /**
         * 知识秘书开启失败
         * @param err
         */
        void onAssistantError(String err);

        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 需要登录
         */
        void onLoginRequired();
    }

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view itself and wires both buttons to onClick, then draws the
     * default state; the lookups must come before updateView because it writes to these fields.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_empty_sec_layout, this);

        logoImage = (SimpleDraweeView) ViewUtils.findView(this, R.id.logo_sec_main);
        titleView = (ZhTextView) ViewUtils.findView(this, R.id.tv_sec_main_title);
        descView = (ZhTextView) ViewUtils.findView(this, R.id.tv_sec_main_desc);
        refreshButton = (RoundButton) ViewUtils.findView(this, R.id.btn_sec_main_refresh);
        refreshButton.setOnClickListener(this);
        openButton = (RoundButton) ViewUtils.findView(this, R.id.btn_sec_main_open);
        openButton.setOnClickListener(this);
        updateView();
    }

    /**
     * 更新UI
     */
    private void updateView() {
        // There is no default branch, so a type outside 0 to 4 is stored but leaves the views as
        // they were.
        switch (type) {
            case TYPE_LOADING:
                titleView.setText("正在读取保存过的资料…");
                descView.setVisibility(GONE);
                refreshButton.setVisibility(GONE);
                openButton.setVisibility(GONE);
                break;
            case TYPE_GUEST:
                // Only the first line is enlarged: the span runs from 0 to the length after the
                // newline, e.g. "嘿！你好\n" is 5 chars, so indexes 0 to 4 get the 20dp size and the
                // second line keeps the view's own size.
                StringBuilder guest = new StringBuilder("嘿！你好").append("\n");
                int guestStart = guest.length();
                guest.append("让我做你的知识秘书吧!");
                Spannable guestStyle = new SpannableString(guest);
                guestStyle.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(20)), 0, guestStart,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(guestStyle);

                descView.setVisibility(GONE);
                refreshButton.setVisibility(GONE);
                openButton.setVisibility(VISIBLE);
                break;
            case TYPE_USER:
                StringBuilder hi = new StringBuilder("嘿！")
                        .append(UserManager.getInstance().getUser().getUsername()).append("\n");
                int start = hi.length();
                hi.append("让我做你的知识秘书吧!");
                Spannable style = new SpannableString(hi);
                style.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(20)), 0, start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(style);

                descView.setVisibility(GONE);
                refreshButton.setVisibility(GONE);
                openButton.setVisibility(VISIBLE);
                break;
            case TYPE_SAVE_HINT:
                titleView.setText("把文章转发给我帮你保存");
                descView.setVisibility(VISIBLE);
                refreshButton.setVisibility(GONE);
                openButton.setVisibility(GONE);
                break;
            case TYPE_NETWORK_ERROR:
                titleView.setText("网络出问题啦～\n网络或服务器出问题，刷新试试吧");
                descView.setVisibility(GONE);
                refreshButton.setVisibility(VISIBLE);
                openButton.setVisibility(GONE);
                break;
        }
    }

    /**
     * Always redraws, even when the type is unchanged.
     */
    public void setType(int type) {
        this.type = type;
        updateView();
    }

    public int getType() {
        return type;
    }

    /**
     * Hides with GONE, so the hidden view takes no layout space.
     */
    public void setIsShow(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sec_main_refresh:
                if (listener != null) {
                    listener.onRefresh();
                }
                break;
            case R.id.btn_sec_main_open:
                if (UserManager.getInstance().isLogin()) {  // 如果登陆，就开启知识秘书
                    startAssistant();
                } else {  // 跳转到登陆页
                    LoginActivity.start(getContext());
                    if (listener != null) {
                        listener.onLoginRequired();
                    }
                }
                break;
        }
    }

    public void setEmptyViewClickListener(OnEmptyViewListener listener) {
        this.listener = listener;
    }

    /**
     * The request returns nothing to the caller; its outcome reaches others only through the
     * listener.
     */
    private void startAssistant() {
        ApiRequest.create().method("openassistant").callback(new JsonCallback2() {
            @Override
            public void onSuccess(JSONObject data) {
                // The flag is written to the cached user and persisted with saveUser, so it
                // outlasts this view.
                UserManager.getInstance().getUser().setIsOpenAssistant(1);
                UserManager.getInstance().saveUser(UserManager.getInstance().getUser());
                if (listener != null) {
                    listener.onAssistantOpened("知识秘书开启成功！");
                }
            }

            @Override
            public void onError(ErrorMessage err) {
                if (listener != null) {
                    listener.onAssistantError("知识秘书开启失败！");
                }
            }
        }).execute();
    }
}
