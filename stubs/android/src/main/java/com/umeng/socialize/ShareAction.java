/*
 * Stand-in for Umeng share's share request. Nothing leaves the machine: Email and SMS go to the
 * device's mail and message apps, as in the SDK; for the other platforms the share is logged and
 * reported to the listener as done. Config.dialog is shown while the share runs. Callbacks arrive
 * on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (Config.dialog != null && !Config.dialog.isShowing() && !activity.isFinishing()) {
                    Config.dialog.show();
                }
                if (listener != null) {
                    listener.onStart(platform);
                }
                final Throwable error = send();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Config.dialog != null && Config.dialog.isShowing()) {
                            Config.dialog.dismiss();
                        }
                        if (listener == null) {
                            return;
                        }
                        if (error == null) {
                            listener.onResult(platform);
                        } else {
                            listener.onError(platform, error);
                        }
                    }
                });
            }
        });
    }

    private Throwable send() {
        String subject = web != null ? web.getTitle() : title;
        String link = web != null ? web.toUrl() : targetUrl;
        String body = text != null ? text : web != null ? web.getDescription() : null;
        if (link != null) {
            body = body != null ? body + " " + link : link;
        }
        try {
            if (platform == SHARE_MEDIA.EMAIL) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body));
            } else if (platform == SHARE_MEDIA.SMS) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                        .putExtra("sms_body", body));
            } else {
                Log.i(TAG, "share to " + platform + ": " + subject + " | " + body
                        + (image != null ? " | " + image : "")
                        + (web != null && web.getThumbImage() != null ? " | " + web.getThumbImage() : ""));
            }
            return null;
        } catch (ActivityNotFoundException e) {
            return e;
        }
    }
}
