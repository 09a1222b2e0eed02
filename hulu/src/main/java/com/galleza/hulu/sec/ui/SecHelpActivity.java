/*
 * Help screen whose single button opens the WeChat app at its launcher screen.
 * SecHelpActivity_ViewBinding wires the button field and its click through the @OnClick
 * annotation, which is why initListeners is empty.
 */
package com.galleza.hulu.sec.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.utils.DensityUtils;

public class SecHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_sec_help_chat)
    RoundButton btnSecHelpChat;

    public static void start(Context context) {
        Intent starter = new Intent(context, SecHelpActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sec_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setBackEnabled(true);
    }

    @Override
    protected void initListeners() {
    }

    @OnClick(R.id.btn_sec_help_chat)
    @Override
    public void onClick(View v) {
        // 打开微信
        if (DensityUtils.isWeChatAvailable(this)) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK makes WeChat start in its own task rather than on top of this app's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }
    }
}
