/*
 * On click, copies IntegralTaskActivity's invite code to the clipboard and shows a dialog with the
 * code and a sharing message. If the code is null or empty, it instead reloads the tasks and shows
 * an error dialog that asks the user to retry later. Both dialogs close through listeners that
 * only dismiss them.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

class InviteCodeClickListener implements View.OnClickListener {
    final IntegralTaskActivity activity;

    InviteCodeClickListener(IntegralTaskActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.inviteCode)) {
            // Uses the android.text ClipboardManager, which stores plain text through setText.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(activity.inviteCode);
            MyAlertDialog.Builder builder1 = new MyAlertDialog.Builder(activity);
            builder1.setRightButton("去粘贴给好友", new CopyCodeDialogListener(this));
            builder1.setMessage(activity.inviteCode + "\n"
                    + "悦读会会员邀请码" + "\n" + "\n" + "邀请码已复制到剪贴板，发送给好友，每3位好友填码注册后，您就可以获得200积分啦！");
            builder1.create().show();
        } else {
            // The reload starts before the error dialog is shown.
            activity.loadTasks();
            MyAlertDialog.Builder builder1 = new MyAlertDialog.Builder(activity);
            builder1.setRightButton("确定", new ConfirmDialogListener(this));
            builder1.setMessage("邀请码获取失败!请稍后重试");
            builder1.create().show();
        }
    }
}
