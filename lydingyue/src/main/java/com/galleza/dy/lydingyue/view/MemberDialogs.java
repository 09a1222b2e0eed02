/*
 * Builds and shows two MyAlertDialog prompts, one asking a non-member to join and one asking the
 * user to log in. Each pairs a right-side action button, which dismisses and opens
 * VipCenterActivity or LoginActivity, with a left-side button that only dismisses. The same
 * context feeds both the builder and the later navigation.
 */
package com.galleza.dy.lydingyue.view;

import android.content.Context;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

public class MemberDialogs {
    public void showJoinMemberDialog(Context context) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        builder.setRightButton("加入会员", new VipCenterClickListener(this, context));
        builder.setLeftButton("再想想", new DismissDialogListener(this));
        builder.setMessage("您还不是会员，成为会员方可阅读。");
        MyAlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showLoginDialog(Context context) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        builder.setRightButton("登录", new LoginClickListener(this, context));
        builder.setLeftButton("取消", new CancelDialogListener(this));
        builder.setMessage(R.string.login_alert);
        MyAlertDialog dialog = builder.create();
        dialog.show();
    }
}
