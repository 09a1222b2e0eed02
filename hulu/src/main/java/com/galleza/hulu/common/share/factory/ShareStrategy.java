package com.galleza.hulu.common.share.factory;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.galleza.hulu.common.dialog.DialogShareResource;
import com.galleza.hulu.common.share.model.ShareModel;

/** A way of sharing a {@link ShareModel}, bound to the screen it shares from (see {@link ShareFactory}). */
public abstract class ShareStrategy {
    private final Context context;

    protected ShareStrategy(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void share(ShareModel model);

    /** Opens the share panel (platforms, copy link, SMS, e-mail) for the model's page. */
    protected void showPanel(ShareModel model, int isFree) {
        DialogShareResource.newInstance(model.getUrl(), model.getTitle(), model.getSubtitle(), model.getImageUrl(),
                "", -1, isFree).a(((FragmentActivity) context).getSupportFragmentManager());
    }
}
