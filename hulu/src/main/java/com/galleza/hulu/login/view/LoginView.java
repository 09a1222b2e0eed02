/*
 * Shows a row of four login icons in a FrameLayout. The WeChat, QQ and Sina icons each start
 * third-party sign-in through ThirdPartyLoginPresenter with this view as the listener. Each of
 * those clicks disables all four icons until an auth callback or resetState re-enables them. The
 * fourth icon's image and action depend on a styleable integer that is mapped to a ViewType. The
 * view needs a BaseActivity context, which is used for the presenter and for dismissDialog.
 */
package com.galleza.hulu.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.login.HuLuLoginActivity;
import com.galleza.hulu.login.helper.LoginListener;
import com.galleza.hulu.login.presenter.ThirdPartyLoginPresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginView extends FrameLayout implements View.OnClickListener, LoginListener {

    private ImageView wechatView, qqView, sinaView, otherView;
    private ThirdPartyLoginPresenter shareHelper;
    private BaseActivity activity;
    private ViewType viewType;

    /**
     * Maps the styleable integer to a type by array position: 0 selects OTHER and 1 selects PHONE,
     * so only 0 and 1 are valid indexes.
     */
    private static final ViewType[] viewTypes = {ViewType.OTHER, ViewType.PHONE};

    private enum ViewType {

        OTHER(0), PHONE(1);
        final int nativeInt;

        ViewType(int ni) {
            nativeInt = ni;
        }
    }

    public LoginView(@NonNull Context context) {
        this(context, null);
    }

    public LoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_login_view, null);
        addView(contentView);

        // Casting here throws ClassCastException when the view is inflated with any context that
        // is not a BaseActivity.
        activity = (BaseActivity) context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginView);
        // Reads the first attribute of the LoginView styleable and falls back to -1 when it is
        // absent; for example, a value of 1 selects PHONE and sets the phone icon.
        int viewTypeIdx = typedArray.getInteger(0, -1);
        typedArray.recycle();

        wechatView = (ImageView) contentView.findViewById(R.id.iv_login_view_wechat);
        wechatView.setOnClickListener(this);

        qqView = (ImageView) contentView.findViewById(R.id.iv_login_view_qq);
        qqView.setOnClickListener(this);

        sinaView = (ImageView) contentView.findViewById(R.id.iv_login_view_sina);
        sinaView.setOnClickListener(this);

        otherView = (ImageView) contentView.findViewById(R.id.iv_login_view_other);
        otherView.setOnClickListener(this);

        // With no attribute, viewType stays null and the fourth icon keeps the image from the
        // layout, but its clicks do nothing.
        if (viewTypeIdx >= 0) {
            viewType = viewTypes[viewTypeIdx];

            if (viewType == ViewType.PHONE) {
                otherView.setImageResource(R.mipmap.ic_mine_phone);
            } else {
                otherView.setImageResource(R.mipmap.ic_mine_other);
            }
        }

        // Starts with every icon clickable; the same method later toggles them around each sign-in
        // attempt.
        setCanClick(true);

        shareHelper = new ThirdPartyLoginPresenter(activity);
    }

    public void setCanClick(boolean clickable) {

        wechatView.setClickable(clickable);
        qqView.setClickable(clickable);
        sinaView.setClickable(clickable);
        otherView.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_login_view_wechat:
                shareHelper.login(SHARE_MEDIA.WEIXIN, this);
                // Disables all icons so that a second provider cannot start while this sign-in is
                // pending; the LoginListener callbacks restore them.
                setCanClick(false);
                break;

            case R.id.iv_login_view_qq:
                shareHelper.login(SHARE_MEDIA.QQ, this);
                setCanClick(false);
                break;

            case R.id.iv_login_view_sina:
                shareHelper.login(SHARE_MEDIA.SINA, this);
                setCanClick(false);
                break;

            case R.id.iv_login_view_other:
                // Opens the phone log-in (HuLuLoginActivity) only for OTHER. PHONE or an unset type does nothing
                // here.
                if (viewType != null && viewType != ViewType.PHONE) {
                    HuLuLoginActivity.start(getContext());
                }
                break;
        }
    }


    /**
     * Re-enables the icons once the provider reports success, for any of the three providers.
     */
    @Override
    public void onAuthSuccess(SHARE_MEDIA type, int statusCode, Map<String, String> data) {

        setCanClick(true);

        if (type == SHARE_MEDIA.SINA || type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.WEIXIN) {

        }
    }

    @Override
    public void onAuthError(SHARE_MEDIA type, int statusCode, Throwable throwable) {

        // Closes the activity's dialog before the icons are re-enabled, so the user can try again.
        activity.dismissDialog();

        setCanClick(true);
    }

    @Override
    public void onAuthCancel(SHARE_MEDIA type, int statusCode) {

        // Handles a cancel the same way as an error: it closes the dialog and lets the user pick a
        // provider again.
        activity.dismissDialog();

        setCanClick(true);
    }

    @Override
    public void resetState() {
        setCanClick(true);
    }

}
