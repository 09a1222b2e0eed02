/*
 * Holds a captcha token and image URL; the getters use camel-case names while the setters keep the
 * underscore field names, so callers must use these exact method names.
 */
package com.galleza.hulu.entity.common;

public class ImageCaptcha {

    private String captcha_token;
    private String captcha_url;

    public String getCaptchaToken() {
        return captcha_token;
    }

    public void setCaptcha_token(String captcha_token) {
        this.captcha_token = captcha_token;
    }

    public String getCaptchaUrl() {
        return captcha_url;
    }

    public void setCaptcha_url(String captcha_url) {
        this.captcha_url = captcha_url;
    }
}
