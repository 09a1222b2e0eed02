package com.galleza.hulu.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.main.ui.BaseWeexFragment;

/** An activity page (a Weex page of the program's events) under a bar that shows the page's title. */
public class ActivityActivity extends BaseActivity {
    private TextView titleView;

    public static void start(Context context, String bundleUrl) {
        Intent intent = new Intent(context, ActivityActivity.class);
        intent.putExtra("bundleUrl", bundleUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_weex_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        titleView = (TextView) findViewById(R.id.tool_bar_title);
        if (savedInstanceState == null) {
            addFragment(R.id.fl_weex_page, BaseWeexFragment.newInstance(getIntent().getStringExtra("bundleUrl"), false));
        }
    }

    /** The page named its title. */
    public void updateTitle(String title) {
        titleView.setText(title);
    }
}
