/*
 * Shares a ShareModal to WeChat through the Umeng social SDK, either to Moments or to a single
 * friend chat. The constructor keeps the Context and prepares the shared service once. Each share
 * call registers a WeChat handler, fills the matching content object from the modal, stores it on
 * the service, then posts it with a ShareListener bound to this instance.
 */
package com.galleza.dy.lydingyue.third;

import android.content.Context;

import com.galleza.dy.lydingyue.modal.ShareModal;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UmengShare {
    /**
     * Each instance gets its service from the factory under the "com.umeng.share" key, and the
     * content stored by setShareMedia stays on it until the next share replaces it.
     */
    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private Context context;
    /**
     * Holds the platform of the latest share; both branches assign it before postShare reads it.
     */
    private SHARE_MEDIA media;

    public UmengShare(Context context) {
        this.context = context;
        socialService.c().p();
    }

    /**
     * Only type 1 goes to Moments; any other value, such as 0 or a negative, falls to a friend
     * chat.
     */
    public void share(ShareModal modal, int type) {
        // One image built from the modal's image URL is used by both branches.
        UMImage umImage = new UMImage(context, modal.getImgUrl());
        if (type == 1) {
            // 微信朋友圈
            UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
                    "YOUR_WEIXIN_APP_SECRET");
            // Moments needs setToCircle(true) on the handler, which the friend branch leaves
            // unset.
            wxHandler.setToCircle(true);
            wxHandler.addToSocialSDK();
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
            CircleShareContent circleShareContent = new CircleShareContent();
            circleShareContent.d(modal.getDescription());
            circleShareContent.a(modal.getTitle());
            circleShareContent.a(umImage);
            circleShareContent.b(modal.getUrl());
            socialService.setShareMedia(circleShareContent);
        } else {
            // 微信好友
            UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
                    "YOUR_WEIXIN_APP_SECRET");
            wxHandler.addToSocialSDK();
            media = SHARE_MEDIA.WEIXIN;
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.d(modal.getDescription());
            weixinContent.a(modal.getTitle());
            weixinContent.b(modal.getUrl());
            weixinContent.a(umImage);
            socialService.setShareMedia(weixinContent);
        }
        // This call must come after setShareMedia so that the content it posts is the one just
        // built.
        socialService.postShare(context, media, new ShareListener(this));
    }
}
