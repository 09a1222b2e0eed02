/*
 * Shares an article or a prepared ShareModal directly through the QQ, Weixin and Weibo SDKs and
 * shows results as toasts. Each public share method first stores the content in shareModel,
 * converting an ArticleBody via toShareModal, and the private senders then read it, so they must
 * run after that assignment. Sends also record the platform with Umeng analytics. Weixin and Weibo
 * replies reach this object when the hosting activity passes their intents to handleWxIntent or
 * handleWeiboIntent; QQ results go to a QqShareListener.
 */
package com.galleza.dy.lydingyue.third;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.social.UMPlatformData;

import java.util.ArrayList;

import org.json.JSONObject;

public class SocialShareHandler implements IWeiboHandler.Response,IWXAPIEventHandler{
    /**
     * 微信api
     */
    private IWXAPI wxApi;
    /**
     * QQapi
     */
    private Tencent tencentApi;

    /**
     * Activity used to start each SDK share and to resolve resources and strings.
     */
    Activity activity;
    /**
     * Prepended to every shared title on QQ, Qzone, Weixin and Weibo.
     */
    private String titlePrefix ="";
    /**
     * Content of the share in progress, overwritten by each public share call and read by the
     * private senders and buildWeiboObject.
     */
    ShareModal shareModel;

    private IWeiboShareAPI  weiboApi = null;

    /**
     * Creates the three SDK clients with their app keys once per handler; the Tencent client uses
     * the application context.
     */
    public SocialShareHandler(Activity activity) {
        this.activity = activity;

        weiboApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");

        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");

        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",activity.getApplicationContext());
    }

    /**
     * Target 0 shares to QQ, 1 to Qzone; any other value only replaces shareModel and sends
     * nothing.
     */
    public void shareArticle(ArticleBody ab, int target){
        shareModel=toShareModal(ab);
        if(target==0){
            shareToQq();
        }else if(target==1){
            shareToQzone();
        }
    }
    public void shareModal(ShareModal sm, int target){
        shareModel=sm;
        if(target==0){
            shareToQq();
        }else if(target==1){
            shareToQzone();
        }
    }

    private void shareToQq(){
        recordUmengShare(UMPlatformData.UMedia.TENCENT_QQ);
        // Builds the QQ share bundle from shareModel: prefixed title, target URL, a single image
        // URL and an app name.
        Bundle params = new Bundle();
        params.putInt("req_type",1);
        params.putString("title", titlePrefix + shareModel.getTitle());
        params.putString("targetUrl", shareModel.getUrl());
        params.putString("imageUrl", shareModel.getImgUrl());
        params.putString("appName", "名刊会");
        // The send is skipped when the Tencent client is null; the analytics record above is still
        // made.
        if(tencentApi!=null){
            tencentApi.shareToQQ(activity,params,new QqShareListener());
        }
    }

    private void shareToQzone(){
        recordUmengShare(UMPlatformData.UMedia.TENCENT_QZONE);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", titlePrefix + shareModel.getTitle());
        params.putString("targetUrl", shareModel.getUrl());
        // Qzone takes its image as a list, here holding the one share image URL.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(shareModel.getImgUrl());
        params.putStringArrayList("imageUrl",imageUrls);
        params.putInt("cflag", 1);
        tencentApi.shareToQzone(activity,params,new QqShareListener());
    }

    public void shareArticleToWeixin(ArticleBody ab, int target){
        // The Weixin package is checked first; when it is missing only a toast is shown and
        // shareModel stays unchanged.
        if(!AppUtils.isPackageInstalled(activity,"com.tencent.mm")){
            Toast.makeText(MyApp.getInstance(),"微信客户端没有安装！",Toast.LENGTH_SHORT).show();
        }else{
            shareModel = toShareModal(ab);
            shareToWeixin(target);
        }
    }

    public void shareModalToWeixin(ShareModal sm, int target){
        if(!AppUtils.isPackageInstalled(activity, "com.tencent.mm")){
            Toast.makeText(MyApp.getInstance(),"微信客户端没有安装！",Toast.LENGTH_SHORT).show();
        }else{
            shareModel = sm;
            shareToWeixin(target);
        }
    }

    /**
     * Passes this object as the event handler, so Weixin results arrive at onReq or onResp.
     */
    public void handleWxIntent(Intent intent){
        wxApi.handleIntent(intent, this);
    }

    private void shareToWeixin(int target){
        // Target 0 is recorded as WEIXIN_CIRCLE and 1 as WEIXIN_FRIENDS; other values send without
        // a record.
        if(target==0){
            recordUmengShare(UMPlatformData.UMedia.WEIXIN_CIRCLE);
        }else if(target==1){
            recordUmengShare(UMPlatformData.UMedia.WEIXIN_FRIENDS);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareModel.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titlePrefix+shareModel.getTitle();
        msg.description = shareModel.getDescription();
        // The thumbnail is the bundled logo_share drawable, decoded on every send and turned into
        // PNG bytes, not the article's own image.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_share);
        msg.thumbData = AppUtils.bitmapToPngBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Target 0 posts to WXSceneSession; any other value posts to WXSceneTimeline.
        req.scene = target==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type){
        // Appends the current time in milliseconds to the type, e.g. type "webpage" at 12345 gives
        // "webpage12345"; a null type yields the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System .currentTimeMillis();
    }

    public void shareArticleToWeibo( ArticleBody ab){
        // Requires the Weibo package; when it is missing only a toast is shown.
        if(!AppUtils.isPackageInstalled(activity,"com.sina.weibo")){
            Toast.makeText(MyApp.getInstance(),"新浪微博客户端没有安装！",Toast.LENGTH_SHORT).show();
        }else{
            shareModel = toShareModal(ab);
            // Registers the app with the Weibo API on each share, before the request is sent.
            weiboApi.registerApp();
            shareToWeibo(false,false,true,false,false);
        }
    }

    public void shareModalToWeibo( ShareModal sm){
        if(!AppUtils.isPackageInstalled(activity,"com.sina.weibo")){
            Toast.makeText(MyApp.getInstance(),"新浪微博客户端没有安装！",Toast.LENGTH_SHORT).show();
        }else{
            shareModel = sm;
            weiboApi.registerApp();
            shareToWeibo(false,false,true,false,false);
        }
    }

    /**
     * Lets the Weibo SDK parse the returned intent and call onResponse on this object.
     */
    public void handleWeiboIntent(Intent intent){
        weiboApi.handleWeiboResponse(intent,this);
    }

    /**
     * Builds the Weibo web page card from shareModel with a fresh GUID identifier, the prefixed
     * title, the description, a bitmap thumbnail and the URL as action link.
     */
    private WebpageObject buildWeiboObject(){
        WebpageObject wbObj = new WebpageObject();
        wbObj.identify = Utility.generateGUID();
        wbObj.title = titlePrefix + shareModel.getTitle();
        wbObj.description = shareModel.getDescription();
        wbObj.setThumbImage(shareModel.getBitmap());
        wbObj.actionUrl =  shareModel.getUrl();
        wbObj.defaultText =  "名刊会";
        return wbObj;
    }

    private void shareToWeibo(boolean needText, boolean needImage, boolean needWebpage, boolean needMusic ,boolean needVideo) {
        recordUmengShare(UMPlatformData.UMedia.SINA_WEIBO);
        WeiboMessage weiboMessage = new WeiboMessage();
        // Both callers pass needWebpage true, so the message carries the page object from
        // buildWeiboObject.
        if (needWebpage) {
            weiboMessage.mediaObject = buildWeiboObject();
        }
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        weiboApi.sendRequest(activity, request);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Maps the Weixin error code to a string resource: success, cancel and auth-denied have
        // their own messages, and any other code gets the unknown message; the resource id goes
        // straight to Toast.
        int result = 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.wx_errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.wx_errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.wx_errcode_deny;
                break;
            default:
                result = R.string.wx_errcode_unknown;
                break;
        }
        Toast.makeText(MyApp.getInstance(), result , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only OK, cancel and fail codes show a toast, and failure appends the SDK's error
        // message; any other code is ignored.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK://分享成功
                Toast.makeText(MyApp.getInstance(), R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_SHORT).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL://分享取消
                Toast.makeText(MyApp.getInstance(), R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_SHORT).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL://分享失败
                Toast.makeText(MyApp.getInstance(),
                        activity.getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void recordUmengShare(UMPlatformData.UMedia target){
        // Tags the record with the user name of LoginManager's current user before passing it to
        // com.umeng.analytics.c.a.
        UMPlatformData mediaData = new UMPlatformData(target, LoginManager.getInstance().getUser().getUserName()); //构造媒体平台对象
        com.umeng.analytics.c.a(activity,mediaData);
    }

    private ShareModal toShareModal(ArticleBody ab){
        // Copies title, URL, share image URL and bitmap from the article; the description is the
        // abstract run through AppUtils.compactText.
        ShareModal sm = new ShareModal();
        sm.setTitle(ab.getTitle());
        sm.setUrl(ab.getUrl());
        sm.setImgUrl(ab.getShareImg());
        sm.setBitmap(ab.getShareBitmap());
        sm.setDescription(AppUtils.compactText(ab.getAbstract()));
        return sm;
    }

    /**
     * Receives QQ and Qzone share results; on completion it toasts, records a TENCENT_QQ share
     * with Umeng and logs the raw response, for Qzone shares as well.
     */
    private class QqShareListener implements IUiListener{
        @Override
        public void onComplete(Object o) {
            Toast.makeText(MyApp.getInstance(),"qq回调",Toast.LENGTH_SHORT).show();
            UMPlatformData mediaData = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ, LoginManager.getInstance().getUser().getUserName()); //构造媒体平台对象
            com.umeng.analytics.c.a(activity,mediaData);
            DebugLog.debugLog("QQ回调",o.toString());
            handleQqResult((JSONObject) o);
        }

        protected void handleQqResult(JSONObject response) {
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
            DebugLog.debugLog("QQ回调","取消");
        }
    }
}
