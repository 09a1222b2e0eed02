package com.galleza.hulu.common.share.factory;

import android.content.Context;

import com.galleza.hulu.common.share.model.ShareModel;

/** Shares a plain link (no resource behind it) through the share panel. */
public class SimpleShare extends ShareStrategy {

    public SimpleShare(Context context) {
        super(context);
    }

    @Override
    public void share(ShareModel model) {
        showPanel(model, -1);
    }
}
