/*
 * Helps the user add a WeChat contact. It shows the number passed in the launch intent, copies
 * that number to the clipboard as soon as the view is built, and offers a button that opens the
 * WeChat launcher. The number travels under the "weChatNumber" extra, which start sets and
 * initData reads before initView uses it.
 */
package com.galleza.hulu.sec.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class SecAddWeChatActivity extends BaseActivity {
    @BindView(R.id.tv_sec_add_we_chat)
    ZhTextView tvSecAddWeChat;
    @BindView(R.id.btn_sec_start_we_chat)
    RoundButton btnSecStartWeChat;

    private String weChatNumber;

    /**
     * start and initData must use the same extra key, or initData reads no number.
     */
    public static void start(Context ctx, String weChatNumber) {
        Intent intent = new Intent(ctx, SecAddWeChatActivity.class);
        intent.putExtra("weChatNumber", weChatNumber);
        ctx.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sec_add_we_chat;
    }

    @Override
    protected void initData() {
        weChatNumber = getIntent().getStringExtra("weChatNumber");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        showBackButton(true);
        // The number is wrapped in a font tag so that only it is coloured inside the surrounding
        // sentence.
        tvSecAddWeChat.setText(Html.fromHtml("粘贴或输入：<font color=\"#FF3C00\">" + weChatNumber + "</font> 即可添加"));
        //复制微信号
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the number without any user action, so it is ready to paste once the other app
        // opens.
        cmb.setText(weChatNumber);

        ImageUtils.setPressedEffect(btnSecStartWeChat, true);

    }

    @Override
    protected void loadData() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sec_start_we_chat:
                // Builds an explicit launcher intent for the chat app's main activity; the
                // new-task flag runs it outside this app's task.
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    break;
                }
                //启动之后关闭当前页面
                finish();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sec_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sec_help: //助手说明
                SecHelpActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
