/*
 * Screen for entering a redemption code. The submit button trims the typed text and shows a prompt
 * when it is empty. Otherwise it sends the code to the server's exchangeCDKey action. On success
 * it shows the server's message or a default one, asks UserManager to refresh the user and closes.
 * On error it shows the error's message and stays open, so the code can be tried again.
 */
package com.quavevex.magazine.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

/** Redeems a CD key: the server checks the key and grants what it is for, or refuses it. */
public class CDKeyActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CDKeyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_cd_key;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final EditText key = (EditText) findViewById(R.id.et_cd_key);
        findViewById(R.id.btn_cd_key_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After trimming, a code made only of spaces counts as empty and is never sent.
                String code = key.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入兑换码");
                    return;
                }
                redeem(code);
            }
        });
    }

    private void redeem(String code) {
        ApiRequest.create().action("exchangeCDKey").param("code", code).callback(new HttpCallback() {
            @Override
            public void onSuccess(String message) {
                // An empty success message falls back to the default success text.
                ToastUtils.show(TextUtils.isEmpty(message) ? "兑换成功" : message);
                // refreshUser is called before finish(), while this activity still exists.
                UserManager.getInstance().refreshUser();
                finish();
            }

            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.show(error.getMessage());
            }
        }).execute();
    }
}
