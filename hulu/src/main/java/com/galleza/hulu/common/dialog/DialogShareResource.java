/*
 * Builds a share dialog from values fixed at creation time. newInstance packs them into the
 * arguments Bundle, and onCreate copies them back into fields. onAttach stores the host activity,
 * and the holder binding points every share row and cancel at onClick. onClick turns the tapped
 * row into one ShareHelper call built from that activity, using the stored link, title, summary
 * and cover. It then always dismisses. The activity field must be set by onAttach before any click
 * arrives, because each branch passes it to ShareHelper.from.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享
 */
public class DialogShareResource extends BaseNiceDialog implements View.OnClickListener {

    private String resourceId;
    private String webUrl;
    private String resourceName;
    private String subTitle;
    private String coverImage;
    private int isFree;
    private int resourceType;

    /**
     * Set once per attach from getActivity(). Every ShareHelper call in onClick is created from
     * this value, not from the clicked view's context.
     */
    private FragmentActivity activity;

    /**
     * Share without a resource: the id is empty and resourceType and isFree are both -1.
     */
    public static DialogShareResource newInstance(String webUrl, String resourceName, String subTitle, String coverImage) {
        return newInstance(webUrl, resourceName, subTitle, coverImage, "", -1, -1);
    }

    /**
     * All values go through the arguments Bundle so they survive recreation and are read back in
     * onCreate. Keys here must match the ones read there.
     */
    public static DialogShareResource newInstance(String webUrl, String resourceName, String subTitle, String coverImage, String resourceId, int resourceType, int isFree) {
        DialogShareResource diaLog = new DialogShareResource();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("resourceName", resourceName);
        bundle.putString("subTitle", subTitle);
        bundle.putString("coverImage", coverImage);
        bundle.putString("resourceId", resourceId);
        bundle.putInt("resourceType", resourceType);
        bundle.putInt("isFree", isFree);
        diaLog.setArguments(bundle);
        return diaLog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A key missing from the Bundle comes back null for the strings, and 0 for isFree and
        // resourceType. That is not the -1 written by the four-argument factory, so only a Bundle
        // built by newInstance carries the -1 values.
        resourceId = getArguments().getString("resourceId");
        webUrl = getArguments().getString("webUrl");
        resourceName = getArguments().getString("resourceName");
        subTitle = getArguments().getString("subTitle");
        coverImage = getArguments().getString("coverImage");
        isFree = getArguments().getInt("isFree");
        resourceType = getArguments().getInt("resourceType");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        // The ids bound in a(d, ...) must exist in this layout, including the copy, SMS, email and
        // cancel rows.
        return R.layout.dialog_share_resource;
    }

    /**
     * Same share rows as DialogShareGoods, but with no store header or follow button.
     */
    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        holder.a(R.id.tv_dialog_share_wechat, this);
        holder.a(R.id.tv_dialog_share_wechat_circle, this);
        holder.a(R.id.tv_dialog_share_sina, this);
        holder.a(R.id.tv_dialog_share_qq, this);
        holder.a(R.id.tv_dialog_share_qzone, this);
        holder.a(R.id.tv_dialog_share_copy, this);
        holder.a(R.id.tv_dialog_share_sms, this);
        holder.a(R.id.tv_dialog_share_email, this);
        holder.a(R.id.tv_dialog_share_cancel, this);
    }

    /**
     * Every click ends with dismiss(), including cancel and any id not listed. The dialog closes
     * right after a share starts, unlike DialogShareGoods where only cancel closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_share_wechat:
                // The five platform branches pass the same four fields in the same order (link,
                // title, summary, cover). Only the SHARE_MEDIA value differs between them.
                ShareHelper.from(activity).share(SHARE_MEDIA.WEIXIN, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_wechat_circle:
                ShareHelper.from(activity).share(SHARE_MEDIA.WEIXIN_CIRCLE, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_sina:
                ShareHelper.from(activity).share(SHARE_MEDIA.SINA, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_qq:
                ShareHelper.from(activity).share(SHARE_MEDIA.QQ, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_qzone:
                ShareHelper.from(activity).share(SHARE_MEDIA.QZONE, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_copy:
                // Copy passes only webUrl. The title, summary and cover are not part of what is
                // copied.
                ShareHelper.from(activity).copyLink(webUrl);
                break;
            case R.id.tv_dialog_share_sms:
                // The SMS body is a fixed string. It does not include webUrl or any field of this
                // resource, so every resource sends the same text.
                ShareHelper.from(activity).shareBySms("我推荐了葫芦杂志里的好内容给你，一起成为更好的自己。http://share.example/");
                break;
            case R.id.tv_dialog_share_email:
                // Email takes no arguments, so nothing from this dialog's fields reaches it.
                ShareHelper.from(activity).shareByEmail();
                break;
        }
        // Sits after the switch, so the matching ShareHelper call has already been made when the
        // dialog closes.
        dismiss();
    }

}
