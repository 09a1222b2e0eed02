/*
 * Hosts a history fragment in the fl_history container under a toolbar; the activity takes no
 * intent arguments and loads no content itself.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.main.ui.order.HistoryFragment;

public class HistoryActivity extends BaseActivity {

    private HistoryFragment historyFragment;

    public static void start(Context context){
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWindow();
        setupToolbar(R.id.tool_bar);
        // On first creation the fragment is added. After a recreation the fragment manager has
        // already restored it, so it is found by container id instead, which keeps a second copy
        // from being stacked on the first.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            historyFragment = new HistoryFragment();
            transaction.add(R.id.fl_history, historyFragment).show(historyFragment).commit();
        } else {
            historyFragment = (HistoryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_history);
        }
    }

    /**
     * Left empty because start puts no extras on the intent.
     */
    @Override
    protected void parseIntent() {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }
}
