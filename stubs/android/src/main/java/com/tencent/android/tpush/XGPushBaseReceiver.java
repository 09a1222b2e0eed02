package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for XG push's receiver: turns the push broadcasts (a message, a shown or clicked
 * notification, an account or registration result) into the matching callback, with the message
 * built from the broadcast's extras (title, content, custom_content, action_type, account,
 * error_code).
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_SHOWED = "com.tencent.android.xg.vip.action.SHOW_RESULT";
    public static final String ACTION_CLICKED = "com.tencent.android.xg.vip.action.FEEDBACK";
    public static final String ACTION_REGISTER = "com.tencent.android.xg.vip.action.REGISTER_RESULT";
    public static final String ACTION_SET_ACCOUNT = "com.tencent.android.xg.vip.action.SET_ACCOUNT_RESULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String customContent = intent.getStringExtra("custom_content");
        int errorCode = intent.getIntExtra("error_code", 0);
        switch (action) {
            case ACTION_PUSH_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(title, content, customContent));
                break;
            case ACTION_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(title, content, customContent));
                break;
            case ACTION_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(
                        intent.getIntExtra("action_type", XGPushClickedResult.NOTIFACTION_CLICKED_TYPE), title, content, customContent));
                break;
            case ACTION_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("account"),
                        XGPushConfig.getToken(context), XGPushConfig.getOtherPushToken(context)));
                break;
            case ACTION_SET_ACCOUNT:
                onSetAccountResult(context, errorCode, intent.getStringExtra("account"));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
