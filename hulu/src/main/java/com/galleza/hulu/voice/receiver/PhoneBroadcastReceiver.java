/*
 * On each broadcast it reads the current call state from the telephony service and posts a
 * PhoneCallEvent on the default EventBus. inCall is true while the phone is ringing or off-hook
 * and false when idle.
 */
package com.galleza.hulu.voice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galleza.hulu.voice.event.PhoneCallEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听电话状态的广播接收器
 */

public class PhoneBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = "PhoneBroadcastReceiver";
    /**
     * One event object is reused and changed on every broadcast, so a subscriber that keeps it
     * will see later states.
     */
    PhoneCallEvent phoneCallEvent = new PhoneCallEvent();

    @Override
    public void onReceive(Context context, Intent intent) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state comes from the telephony service, not from the intent's extras, and any state
        // other than the three handled cases posts nothing.
        switch (tm.getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE:
                phoneCallEvent.setInCall(false);
                EventBus.getDefault().post(phoneCallEvent);
                Log.i(logTag, "电话状态CALL_STATE_IDLE");//空闲状态 没有任何活动
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                phoneCallEvent.setInCall(true);
                EventBus.getDefault().post(phoneCallEvent);
                Log.i(logTag, "电话状态CALL_STATE_OFFHOOK");//摘机状态 至少有个电话活动，拨打或通话
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                phoneCallEvent.setInCall(true);
                EventBus.getDefault().post(phoneCallEvent);
                Log.i(logTag, "电话状态CALL_STATE_RINGING");//响铃 等待接电话
                break;
            default:
                break;
        }

    }
}
