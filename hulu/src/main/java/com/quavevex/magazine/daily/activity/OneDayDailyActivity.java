/*
 * Shows one day's issue. start passes the day's startId and date string as extras, and initData
 * reads them and places a DailyFragment built from that startId in the fragment container.
 * initView sets the toolbar title to the date formatted as yyyy/MM/dd and disables the swipe
 * refresh layout. loadData is empty here.
 */
package com.quavevex.magazine.daily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.c;
import com.quavevex.magazine.daily.fragment.DailyFragment;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.utils.DateUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.ruffian.library.widget.RLinearLayout;

public class OneDayDailyActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_body)
    RLinearLayout layoutBody;

    private String startId;
    private String dateStr;


    /**
     * The extra keys startId and dateStr must match the reads in initData.
     */
    public static void start(Context context, String startId, String dateStr) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.public_translate_bottom_to_center,
                R.anim.public_translate_normal);
        Intent intent = new Intent(context, OneDayDailyActivity.class);
        intent.putExtra("startId", startId);
        intent.putExtra("dateStr", dateStr);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_one_day;
    }

    @Override
    protected void initData() {
        startId = getIntent().getStringExtra("startId");
        dateStr = getIntent().getStringExtra("dateStr");
        addFragment(R.id.fragment_contain, DailyFragment.newInstance(startId, true));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        c.f(this);
        c.a(this);
        setupToolbar(R.id.tool_bar);
        toolBarTitle.setText(DateUtils.formatDate(dateStr, "yyyy/MM/dd"));
        // Disabled so that pulling down on this screen does not start a refresh.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Plays the slide-down exit that matches the slide-up entry from start.
     */
    @Override
    public void finishPage() {
        super.finishPage();
        overridePendingTransition(R.anim.public_translate_normal, R.anim.public_translate_center_to_bottom);
    }
}
