package com.quavevex.magazine.user.dialog;

import android.os.Bundle;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;

/**
 * The outcome of a withdrawal: 1 sent (the money goes to the user's WeChat), 2 refused because
 * the user has not followed the official WeChat account that pays it out.
 */
public class DialogTakeMoney extends BaseNiceDialog {
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FOLLOW_ACCOUNT = 2;

    public static DialogTakeMoney newInstance(int type) {
        DialogTakeMoney dialog = new DialogTakeMoney();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_magazine_message;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        boolean success = getArguments().getInt("type") == TYPE_SUCCESS;
        holder.setText(R.id.tv_dialog_title, success ? "提现申请已提交" : "请先关注公众号");
        holder.setText(R.id.tv_dialog_message, success
                ? "提现金额将发放到你绑定的微信，请注意查收"
                : "提现由公众号发放，请在微信中关注公众号后再提现");
        holder.setOnClickListener(R.id.tv_dialog_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
