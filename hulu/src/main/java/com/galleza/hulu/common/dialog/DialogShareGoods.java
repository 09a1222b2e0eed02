/*
 * Shows a share sheet for one goods item that also lets the user follow or unfollow its store.
 * newInstance packs the goods and store values into the argument Bundle, and onCreate copies them
 * into fields. The binding method wires each button to onClick and shows the store's icon, name
 * and follow state. onClick routes each button to a ShareHelper call built from the host activity,
 * to toggleFollow, or to cancel, which also closes the host activity with a result. Follow changes
 * are written back to the arguments so the fields rebuilt from them stay current.
 */
package com.galleza.hulu.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi2;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 商品分享，可关注商家
 */
public class DialogShareGoods extends BaseNiceDialog implements View.OnClickListener {

    // 商品id
    private String storeResourceId;
    private String resourceId;
// 商品标题
    private String resourceName;
// 摘要
    private String subTitle;
 // 封面
    private String coverImage;
// 商家id
    private String storeId;
 // 商家名字
    private String storeName;
 // 商家图标
    private String displayImage;
// 是否关注商家
    private int isFollow;
 // web 地址
    private String webUrl;

 
    /**
     * Host activity, captured in onAttach; every share action and the cancel result go through it,
     * and cancel checks it for null and finishing before use.
     */
    private FragmentActivity activity;

    /**
     * Each key here must match the key read back in onCreate; isFollow is 1 when the user already
     * follows the store, and any other value counts as not followed.
     */
    public static DialogShareGoods newInstance(String storeResourceId, String resourceId,
                                               String resourceName,
                                               String subTitle,
                                               String coverImage,
                                               String storeId,
                                               String storeName,
                                               String displayImage, int isFollow, String webUrl) {
        DialogShareGoods diaLog = new DialogShareGoods();
        Bundle bundle = new Bundle();
        bundle.putString("storeResourceId", storeResourceId);
        bundle.putString("resourceId", resourceId);
        bundle.putString("resourceName", resourceName);
        bundle.putString("subTitle", subTitle);
        bundle.putString("coverImage", coverImage);
        bundle.putString("storeId", storeId);
        bundle.putString("storeName", storeName);
        bundle.putString("displayImage", displayImage);
        bundle.putInt("isFollow", isFollow);
        bundle.putString("webUrl", webUrl);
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
        // Fields are rebuilt from the arguments on every creation, so the Bundle, not the fields,
        // is the lasting copy; this is why toggleFollow updates it.
        storeResourceId = getArguments().getString("storeResourceId");
        resourceId = getArguments().getString("resourceId");
        resourceName = getArguments().getString("resourceName");
        subTitle = getArguments().getString("subTitle");
        coverImage = getArguments().getString("coverImage");
        storeId = getArguments().getString("storeId");
        storeName = getArguments().getString("storeName");
        displayImage = getArguments().getString("displayImage");
        isFollow = getArguments().getInt("isFollow");
        webUrl = getArguments().getString("webUrl");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        return R.layout.dialog_share_goods;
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
        holder.a(R.id.tv_stores_follow, this);
        holder.a(R.id.tv_dialog_share_cancel, this);

        SimpleDraweeView mDraweeImage = (SimpleDraweeView) holder.a(R.id.iv_stores_header);
        // The header shows the store's icon and name, not the goods cover, which is only sent to
        // the share targets.
        mDraweeImage.setImageURI(displayImage);
        holder.a(R.id.tv_stores_name, storeName);
        TextView mTvFollow = (TextView) holder.a(R.id.tv_stores_follow);
        // Selected marks the followed look; it is set from the same isFollow value that
        // toggleFollow tests to pick follow or unfollow.
        mTvFollow.setSelected(isFollow == 1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_share_wechat:
                // The five social targets all receive the same webUrl, resourceName, subTitle and
                // coverImage and differ only in the SHARE_MEDIA value.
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
                // Copy uses only webUrl, while SMS sends fixed text that ignores the goods fields
                // and email passes nothing from this dialog.
                ShareHelper.from(activity).copyLink(webUrl);
                break;
            case R.id.tv_dialog_share_sms:
                ShareHelper.from(activity).shareBySms("我推荐了葫芦杂志里的好内容给你，一起成为更好的自己。http://share.example/");
                break;
            case R.id.tv_dialog_share_email:
                ShareHelper.from(activity).shareByEmail();
                break;
            case R.id.tv_stores_follow://关注
                toggleFollow(v);
                break;
            case R.id.tv_dialog_share_cancel:
                // Cancel does more than close the dialog: if the host activity is still alive, it
                // adds isStock set to true and this goods' storeResourceId to its own launch
                // intent, returns that intent as RESULT_OK, then finishes the activity.
                dismiss();
                if (activity != null && !activity.isFinishing()) {
                    Intent data = activity.getIntent();
                    data.putExtra("isStock", true);
                    data.putExtra("storeResourceId", storeResourceId);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Calls unfollowStore when isFollow is 1 and followStore otherwise; e.g. with isFollow 1, a
     * tap whose request succeeds sets isFollow to 0 and deselects the button, so the next tap
     * follows again.
     */
    private void toggleFollow(final View view) {
        if (isFollow == 1) {
            FollowApi2.unfollowStore(storeId, new ApiCallback<String>() {
                @Override
                public void onStart() {
                    // Disabling the button while the request runs stops a second tap from sending
                    // a duplicate request based on the same, not yet updated, isFollow.
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String data) {
                    isFollow = 0;
                    // Writing back to the arguments keeps the follow state when the fields are
                    // refilled from them in onCreate.
                    getArguments().putInt("isFollow", isFollow);
                    view.setEnabled(true);
                    view.setSelected(false);
                }

                @Override
                public void onError(ErrorMessage error) {
                    // On failure isFollow and the selected state stay unchanged; only the button
                    // is re-enabled so the user can retry.
                    ToastUtils.show(error.getMessage());
                    view.setEnabled(true);
                }
            });
        } else {
            FollowApi2.followStore(storeId, new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String data) {
                    isFollow = 1;
                    getArguments().putInt("isFollow", isFollow);
                    view.setEnabled(true);
                    view.setSelected(true);
                }

                @Override
                public void onError(ErrorMessage error) {
                    ToastUtils.show(error.getMessage());
                    view.setEnabled(true);
                }
            });
        }
    }

}
