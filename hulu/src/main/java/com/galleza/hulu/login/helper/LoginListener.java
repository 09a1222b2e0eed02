package com.galleza.hulu.login.helper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Hears how a third-party log-in ({@link com.galleza.hulu.login.presenter.ThirdPartyLoginPresenter}) went. */
public interface LoginListener {
    void onAuthSuccess(SHARE_MEDIA type, int statusCode, Map<String, String> data);

    void onAuthError(SHARE_MEDIA type, int statusCode, Throwable throwable);

    void onAuthCancel(SHARE_MEDIA type, int statusCode);

    /** The log-in is over (signed in or refused): the caller's buttons work again. */
    void resetState();
}
