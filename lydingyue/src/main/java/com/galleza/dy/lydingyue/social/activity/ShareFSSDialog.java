/*
 * Builds a list dialog of share targets for a collection. Callers must pass the screen through
 * setContext and the collection through setDate before a target is tapped; a tap with no
 * collection does nothing. Entry 0 fills a ShareModal with the id, name, cover, owner nick and
 * folder share link, then opens ShareActivity. The other entries hand the name, cover, link and
 * intro to the Umeng share helper for one medium from TARGETS.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Offers the places a collection can be shared to: the app's own feed (through ShareActivity) or
 * another app, which gets its name, intro, cover and link.
 */
public class ShareFSSDialog extends DialogFragment {
    /**
     * Shown in this order. Index 0 is the in-app feed, so the array is one longer than TARGETS.
     */
    private static final String[] TARGET_NAMES = {"分享到动态", "微信好友", "朋友圈", "新浪微博", "QQ空间"};
    /**
     * List entry i maps to TARGETS[i - 1]; for example, tapping entry 2 shares to TARGETS[1]. The
     * two arrays must stay aligned.
     */
    private static final SHARE_MEDIA[] TARGETS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE};
    /**
     * The builder uses getActivity(), while both share actions start from this separately set
     * context.
     */
    private Activity context;
    private CollectionDetail detail;

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setDate(CollectionDetail detail) {
        this.detail = detail;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("分享文集")
                .setItems(TARGET_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (detail == null) {
                            return;
                        }
                        if (which == 0) {
                            ShareModal modal = new ShareModal();
                            modal.setModalId(detail.getCollection().getId());
                            modal.setTitle(detail.getCollection().getName());
                            modal.setCover(detail.getCollection().getCoverImage());
                            // A missing owner gives empty remarks rather than null.
                            modal.setRemarks(detail.getOwner() == null ? "" : detail.getOwner().getNick());
                            modal.setUrl("http://share-host.example/share/folder/" + detail.getCollection().getId());
                            ShareActivity.start(context, modal);
                            return;
                        }
                        new UmengShareHelper(context).shareWithMedia(TARGETS[which - 1], detail.getCollection().getName(),
                                detail.getCollection().getCoverImage(),
                                "http://share-host.example/share/folder/" + detail.getCollection().getId(),
                                detail.getCollection().getIntro());
                    }
                })
                .create();
    }
}
