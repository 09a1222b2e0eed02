package com.tencent.captchasdk;

import org.json.JSONObject;

/**
 * Stand-in for Tencent captcha's listener: told of the outcome (ret 0 passed, with ticket and
 * randstr; ret 2 closed by the user).
 */
public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject jsonObject);
}
