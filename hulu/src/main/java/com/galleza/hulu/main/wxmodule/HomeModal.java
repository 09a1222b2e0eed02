package com.galleza.hulu.main.wxmodule;

import com.galleza.hulu.magazine.MagazineActivity;
import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.main.ui.RecommendListActivity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.choose.ui.ChooseActivity;
import com.galleza.hulu.collection.CollectionActivity;
import com.galleza.hulu.collection.ToShareActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.PreferenceUtils;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.weex.WeexContainer;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.entity.social.ArticleEvent;
import com.galleza.hulu.entity.social.SimpleEvent;
import com.galleza.hulu.homepage.fragment.DynamicFragment;
import com.galleza.hulu.homepage.ui.HomePageActivity;
import com.galleza.hulu.im.util.ChatUtil;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.lib.base.ModuleMarker;
import com.galleza.hulu.mine.ui.AccountBalanceActivity;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.verse.ui.SentencesActivity;
import com.galleza.hulu.verse.ui.SentencesShareActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * wx 自定义module
 */
public class HomeModal extends WXModule implements ModuleMarker {
    @JSMethod
    public void accessKeyWithCallback(JSCallback callback){
        String access_key = UserManager.getInstance().getAccessKey();
        Logger.d("HomeModal");
        callback.invoke(access_key);
    }

    /**
     * 渲染weex页面的标题
     * @param title 标题
     */
    @JSMethod
    public void renderNavigationBar(String title, JSCallback callback){
        // The title applies only when hosted in a WeexContainer. Any other host ignores it, and
        // the callback is never invoked.
        if (mWXSDKInstance instanceof WeexContainer) {
            ((WeexContainer) mWXSDKInstance).setNavigationTitle(title);
        }
    }

    @JSMethod
    public void followSomeOne(String id, JSCallback callback){
        // The argument is a JSON string, not a bare id; the user id is read from item.user.userId.
        // This parse sits outside the try.
        JSONObject obj = JSON.parseObject(id);
        // A missing item or user is caught and only logged, and then no message is sent.
        try {
            String userId= obj.getJSONObject("item").getJSONObject("user").getString("userId");
            //关注:发送im消息告诉对方
            ImManager.getInstance().sendMessage(mWXSDKInstance.m(),userId, new IMTextMessage("我觉得你很赞，并关注了你。"), null);
        }
        catch (Exception e){
            android.util.Log.d("followSomeOne",id);
        }
    }

    @JSMethod
    public void likeSomeOne(String id, JSCallback callback){
        android.util.Log.d("followSomeOne",id);
        // Same JSON shape as followSomeOne, but nothing is caught here. The item must also hold a
        // share object for the card.
        JSONObject data=JSON.parseObject(id);
        JSONObject shareData=data.getJSONObject("item");
        JSONObject user=shareData.getJSONObject("user");
        String userId=user.getString("userId");
        //赞:发送im消息,并且发送im对他的动态说喜欢
        ImManager.getInstance().sendMessage(mWXSDKInstance.m(),
                userId,
                imEntityMessage(shareData),
                null);
        // The share card is sent first, then the text message.
        ImManager.getInstance().sendMessage(mWXSDKInstance.m(),userId, new IMTextMessage("我赞了你的分享。"), null);

    }

    @JSMethod
    public void chargeWithCallback(JSCallback callback){
        AccountBalanceActivity.start(mWXSDKInstance.getUIContext());
        android.util.Log.d("weex--","chargeWithCallback");
    }

    @JSMethod
    public void buyVIPWithCallback(JSCallback callback){
        MemberCenterActivity.start(mWXSDKInstance.getUIContext(), UserManager.getInstance().getUserId());
        android.util.Log.d("weex--","buyVIPWithCallback");
    }


    /**
     userID 获取当前用户的Id
     */
    @JSMethod
    public void userIdWithCallback(JSCallback callback){
        // Inside a DynamicFragment.WeexPage, the callback receives getUrl() instead of the user
        // id.
        if (mWXSDKInstance instanceof DynamicFragment.WeexPage){
            DynamicFragment.WeexPage weexPage= (DynamicFragment.WeexPage) mWXSDKInstance;
           callback.invoke(weexPage.getUrl());
        }
        else callback.invoke(UserManager.getInstance().getUserId());
    }


    /**
     * 跳转到不同的界面。
     */
    @JSMethod
    public void openURL(String b, String s, JSCallback jsCallback){
        Log.d("点击",b+"  "+ s);
        // s is a JSON string holding "type" and "props". b is only logged.
        JSONObject json  = JSON.parseObject(s);

        JSONObject jsonProp=json.getJSONObject("props");
        // getIntValue yields 0 when "type" is absent, which opens ChooseActivity. Types not listed
        // do nothing.
        switch (json.getIntValue("type")){
            case 0:
                ChooseActivity.start(mWXSDKInstance.getUIContext());
                break;
            case 1:
            case 2:
            case 3:
            case 5:
            case 8:
            case 15:
            case 16:
                // These types share one list screen. The type passed on is props.type, not the
                // top-level type.
                RecommendListActivity.start(mWXSDKInstance.getUIContext(),
                        jsonProp.getString("title"),
                        jsonProp.getIntValue("type"));
                break;
            case 4:
                String resourceId=jsonProp.getString("resourceId");
                CollectionActivity.start(mWXSDKInstance.getUIContext(),resourceId);
                break;
            case 6:
                String columnResouceId=jsonProp.getString("resourceId");
                ColumnActivity.start(mWXSDKInstance.getUIContext(),columnResouceId);
                break;
            case 7:
                com.galleza.hulu.common.Screens.start(mWXSDKInstance.getUIContext(), "com.galleza.hulu.voice.ui.AudioPlayActivity");
                break;
            case 11:
                SentencesActivity.start(mWXSDKInstance.getUIContext());
                break;
            case 12:
                SentencesShareActivity.start(mWXSDKInstance.getUIContext(),
                        jsonProp.getString("text"),jsonProp.getString("sourceName"));
                break;
            case 13:
                // The SimpleArticle is built from props id, articleId and fromType; the other two
                // fields are null.
                ArticleActivity.start(mWXSDKInstance.getUIContext(),
                        new SimpleArticle(jsonProp.getString("id"),
                                jsonProp.getString("articleId"),
                                null,
                                null,
                                jsonProp.getIntValue("fromType"))
                        );
                break;
            case 14:
                String resourceId1=jsonProp.getString("resourceId");
                String resourceListId=jsonProp.getString("resourceListId");
                MagazineActivity.start(mWXSDKInstance.getUIContext(),resourceId1, resourceListId);
                break;
            case 17:
                String userId=jsonProp.getString("userId");
                HomePageActivity.start(
                        mWXSDKInstance.getUIContext(),userId);
                break;
            //评论分享：打开聊天并附带分享卡片
            case 100:
                // props must hold userId and a share object, from which the chat's card is built.
                ChatUtil.startChat(mWXSDKInstance.getUIContext(),
                        jsonProp.getString("userId"),
                        true,
                        imEntityMessage(jsonProp),
                        "我评论了你的分享："
                        );
                break;
            case 101:
                // The whole props object is passed on. It must carry share, index, shareId and
                // socialId.
                toRelay(jsonProp);
                break;

        }
    }

    /**
     * 转发动态
     */
    private void toRelay(JSONObject jsonObject) {
        JSONObject sharedObject =jsonObject.getJSONObject("share");
        int index=jsonObject.getIntValue("index");
        // getInteger returns an Integer, so unboxing throws NullPointerException when shareType is
        // missing.
        int shareType = sharedObject.getInteger("shareType");
        String shareId= jsonObject.getString("shareId");
        String socialId = jsonObject.getString("socialId");


        // After a successful share, the page gets "updateRelay" with the shared position. The
        // friend then receives the card followed by the text.
        ToShareActivity.ShareListener listener = new ToShareActivity.ShareListener() {
            @Override
            public void onShared(int position, String friendId, IMEntityMessage message) {
                //转发成功，告诉wx更新转发数量
                Map<String,Object> dataMap = new HashMap<String , Object>();
                dataMap.put("index",position);
                mWXSDKInstance.a("updateRelay",dataMap);

                //发消息卡片给好友
                ImManager.getInstance().sendMessage(mWXSDKInstance.getUIContext(),
                        friendId,
                        message,
                        null);

                ImManager.getInstance().sendMessage(mWXSDKInstance.getUIContext(),friendId,
                        new IMTextMessage("我转发了你的分享。"), null);
            }
        };

        // Only shareType 1, 3 and 5 open the share screen; other values do nothing. Type 1 parses
        // as ArticleEvent and uses getTitle; 3 and 5 parse as SimpleEvent and use resourceName.
        switch (shareType) {
            case 1:

                ArticleEvent article = JSON.parseObject(sharedObject.toString(), ArticleEvent.class);
                ToShareActivity.startShareWithListener(mWXSDKInstance.getUIContext(),article.getUser().getUserId(),
                        imEntityMessage(jsonObject),6,
                        shareId,socialId,article.getCoverImage(),article.getTitle(),article.getAuthor(),index,listener);

                break;
            case 3:
                SimpleEvent video = JSON.parseObject(sharedObject.toString(), SimpleEvent.class);
                ToShareActivity.startShareWithListener(mWXSDKInstance.getUIContext(),video.getUser().getUserId(),
                        imEntityMessage(jsonObject),6,
                        shareId,socialId,video.getCoverImage(),video.getResourceName(),video.getAuthor(),index,listener);
                break;
            case 5:
                SimpleEvent recommend = JSON.parseObject(sharedObject.toString(), SimpleEvent.class);
                ToShareActivity.startShareWithListener(mWXSDKInstance.getUIContext(),recommend.getUser().getUserId(),
                        imEntityMessage(jsonObject),6,
                        shareId,socialId,recommend.getCoverImage(),recommend.getResourceName(),recommend.getAuthor(),index,listener);
                break;
        }
    }

    /**
     * 根据点击不同组件。生成不同的对象
     */
    private IMEntityMessage imEntityMessage(JSONObject jsonObject){
        IMEntityMessage entityMessage=null;
        JSONObject sharedObject =jsonObject.getJSONObject("share");
        String imgUrl=sharedObject.getString("coverImage");
        String id="";
        String intro="";
        String title="";
        // For any other shareType, title, id and intro stay empty strings. The cover image and the
        // type are still sent.
        int shareType=sharedObject.getInteger("shareType");
        switch (shareType){
            case 1:
                title=sharedObject.getString("title");
                id=sharedObject.getString("articleId");
                intro=sharedObject.getString("summary");
                break;
            case 3:
                title=sharedObject.getString("resourceName");
                id=sharedObject.getString("resourceId");
                intro=sharedObject.getString("intro");
                break;
            case 5:
                title=sharedObject.getString("resourceName");
                id=sharedObject.getString("resourceId");
                intro=sharedObject.getString("intro");
                break;
        }

        entityMessage=new IMEntityMessage(title,intro,imgUrl,shareType,id);
        return  entityMessage;
    }

    /**
     * 设置阅读状态的paddingTop
     */
    @JSMethod
    public void getArticleMarginTop(JSCallback callback ){
        float bar=mWXSDKInstance.m().getResources().getDimension(R.dimen.top_bar_height);
        // Converts px to Weex units on a 750-unit-wide viewport. Example: a 48px bar on a 1080px
        // screen gives (int)(750*48/1080) = 33.
        int barWx=(int) (750* bar / HuluApp.getScreenWidth());
        android.util.Log.d("正文bar高度",""+barWx);
        callback.invoke(barWx);
    }

    /**
     * 获取字体的大小
     */
    @JSMethod
    public  void getFontySize(JSCallback callback){
        mWXSDKInstance.m().getResources().getDimension(R.dimen.top_bar_height);
        // The stored index defaults to 1 and the page receives index + 1, so the default size is
        // 2.
        int pos= PreferenceUtils.getInstance().getInt("fontSizeIndex", 1);
        int size=pos+1;
        android.util.Log.d("getFontySize",""+size);
        callback.invoke(size);
    }

}
