/*
 * Shows resource channels as swipeable tabs, with one fragment per channel fetched from the
 * server. The base activity's hooks run initData, which creates the empty lists, then initView,
 * which sets up the toolbar, then loadData, which requests the channels. Only after a non-empty
 * reply are the titles built and the pager wired, so the tab strip and adapter stay unset until
 * then. The pager adapter reads the shared fragments list and tabTitles array, which must keep the
 * same length and order.
 */
package com.galleza.hulu.sec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.sec.TabEntity;
import com.galleza.hulu.sec.fragment.MainResourceFragment;

import java.util.ArrayList;
import java.util.List;

public class MainResourceActivity extends BaseActivity {

    @BindView(R.id.tl_resource_main)
    SlidingTabLayout tlResourceMain;
    @BindView(R.id.vp_resource_main)
    ViewPager vpResourceMain;

    private List<TabEntity> tabEntities;
    private ArrayList<Fragment> fragments;
    private ResourcePagerAdapter pagerAdapter;

    private String[] tabTitles;

    /**
     * The screen opens only when the login check passes; otherwise nothing is started here.
     */
    public static void launch(Context context) {
        if (UserManager.getInstance().checkLogin(context)) {
            context.startActivity(new Intent(context, MainResourceActivity.class));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_main;
    }

    @Override
    protected void initData() {
        tabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        showBackButton(true);
    }

    @Override
    protected void loadData() {
        fetchTabs();
    }

    /**
     * Shows a loading indicator, then asks the "getassistantchannels" API for at most 100
     * channels; both callbacks hide the indicator before doing anything else.
     */
    private void fetchTabs() {
        showLoading("");
        ApiRequest.getInstance().api("getassistantchannels").param("take", 100).callback(new ListRequestCallback<TabEntity>(TabEntity.class) {
            @Override
            public void onSuccess(List<TabEntity> tasks, int total) {
                hideLoading();
                // A reported total of zero counts as failure even when the list has items, so a
                // toast is shown and no tabs are built.
                if (total == 0 || tasks == null || tasks.size() <= 0) {
                    ToastUtils.show("数据获取失败");
                    return;
                }

                // Channels are appended to any already held, and the titles are rebuilt from the
                // whole list in order; for example, three channels give a tabTitles array of
                // length 3, with index i naming fragment i.
                tabEntities.addAll(tasks);
                tabTitles = new String[tabEntities.size()];
                for (int i = 0; i < tabEntities.size(); i++) {
                    tabTitles[i] = tabEntities.get(i).getName();
                }
                setupPager();
            }

            @Override
            public void onError(ErrorMessage error) {
                hideLoading();
                ToastUtils.show(error.getMessage());
            }
        }).execute();
    }

    /**
     * Builds one fragment per channel in list order. The adapter is set before setViewPager so
     * that the tab strip sees a pager whose page count already matches the titles.
     */
    private void setupPager() {
        for (TabEntity entity : tabEntities) {
            fragments.add(MainResourceFragment.newInstance(entity));
        }

        pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager());
        vpResourceMain.setAdapter(pagerAdapter);

        tlResourceMain.setViewPager(vpResourceMain, tabTitles);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting_menu:
                SecHelpActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves pages straight from the fragments list. FragmentPagerAdapter keeps created fragments
     * in the FragmentManager, so getItem runs only for positions that have not been created yet.
     */
    private class ResourcePagerAdapter extends FragmentPagerAdapter {

        public ResourcePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles directly, so it relies on the titles array matching the fragments
            // list in length.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
