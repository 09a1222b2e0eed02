/*
 * Shows the About page with two rows: one opens the service agreement in the in-app browser, and
 * one handles the support email. A tap on the email row opens a mail composer; a long press copies
 * the address to the clipboard instead. Both taps share one click handler bound through
 * annotations, while the long press has its own listener.
 */
package com.galleza.hulu.mine.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.main.ui.BrowserActivity;

/**
 * 类描述：关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_about_email)
    RelativeLayout rlAboutEmail;
    @BindView(R.id.rl_about_agreement)
    ZhTextView rlAboutAgreement;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);
        rlAboutEmail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as consumed, so the email row's click
                // handler does not also open a mail app.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Email", "service@mail.example");
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("邮箱已复制");
                return true;
            }
        });

    }

    @Override
    protected void loadData() {

    }


    /**
     * The annotation routes taps on both rows to this one method, which tells them apart by view
     * id.
     */
    @OnClick({R.id.rl_about_agreement, R.id.rl_about_email})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about_agreement:
                BrowserActivity.start(this, "示例杂志服务协议", "http://www.service.example/protocol");
                break;
            case R.id.rl_about_email:
                // ACTION_SENDTO with a mailto URI resolves only to apps that handle mailto links.
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:service@mail.example"));
                try {
                    startActivity(data);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("未找到邮件应用");
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The options menu holds only the shared music entry, tinted to match this page's dark
        // title colour.
        addMusicMenu(menu);
        this.setMusicMenuColor(R.color.black_title);

        return true;
    }

}
