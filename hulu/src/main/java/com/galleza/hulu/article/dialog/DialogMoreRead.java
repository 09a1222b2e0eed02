/*
 * Action sheet opened from ReadActivity for the current resource. It offers sharing to several
 * platforms, copying the link, sending by SMS or email, adding to a collection, opening the web
 * page externally and opening the related store. newInstance packs the share data and resource
 * details into the arguments bundle, onCreate unpacks them into fields, and convertView binds the
 * buttons and matches the root view's background to the reader. Any click in onClick closes the
 * dialog afterwards. While the dialog is shown, its root view stays registered with the activity
 * so background changes recolour it, and both dismiss and onDismiss deregister it.
 */
package com.galleza.hulu.article.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DialogMoreRead extends BaseNiceDialog implements View.OnClickListener {
    private View rootView;
    /**
     * The host reader, captured in onAttach; used for sharing, background colour and collection
     * calls.
     */
    private ReadActivity activity;
    private String webUrl;
    private String resourceName;
    private String subTitle;
    private String coverImage;
    private String resourceCover;
    private int freeFlag;
    private int resourceType;
    private String resourceId;
    private View placeholderView;
    private String storeId;

    public static DialogMoreRead newInstance(String webUrl, String resourceName, String subTitle, String coverImage) {
        // Share-only variant: resourceType -1 and an empty cover keep the store button hidden in
        // convertView, and the empty storeId makes that button do nothing if it is clicked.
        return newInstance(webUrl, resourceName, subTitle, coverImage, "", -1, "", -1,"");
    }

    /**
     * isFree is stored under the key "isFree" and read back into freeFlag; every key here must
     * match the one read in onCreate.
     */
    public static DialogMoreRead newInstance(String webUrl, String resourceName, String subTitle, String coverImage, String resourceId, int resourceType, String resourceCover, int isFree,String storeId) {
        DialogMoreRead dialog = new DialogMoreRead();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("resourceName", resourceName);
        bundle.putString("subTitle", subTitle);
        bundle.putString("coverImage", coverImage);
        bundle.putString("resourceId", resourceId);
        bundle.putInt("resourceType", resourceType);
        bundle.putString("resourceCover", resourceCover);
        bundle.putInt("isFree", isFree);
        bundle.putString("storeId",storeId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity a = getActivity();
        if (a instanceof ReadActivity) {
            activity = ((ReadActivity) a);
        } else {
            dismiss();
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_more_read;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so they are already set when the base
        // class's onCreate runs.
        resourceId = getArguments().getString("resourceId");
        webUrl = getArguments().getString("webUrl");
        resourceName = getArguments().getString("resourceName");
        subTitle = getArguments().getString("subTitle");
        coverImage = getArguments().getString("coverImage");
        resourceCover = getArguments().getString("resourceCover");
        freeFlag = getArguments().getInt("isFree");
        resourceType = getArguments().getInt("resourceType");
        storeId = getArguments().getString("storeId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder niceViewHolder, BaseNiceDialog baseNiceDialog) {
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_wechat, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_wechat_circle, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_sina, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_qq, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_qzone, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_copy, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_sms, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_email, this);
        niceViewHolder.setOnClickListener(R.id.btn_dialog_main, this);
        niceViewHolder.setOnClickListener(R.id.btn_dialog_folder, this);
        niceViewHolder.setOnClickListener(R.id.btn_dialog_browser, this);
        niceViewHolder.setOnClickListener(R.id.tv_dialog_share_cancel, this);

        rootView = niceViewHolder.getConvertView();
        // Registers the root view so the activity recolours it on later background changes, then
        // applies the current colour directly so the dialog matches the reader from the start.
        activity.addChangeBgView(rootView);
        rootView.setBackgroundColor(activity.getViewBgColor());
        SimpleDraweeView draweeView = niceViewHolder.getView(R.id.iv_store_header_dialog);
        ViewUtils2.loadImage(draweeView,resourceCover);
        View mainButton = niceViewHolder.getView(R.id.btn_dialog_main);
        // The store button shows only for resourceType 1 with a non-empty cover; e.g. type 1 with
        // cover "" is hidden, and so is any cover with type -1.
        if(resourceType==1&&!TextUtils.isEmpty(resourceCover)){
            mainButton.setVisibility(View.VISIBLE);
        }else{
            mainButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_share_sina:
                // Every platform share sends the same link, title, subtitle and image; only the
                // target platform changes.
                ShareHelper.with(activity).share(SHARE_MEDIA.SINA, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_qq:
                ShareHelper.with(activity).share(SHARE_MEDIA.QQ, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_qzone:
                ShareHelper.with(activity).share(SHARE_MEDIA.QZONE, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_copy:
                ShareHelper.with(activity).copyLink(webUrl);
                break;
            case R.id.tv_dialog_share_sms:
                // SMS sends a fixed message, not this resource's link or title.
                ShareHelper.with(activity).shareBySms("我推荐了书香阅读里的好内容给你，一起成为更好的自己。http://www.shuxiang.example");
                break;
            case R.id.tv_dialog_share_email:
                ShareHelper.with(activity).shareByEmail();
                break;
            case R.id.tv_dialog_share_wechat:
                ShareHelper.with(activity).share(SHARE_MEDIA.WEIXIN, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.tv_dialog_share_wechat_circle:
                ShareHelper.with(activity).share(SHARE_MEDIA.WEIXIN_CIRCLE, webUrl, resourceName, subTitle, coverImage);
                break;
            case R.id.btn_dialog_folder:
                activity.showAddCollect();
                break;
            case R.id.btn_dialog_browser:
                // Opens webUrl with ACTION_VIEW, letting the system choose a browser or another
                // handler for the link.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(webUrl);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.btn_dialog_main:
                // Without a storeId the click only closes the dialog.
                if(!TextUtils.isEmpty(storeId)){
                    StoreMainActivity.start(activity,storeId);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including unmatched ids, so each click closes the dialog.
        dismiss();
    }

    @Override
    public void dismiss() {
        activity.removeChangeBgView(rootView);
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss also runs when the dialog closes by the back key or a tap outside, paths that
        // do not go through dismiss(), so the root view is deregistered here as well.
        activity.removeChangeBgView(rootView);
        super.onDismiss(dialog);
    }
}
