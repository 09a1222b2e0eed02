/*
 * A dialog fragment for one resource that offers share targets, link copy, SMS and email sharing,
 * plus store, dislike and report actions. A newInstance overload packs the share data into the
 * fragment arguments, and onCreate unpacks them into fields. The holder setup then hands each
 * button id to this fragment, and onClick dispatches by id to ShareHelper or an activity launch.
 * Every handled id dismisses the dialog. The activity captured in onAttach is the context for all
 * of these calls.
 */
package com.galleza.hulu.common.dialog.util;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.main.ui.ResourceReportActivity;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DialogShareReport extends BaseNiceDialog implements View.OnClickListener {

    /**
     * Set in onAttach and used by every ShareHelper call and activity launch in onClick.
     */
    private FragmentActivity activity;

    private String resourceId;
    private String webUrl;
    private String resourceName;
    private String subTitle;
    private String coverImage;
    private int resourceType;
    private int isFree;

    /**
     * Optional. When null, the store button is hidden and no header image is loaded.
     */
    private SimplePublisher publisher;

    /**
     * Yields null share fields, an empty resourceId, -1 for resourceType and isFree, and no
     * publisher.
     */
    public static DialogShareReport newInstance() {
        return newInstance(null, null, null, null, null);
    }

    public static DialogShareReport newInstance(String webUrl, String resourceName, String subTitle, String coverImage, SimplePublisher publisher) {
        return newInstance(webUrl, resourceName, subTitle, coverImage, "", -1, -1, publisher);
    }

    /**
     * Each value goes under a key that onCreate reads back by the same name, so keep the two
     * methods in step when adding a field. The publisher is stored only when non-null, which is
     * why onCreate tests containsKey before reading it.
     */
    public static DialogShareReport newInstance(String webUrl, String resourceName, String subTitle, String coverImage, String resourceId, int resourceType, int isFree, SimplePublisher publisher) {

        final DialogShareReport fragment = new DialogShareReport();
        final Bundle args = new Bundle();

        args.putString("webUrl", webUrl);
        args.putString("resourceName", resourceName);
        args.putString("subTitle", subTitle);
        args.putString("coverImage", coverImage);
        args.putString("resourceId", resourceId);
        args.putInt("resourceType", resourceType);
        args.putInt("isFree", isFree);

        args.putInt("isFree", isFree);

        if(publisher != null) {
            args.putSerializable("publisher",publisher);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the hosting activity for the share helpers and activity launches in onClick.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requires arguments, which every newInstance overload sets. The no-argument
        // newInstance() passes null values and the defaults.
        this.resourceId = getArguments().getString("resourceId");

        this.webUrl = getArguments().getString("webUrl");
        this.resourceName = getArguments().getString("resourceName");
        this.subTitle = getArguments().getString("subTitle");
        this.coverImage = getArguments().getString("coverImage");
        this.isFree = getArguments().getInt("isFree");
        this.resourceType = getArguments().getInt("resourceType");

        // A missing publisher key leaves the field null, which later hides the store button.
        if(getArguments().containsKey("publisher")) {
            publisher = (SimplePublisher) getArguments().getSerializable("publisher");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        return R.layout.dialog_report;
    }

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

        holder.a(R.id.btn_dialog_store, this);
        holder.a(R.id.btn_dialog_dislike, this);
        holder.a(R.id.btn_dialog_report, this);

        holder.a(R.id.tv_dialog_resource_cancel, this);

        // The store button shows only when a publisher exists, and its header image comes from the
        // publisher's display image.
        View storeButton = holder.a(R.id.btn_dialog_store);
        if(publisher != null) {
            ViewUtils2.loadImage((SimpleDraweeView) holder.a(R.id.iv_store_header_dialog),publisher.getDisplayImage());
            storeButton.setVisibility(View.VISIBLE);
        }else {
            storeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each platform share case passes the same url, title, subtitle and cover to ShareHelper, and
     * only the target platform differs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_resource_cancel: {
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_wechat: {
                ShareHelper.from(activity).share(SHARE_MEDIA.WEIXIN, webUrl, resourceName, subTitle, coverImage);
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_wechat_circle: {
                ShareHelper.from(activity).share(SHARE_MEDIA.WEIXIN_CIRCLE, webUrl, resourceName, subTitle, coverImage);
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_qq: {
                ShareHelper.from(activity).share(SHARE_MEDIA.QQ, webUrl, resourceName, subTitle, coverImage);
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_qzone: {
                ShareHelper.from(activity).share(SHARE_MEDIA.QZONE, webUrl, resourceName, subTitle, coverImage);
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_sina: {
                ShareHelper.from(activity).share(SHARE_MEDIA.SINA, webUrl, resourceName, subTitle, coverImage);
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_copy: {
                ShareHelper.from(activity).copyLink(webUrl);
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_sms: {
                // Sends a fixed message text that uses none of this dialog's resource fields.
                ShareHelper.from(activity).shareToSms("我推荐了示例杂志里的好内容给你，一起成为更好的自己。http://app.example/");
                dismiss();
                break;
            }
            case R.id.tv_dialog_share_email: {
                // Email sharing takes no data from this dialog.
                ShareHelper.from(activity).shareToEmail();
                dismiss();
                break;
            }
            // Dismisses first, then opens the publisher's store only when a publisher was
            // supplied; without one the button is hidden anyway.
            case R.id.btn_dialog_store: {
                dismiss();
                if (publisher != null) {
                    StoreMainActivity.start(activity, publisher.getStoreId());
                }
                break;
            }
            // Dislike only closes the dialog and sends nothing.
            case R.id.btn_dialog_dislike: {
                dismiss();
                break;
            }
            case R.id.btn_dialog_report: {
                dismiss();
                ResourceReportActivity.start(activity, 0);
                break;
            }
        }
    }

}
