/*
 * Bottom-sheet "more" menu for a reader page that offers a store shortcut, open-in-browser and
 * several share targets. newInstance packs nine values into the arguments. onAttach reads them
 * back and uses ArticleIdParser to derive shareUrl and shareText from the article id, resource id
 * and type, so both are ready before any click. convertView wires every button to this dialog and
 * decides whether the store row is shown. onClick sends each button to ArticleRouter or
 * ShareHelper and then dismisses, whichever button was pressed, cancel included.
 */
package com.quavevex.magazine.reader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.reader.util.ArticleIdParser;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.lib.utils.ImageLoader;
import com.galleza.hulu.thor.ArticleRouter;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DialogReaderMore extends BaseNiceDialog implements View.OnClickListener {

    private String resourceId;
    private int resourceType;
    private String articleId;

    private String title;
    private String subTitle;
    private String coverImage;
    private String shareUrl;
    private String shareText;

    private String storeId;
    private String storeLogo;
    private String storeName;

    /**
     * In this parameter list storeName comes before storeLogo; each value is saved under a key
     * matching its name.
     */
    public static DialogReaderMore newInstance(String resourceId, int resourceType, String articleId, String title, String subTitle, String coverImage, String storeId, String storeName, String storeLogo) {
        DialogReaderMore dialogMyDelete = new DialogReaderMore();
        Bundle bundle = new Bundle();
        bundle.putString("resourceId", resourceId);
        bundle.putInt("resourceType", resourceType);
        bundle.putString("articleId", articleId);
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putString("coverImage", coverImage);
        bundle.putString("storeId", storeId);
        bundle.putString("storeName", storeName);
        bundle.putString("storeLogo", storeLogo);
        dialogMyDelete.setArguments(bundle);
        return dialogMyDelete;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_reader_more;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Expects the arguments Bundle set by newInstance; resourceType reads as 0 if its key is
        // absent.
        this.resourceId = getArguments().getString("resourceId");
        this.resourceType = getArguments().getInt("resourceType");
        this.articleId = getArguments().getString("articleId");
        this.title = getArguments().getString("title");
        this.subTitle = getArguments().getString("subTitle");
        this.coverImage = getArguments().getString("coverImage");
        this.storeId = getArguments().getString("storeId");
        this.storeName = getArguments().getString("storeName");
        this.storeLogo = getArguments().getString("storeLogo");
        // Both share values are computed once, here, and every share button below reuses them.
        this.shareUrl = ArticleIdParser.getShareUrl(articleId, resourceId, resourceType);
        this.shareText = ArticleIdParser.getShareText(articleId, resourceId, resourceType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBottom(true);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // All ten clickable views route to onClick; cancel has no case there and simply reaches
        // the final dismiss.
        holder.setOnClickListener(R.id.v_dialog_store, this);
        holder.setOnClickListener(R.id.v_dialog_browser, this);
        holder.setOnClickListener(R.id.v_dialog_wechat_circle, this);
        holder.setOnClickListener(R.id.v_dialog_wechat, this);
        holder.setOnClickListener(R.id.v_dialog_sina, this);
        holder.setOnClickListener(R.id.v_dialog_qq, this);
        holder.setOnClickListener(R.id.v_dialog_qzone, this);
        holder.setOnClickListener(R.id.v_dialog_sms, this);
        holder.setOnClickListener(R.id.v_dialog_email, this);
        holder.setOnClickListener(R.id.btn_dialog_cancel, this);
        View viewStore = holder.getView(R.id.v_dialog_store);
        // the store entry is only shown for resource type 1 with a known store
        if (resourceType == 1
                && !TextUtils.isEmpty(storeId)) {
            // The logo and store name are filled in only when the row is about to be shown.
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_store_logo), storeLogo);
            holder.setText(R.id.tv_store_name, storeName);
            viewStore.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden store row takes up no space.
            viewStore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_dialog_store:
                // storeId is checked again here even though the row is only visible when it is
                // set.
                if(!TextUtils.isEmpty(storeId)){
                    ArticleRouter.openStore(getContext(), storeId, resourceId);
                }
                break;
            case R.id.v_dialog_browser:// 浏览器
                ShareHelper.getInstance().openInBrowser(getActivity(), shareUrl);
                break;
            case R.id.v_dialog_wechat_circle://微信朋友圈
                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, subTitle, coverImage);
                break;
            case R.id.v_dialog_wechat://微信好友
                // Only the WeChat friend target also receives shareText; the other share targets
                // get the URL, titles and cover.
                ShareHelper.getInstance().shareWithText(getActivity(), SHARE_MEDIA.WEIXIN, shareText, shareUrl, title, subTitle, coverImage);
                break;
            case R.id.v_dialog_sina://新浪微博
                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.SINA, shareUrl, title, subTitle, coverImage);
                break;
            case R.id.v_dialog_qq://QQ好友
                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.QQ, shareUrl, title, subTitle, coverImage);
                break;
            case R.id.v_dialog_qzone://QQ空间
                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.QZONE, shareUrl, title, subTitle, coverImage);
                break;
            case R.id.v_dialog_sms://短信
                // SMS and email receive only the activity; no URL or title is passed to them from
                // here.
                ShareHelper.getInstance().shareBySms(getActivity());
                break;
            case R.id.v_dialog_email://邮件
                ShareHelper.getInstance().shareByEmail(getActivity());
                break;
        }
        // Runs after every case, including cancel and any id without a case.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
