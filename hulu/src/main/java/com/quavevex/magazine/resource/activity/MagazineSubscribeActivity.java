/*
 * Hosts two pages of MagazineSubscribeFragment in a ViewPager linked to a sliding tab strip. The
 * first page uses the no-argument instance, and the second passes 4 to newInstance. The activity
 * needs no intent data and loads nothing itself. The title and fragment lists are filled in the
 * same order, so each title labels the fragment at its index.
 */
package com.quavevex.magazine.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.magazine.resource.adapter.MagazinePagerAdapter;
import com.quavevex.magazine.resource.fragment.MagazineSubscribeFragment;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MagazineSubscribeActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_contain)
    ViewPager vpContain;

    private List<Fragment> fragments = new ArrayList<>();
    private MagazinePagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();

    public static void start(Context context){
        Intent intent = new Intent(context,MagazineSubscribeActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_magazine_subscribe;
    }

    @Override
    protected void parseIntent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();

        initToolBar(R.id.tool_bar);
        // titles and fragments must have equal length and matching order, since the adapter pairs
        // them by position.
        titles.add("大会员");
        titles.add("文学会员");

        fragments.add(MagazineSubscribeFragment.newInstance());
        fragments.add(MagazineSubscribeFragment.newInstance(4));
        pagerAdapter = new MagazinePagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpContain.setAdapter(pagerAdapter);
        // Linked after the adapter is set, because the tab strip builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(vpContain);
    }
}
