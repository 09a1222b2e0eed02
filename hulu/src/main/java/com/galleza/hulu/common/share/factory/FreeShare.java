package com.galleza.hulu.common.share.factory;

import android.content.Context;

import com.galleza.hulu.common.share.model.ShareModel;

/** Shares a free resource: its page goes to the share panel marked free. */
public class FreeShare extends ShareStrategy {

    public FreeShare(Context context) {
        super(context);
    }

    @Override
    public void share(ShareModel model) {
        showPanel(model, 1);
    }
}
