/*
 * Adds chainable image setters to the list row holder: a url reaches only a Fresco view, while a
 * resource id reaches a Fresco view or a plain ImageView, and any other view is left unchanged.
 */
package com.galleza.hulu.common.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/** A holder that also loads images by url (Fresco) or resource id. */
public class FolderItemViewHolder extends BaseViewHolder {

    public FolderItemViewHolder(View view) {
        super(view);
    }

    public FolderItemViewHolder setImage(int viewId, String url) {
        View v = getView(viewId);
        // A null url is passed on as a null Uri rather than parsed.
        if (v instanceof SimpleDraweeView) {
            ((SimpleDraweeView) v).setImageURI(url == null ? null : Uri.parse(url));
        }
        return this;
    }

    public FolderItemViewHolder setImageUri(int viewId, String url) {
        return setImage(viewId, url);
    }

    public FolderItemViewHolder setImage(int viewId, int resId) {
        View v = getView(viewId);
        // SimpleDraweeView is itself an ImageView, so it is checked first for the Fresco path to
        // win.
        if (v instanceof SimpleDraweeView) {
            ((SimpleDraweeView) v).setActualImageResource(resId);
        } else if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(resId);
        }
        return this;
    }

    public FolderItemViewHolder setImageRes(int viewId, int resId) {
        return setImage(viewId, resId);
    }
}
