/*
 * Shows a user's liked items as three swipeable tabs. start puts the user ID into the launch
 * intent, and initData reads it back under the same key. initView builds the pager and then
 * attaches the tab strip to it. setupViewPager hands the ID to each tab's fragment through its
 * arguments, and the nested adapter serves those fragments and their titles by position.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.mine.fragment.MyLikeArticleFragment;
import com.galleza.hulu.mine.fragment.MyLikeAudioFragment;
import com.galleza.hulu.mine.fragment.MyLikeSentenceFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLikeActivity extends BaseActivity {
    /**
     * Launch entry point. The "userId" extra key must match the key read in initData, or every
     * fragment receives a null ID.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MyLikeActivity.class);
        intent.putExtra("userId", userId);

        context.startActivity(intent);
    }


    @BindView(R.id.tl_my_like_tab)
    SlidingTabLayout tlMyLikeTab;
    @BindView(R.id.vp_my_like_viewpager)
    ViewPager vpMyLikeViewpager;

    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_like;
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.setBackEnabled(true);
        super.initToolbar(R.id.tool_bar);

        // The pager gets its adapter first, because the tab strip takes its tabs and titles from
        // the pager's adapter.
        setupViewPager(vpMyLikeViewpager);
        tlMyLikeTab.setViewPager(vpMyLikeViewpager);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        MyLikePagerAdapter adapter = new MyLikePagerAdapter(getSupportFragmentManager());

        // All three fragments share this one Bundle instance. userId must already have been read
        // by initData when this runs.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);

        MyLikeArticleFragment articleFragment = new MyLikeArticleFragment();
        articleFragment.setArguments(bundle);
        MyLikeAudioFragment audioFragment = new MyLikeAudioFragment();
        audioFragment.setArguments(bundle);
        MyLikeSentenceFragment sentenceFragment = new MyLikeSentenceFragment();
        sentenceFragment.setArguments(bundle);

        // The order of these calls fixes the tab order: position 0 is articles, 1 is audio and 2
        // is sentences.
        adapter.addFragment(articleFragment, "文章");
        adapter.addFragment(audioFragment, "音频");
        adapter.addFragment(sentenceFragment, "句子");

        viewPager.setAdapter(adapter);
    }

    /**
     * ViewPager的Fragment适配器
     */
    static class MyLikePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MyLikePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when its FragmentManager holds none
            // for that position yet, so these instances serve first creation.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.setupOptionsMenu(menu);
        super.setMenuIconColor(R.color.black_title);
        return true;
    }
}
