/*
 * Receives callbacks from the XG push SDK and mostly just logs each outcome through Timber.
 * Pass-through text messages go to parsePushPayload, which posts an android.os.Message on the
 * simple EventBus under the tag "PushTextMessageRecommend" when the content JSON carries what ==
 * 1. Successful registration and every account-binding callback build a PushRegisterResult from
 * the account and both tokens and post it under the tag "PushRegisterResult". A clicked
 * notification whose custom JSON has a non-empty intent_uri starts MainActivity with that URI as
 * its data.
 */
package com.quavevex.reading.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import timber.log.Timber;

import com.quavevex.reading.mvp.model.entity.common.PushRegisterResult;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PushReceiver extends XGPushBaseReceiver {

    private AppComponent appComponent;
    private IRepositoryManager repositoryManager;

    /**
     * 透传消息
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        // Null arguments end the callback before anything is parsed or logged.
        if (context == null || xgPushTextMessage == null) {
            return;
        }
        String text = "收到消息:" + xgPushTextMessage.toString();
        // Content and custom content are parsed in separate try blocks inside parsePushPayload, so
        // a JSON error in one does not stop the other.
        parsePushPayload(xgPushTextMessage.getTitle(), xgPushTextMessage.getContent(),xgPushTextMessage.getCustomContent());
        Timber.i(text);
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult clickedResult) {
        if (context == null || clickedResult == null) {
            return;
        }
        String text = "";
        // Action types other than clicked or deleted leave text empty, so the last line of the
        // method then logs an empty string.
        if (clickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知被打开 动作
            text = "通知被打开 :" + clickedResult;
        } else if (clickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除 动作
            text = "通知被清除 :" + clickedResult;
        }
        //广播接收到的推送通知的内容可以通过 getCustomContent() 获得
        Timber.i("广播接收到通知被点击:" + clickedResult.toString());
        //获取自定义key-value
        String customContentString = clickedResult.getCustomContent();
        // Null or empty custom content skips both the key lookup and the activity launch.
        if (customContentString != null && customContentString.length() != 0) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                // isNull is true both for a missing key and for an explicit JSON null, so
                // getString is reached only when a value is present.
                if (!customJson.isNull("key")) {
                    String value = customJson.getString("key");
                    Timber.i("get custom value:" + value);
                }
                // A clicked notification opens what its intent_uri names, through MainActivity.
                String intentUri = customJson.optString("intent_uri");
                // optString returns an empty string when intent_uri is missing, so deletion events
                // and payloads without the field never launch anything.
                if (clickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE
                        && !TextUtils.isEmpty(intentUri)) {
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
                    // Activity; Uri.parse does not validate its input, so whatever string is
                    // present becomes the intent data.
                    context.startActivity(new Intent(context, MainActivity.class).setData(Uri.parse(intentUri))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (JSONException e) {
                // Malformed custom JSON is only printed; the callback still continues and logs
                // text.
                e.printStackTrace();
            }
        }
        Timber.i(text);
    }

    /**
     * 通知展示
     *
     * @param context 上下文
     * @param shownotifiModel    通知
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult shownotifiModel) {
        if (context == null || shownotifiModel == null) {
            return;
        }
        String text = "收到通知:" + shownotifiModel.toString();
        //广播接收到的推送通知的内容可以通过 getCustomContent() 获得
        String customContentString = shownotifiModel.getCustomContent();
        String intentUri = "";
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customObj = new JSONObject(customContentString);
                // optString yields an empty string rather than throwing when intent_uri is absent.
                intentUri = customObj.optString("intent_uri");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Timber.i(text);
    }

    /**
     * 反注册的回调
     *
     * @param context   上下文
     * @param errorCode 错误码，0表示成功
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Timber.i(text);
    }

    /**
     * 设置标签的回调
     *
     * @param context   上下文
     * @param errorCode 错误码，0表示成功
     * @param tagName   设置的标签
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        // text starts as the success form and is replaced only for a non-zero code, e.g. tag "vip"
        // with code 2 logs the failure form ending in 2.
        String text = "\"" + tagName + "\"设置成功";
        if (errorCode != 0) {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Timber.i(text);

    }

    /**
     * 删除标签的回调
     *
     * @param context   上下文
     * @param errorCode 错误码，0表示成功
     * @param tagName   设置的标签
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "\"" + tagName + "\"删除成功";
        if (errorCode != 0) {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Timber.i(text);
    }

    /**
     * 注册的回调
     *
     * @param context   上下文
     * @param errorCode 错误码，0表示成功
     * @param message   注册结果
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // The event carries the account, the SDK token and the other push channel's token, and
            // subscribers pick it up by the "PushRegisterResult" tag.
            PushRegisterResult result = new PushRegisterResult();
            result.setAccount(message.getAccount());
            result.setToken(message.getToken());
            result.setOtherToken(message.getOtherPushToken());
            EventBus.getDefault().post(result, "PushRegisterResult");
            // 在这里拿token
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Timber.i(text);
    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {
        // Posts on every call whatever the result code i; the account is the string s, both tokens
        // are read from XGPushConfig for this context, and the tag matches onRegisterResult so one
        // subscriber handles both.
        PushRegisterResult result = new PushRegisterResult();
        result.setAccount(s);
        result.setToken(XGPushConfig.getToken(context));
        result.setOtherToken(XGPushConfig.getOtherPushToken(context));
        EventBus.getDefault().post(result, "PushRegisterResult");
    }

    /**
     * Account removal callbacks are accepted and ignored.
     */
    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {

    }

    /**
     * 解析推端送过来的json数据
     *
     * @param title         消息标题
     * @param content       消息内容text
     * @param customContent 自定义json数据
     */
    private void parsePushPayload(String title, String content, String customContent) {
        // Content is expected to be JSON; a missing or null "what" keeps message.what at 0, so
        // {"what":1} posts the message, {"what":2} does not, and plain text only prints a
        // JSONException.
        if (content != null && content.length() != 0) {
            try {
                JSONObject json = new JSONObject(content);
                Message message = new Message();
                message.what = 0;
                if (!json.isNull("what")) {
                    message.what = json.optInt("what");
                }
                if (message.what == 1) {
                    EventBus.getDefault().post(message, "PushTextMessageRecommend");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Custom content is parsed here only to log its "key" value.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                if (!customJson.isNull("key")) {
                    String value = customJson.getString("key");
                    Timber.i("get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
