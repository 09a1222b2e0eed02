/*
 * Hosts a daily screen inside a toolbar layout. initData sets up a calendar at the current time in
 * GMT+8 and, on a fresh start only, loads a DailyFragment as the root child into the
 * fragment_contain frame. The toolbar views and their click handler are wired by
 * DailyMainFragment_ViewBinding. Clicks open the search screen or the daily list, and
 * setToolbarTitle writes into the right-hand toolbar text.
 */
package com.quavevex.magazine.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.daily.activity.DailyListActivity;
import com.quavevex.magazine.daily.fragment.DailyFragment;
import com.quavevex.magazine.search.SearchActivity;
import com.galleza.hulu.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DailyMainFragment extends BaseSupportFragment {
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.fragment_contain)
    FrameLayout fragmentContain;

    private Calendar calendar;
    private int pageCount;
    private int pageIndex;

    /**
     * The bundle is empty, so the fragment carries no arguments and its state comes only from
     * initData.
     */
    public static DailyMainFragment newInstance() {
        Bundle args = new Bundle();

        DailyMainFragment fragment = new DailyMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Date date = new Date();
        calendar = Calendar.getInstance();
        // The zone is set before setTime, so fields read from the calendar are in GMT+8 rather
        // than the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTime(date);

        // savedInstanceState is non-null when the fragment is recreated; in that case the root
        // child is not loaded a second time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fragment_contain, DailyFragment.newInstance());
        }

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_daily;
    }

    /**
     * Depends on toolbarRightText having been set by the binding; after unbind the field is null
     * and this call throws.
     */
    public void setToolbarTitle(String title) {
        toolbarRightText.setText(title);
    }


    /**
     * One handler serves both ids and switches on the clicked view's id; any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.toolbar_left_image, R.id.toolbar_right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_image:
                SearchActivity.start(getContext());
                break;
            case R.id.toolbar_right_view:
                DailyListActivity.start(getContext());
                break;
            default:
                break;
        }
    }
}
