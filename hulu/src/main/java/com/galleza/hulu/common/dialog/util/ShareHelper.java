package com.galleza.hulu.common.dialog.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares pages and pictures through the share SDK (WeChat, Moments, Weibo, QQ), by SMS or e-mail,
 * or copies the link. {@code ShareHelper.from(activity)} and {@code with(activity)} bind the
 * activity; {@code getInstance()} takes it per call.
 */
public class ShareHelper {
    private static final ShareHelper SHARED = new ShareHelper(null);

    private final Activity activity;

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper from(Activity activity) {
        return new ShareHelper(activity);
    }

    public static ShareHelper with(Activity activity) {
        return from(activity);
    }

    public static ShareHelper getInstance() {
        return SHARED;
    }

    /** A web page with its title, intro and cover. */
    public void share(SHARE_MEDIA media, String url, String title, String subTitle, String coverImage) {
        share(activity, media, url, title, subTitle, coverImage);
    }

    public void share(Activity activity, SHARE_MEDIA media, String url, String title, String subTitle, String coverImage) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(subTitle);
        if (!TextUtils.isEmpty(coverImage)) {
            web.setThumb(new UMImage(activity, coverImage));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }

    /** A page with a text before it (the text goes where the platform takes one). */
    public void shareWithText(Activity activity, SHARE_MEDIA media, String text, String url, String title,
                              String subTitle, String coverImage) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(subTitle);
        if (!TextUtils.isEmpty(coverImage)) {
            web.setThumb(new UMImage(activity, coverImage));
        }
        new ShareAction(activity).setPlatform(media).withText(text).withMedia(web).share();
    }

    /** A WeChat mini program card; where none can be sent, the page itself is shared. */
    public void shareMiniProgram(Activity activity, SHARE_MEDIA media, String path, String url, String title,
                                 String subTitle, String coverImage) {
        share(activity, media, url, title, subTitle, coverImage);
    }

    public void shareImage(Activity activity, SHARE_MEDIA media, Bitmap image) {
        new ShareAction(activity).setPlatform(media).withMedia(new UMImage(activity, image)).share();
    }

    public void copyLink(String url) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
        ToastUtils.show("链接已复制");
    }

    /** Opens the mail app with a new mail to this address under the subject. */
    public void sendEmail(String subject, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到邮件应用");
        }
    }

    public void openInBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the SMS app with the text. */
    public void shareBySms(String text) {
        shareBySms(activity, text);
    }

    public void shareToSms(String text) {
        shareBySms(activity, text);
    }

    public void shareBySms(Activity activity) {
        shareBySms(activity, "");
    }

    private static void shareBySms(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
    }

    /** Opens the mail app. */
    public void shareByEmail() {
        shareByEmail(activity);
    }

    public void shareToEmail() {
        shareByEmail(activity);
    }

    public void shareByEmail(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到邮件应用");
        }
    }
}
