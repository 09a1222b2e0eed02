package com.galleza.hulu.sec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;

/**
 * Confirmation shown after the server reports the account as bound.
 */
public class SecBindFinishActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SecBindFinishActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sec_bind_finish;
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sec_bind_finish_finish:
                // Only closes this screen. The bind screen already finished itself before opening
                // this one.
                finish();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sec_help, menu);
        // Returning true is what makes the help menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sec_help:
                SecHelpActivity.start(this);
                break;
        }
        // Still passes the item to the base class after handling help, so base behaviour such as
        // the toolbar back item keeps working.
        return super.onOptionsItemSelected(item);
    }
}
