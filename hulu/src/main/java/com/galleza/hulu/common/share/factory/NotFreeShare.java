package com.galleza.hulu.common.share.factory;

import android.content.Context;

import com.galleza.hulu.common.share.model.ShareModel;

/** Shares a resource that is paid for: its page goes to the share panel marked not free. */
public class NotFreeShare extends ShareStrategy {

    public NotFreeShare(Context context) {
        super(context);
    }

    @Override
    public void share(ShareModel model) {
        showPanel(model, 0);
    }
}
