package com.galleza.hulu.common.share;

import android.app.Activity;
import android.content.Context;

import com.galleza.hulu.common.share.model.ShareModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Shares a {@link ShareModel} straight to one platform (no panel), from the given screen. */
public class ShareManager {
    private final Activity activity;

    private ShareManager(Activity activity) {
        this.activity = activity;
    }

    public static ShareManager with(Activity activity) {
        return new ShareManager(activity);
    }

    public static ShareManager getInstance(Context context) {
        return new ShareManager((Activity) context);
    }

    /** The page (url) with its title and text (content, else subtitle) and picture. */
    public void share(SHARE_MEDIA media, ShareModel model) {
        String text = model.getContent() != null ? model.getContent() : model.getSubtitle();
        com.galleza.hulu.common.dialog.util.ShareHelper.from(activity)
                .share(media, model.getUrl(), model.getTitle(), text, model.getImageUrl());
    }
}
