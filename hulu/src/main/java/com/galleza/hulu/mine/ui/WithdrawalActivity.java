/*
 * Sets up the withdrawal form: the toolbar, a light status bar, a withdraw button that starts
 * enabled, and a text watcher that caps the typed amount at two decimal places. The screen reads
 * no launch extras and loads no data. Butter Knife sends clicks on the toolbar and on the button
 * to onClick, which takes no action for either.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_withdrawal_wechat_header)
    SimpleDraweeView ivWithdrawalWechatHeader;
    @BindView(R.id.tv_withdrawal_wechat_name)
    BhTextView tvWithdrawalWechatName;
    @BindView(R.id.et_withdrawal_sum)
    EditText etWithdrawalSum;
    @BindView(R.id.btn_withdrawal)
    RoundButton btnWithdrawal;
    @BindView(R.id.tv_withdrawal_use_sum)
    ZhTextView tvWithdrawalUseSum;

    public static void start(Context context){
        context.startActivity(new Intent(context,WithdrawalActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);

        setLightStatusBar(true);

        // The button is enabled from the start, whatever the amount field holds.
        ViewUtils2.setEnabled(btnWithdrawal,true);

        etWithdrawalSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int indexOfDot = text.indexOf(".");
                // Text with no dot is left alone; a dot in first place is trimmed too, so ".123"
                // becomes ".12".
                if (indexOfDot < 0) {
                    return;
                }

                // Counts the digits after the first dot and, when there are more than two, removes
                // the character right after the second decimal. Example: "12.345" has its dot at
                // index 2 and three decimals, so delete(5, 6) leaves "12.34".
                if (text.length() - indexOfDot - 1 > 2) {
                    // Editing s here makes the watcher run again, so a longer pasted fraction is
                    // trimmed one character per pass until two decimals remain.
                    s.delete(indexOfDot + 3, indexOfDot + 4);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Butter Knife routes clicks on both ids to this method.
     */
    @OnClick({R.id.tool_bar, R.id.btn_withdrawal})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bar:
                break;
            case R.id.btn_withdrawal:
                break;
        }
    }
}
