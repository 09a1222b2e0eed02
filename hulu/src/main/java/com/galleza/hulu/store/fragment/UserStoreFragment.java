/*
 * Shows one store's home page: a profile header view above a tab pager with a diary list and a
 * magazine list, inside a scrolling header layout. initData reads the store id and the owner flag
 * from the arguments and registers with the hosting StoreMainActivity for image updates. initView
 * builds the tabs, and loadData fetches the store and hands it to the header view and to the
 * activity. Later image and profile edits arrive through the listener callbacks and are merged
 * into the held store before the header view is refreshed. The header layout asks
 * getContentViewIsTop whether the current tab's list is at its top, and scroll distances go to an
 * optional listener.
 */
package com.galleza.hulu.store.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.ScrollAbleFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.lib.view.headerlayout.EasyHeaderLayout;
import com.galleza.hulu.store.ui.StoreInfoMeActivity;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.galleza.hulu.store.view.OnScrollListener;
import com.galleza.hulu.store.view.StoreUserView;
import com.galleza.hulu.store.view.scrollable.ScrollUtils;
import com.galleza.hulu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserStoreFragment extends BaseFragment implements
        ResourceType,
        EasyHeaderLayout.HeaderScrollListener,
        StoreMainActivity.ImageUpdateListener {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private String storeId;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private StoreUserView userView;
    private EasyHeaderLayout headerLayout;
    private StoreInfoFragment infoFragment;
    private UserStoreFragment.TabPagerAdapter pagerAdapter;
    /**
     * Stays null until getStore succeeds; onStoreUpdated ignores every update while it is null.
     */
    private DetailStore store;
    /**
     * When false, initView gives the header a bar height of the top bar dimension plus the status
     * bar height.
     */
    private boolean isMe;
    /**
     * Optional; while it is null, scrollDistance drops the offsets.
     */
    private OnScrollListener scrollListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_home_page;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The arguments must carry storeId and isMe, and the host activity must be a
        // StoreMainActivity, because the registration below casts mActivity to it.
        this.storeId = bundle.getString("storeId");
        isMe = bundle.getBoolean("isMe");
        ((StoreMainActivity) mActivity).setOnImageUpdateListener(this);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        headerLayout = v.findViewById(R.id.ehl_store_home);
        viewPager = v.findViewById(R.id.vp_store_main);
        tabLayout = v.findViewById(R.id.tl_store_main);
        userView = v.findViewById(R.id.store_user_view);
        // The header view is bound to the id before any store data arrives; setStoreData fills it
        // once loadStore returns.
        userView.bind(storeId, isMe);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addTab(StoreDiaryFragment.newInstance(storeId), "日记");
        pagerAdapter.addTab(StoreResourceFragment.newInstance(storeId, 1), "杂志");
        // It is not a pager tab; onStoreUpdated pushes changes to it only when isAdded() reports
        // it attached.
        infoFragment = StoreInfoFragment.newInstance(storeId);
        viewPager.setAdapter(pagerAdapter);
        // The adapter must be set before this call, because the tab layout builds its tabs from
        // the pager's adapter titles.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        headerLayout.setListener(this);
        viewPager.setCurrentItem(0);
        // For another user's store the bar height becomes top_bar_height plus the status bar
        // height; the owner's page keeps the layout's default.
        if (!isMe)
            headerLayout.setBarHeight((int) getResources().getDimension(R.dimen.top_bar_height) + getBaseActivity().getStatusBarHeight());
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadStore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads static state shared with StoreInfoMeActivity, so any store held there overwrites
        // the header on every resume, even if loadStore has already filled it.
        if (StoreInfoMeActivity.mDetailStore != null) {
            userView.setStoreData(StoreInfoMeActivity.mDetailStore);
        }

    }

    @Override
    public void onDisplayImageChanged(String path) {
        // Empty paths and paths equal to the current one are skipped; otherwise the held store,
        // the header and UserManager's copy are all updated.
        if (!TextUtils.isEmpty(path) && !path.equals(store.getDisplayImage())) {
            store.setDisplayImage(path);
            userView.updateStoreInfo(store);
            UserManager.getInstance().updateStore(store);
        }
    }

    @Override
    public void onCoverImageChanged(String url) {
        // Unlike the display image, a new cover is written only to the held store and the header,
        // not to UserManager.
        if (!TextUtils.isEmpty(url) && !url.equals(store.getCoverImage())) {
            store.setCoverImage(url);
            userView.updateStoreInfo(store);
        }
    }

    @Override
    public void onStoreUpdated(DetailStore store) {
        // Updates for another store, or arriving before loadStore has filled this.store, are
        // dropped.
        if (store == null || this.store == null || !store.getResourceId().equals(this.store.getResourceId()))
            return;

        if (!this.store.getDisplayImage().equals(store.getDisplayImage())) {
            this.store.setDisplayImage(store.getDisplayImage());
        }
        if (!this.store.getResourceName().equals(store.getResourceName())) {
            this.store.setResourceName(store.getResourceName());
        }
        // These five fields are copied even when unchanged, so a null in the update replaces the
        // held value.
        this.store.setIntro(store.getIntro());
        this.store.setNote(store.getNote());
        this.store.setWebSite(store.getWebSite());
        this.store.setEmail(store.getEmail());
        this.store.setPhone(store.getPhone());

        userView.updateStoreInfo(this.store);
        if (infoFragment != null && infoFragment.isAdded())
            infoFragment.updateStore(this.store);
    }


    /**
     * Sends storeId as the single positional parameter; a failure shows a toast and leaves store
     * null.
     */
    private void loadStore() {
        ApiClient.getInstance()
                .request("getStore")
                .param(storeId)
                .callback(new ObjectCallback<DetailStore>(DetailStore.class) {
                    @Override
                    public void onSuccess(DetailStore data) {
                        store = data;
                        userView.setStoreData(store);
                        BaseActivity activity = getBaseActivity();
                        if (activity instanceof StoreMainActivity) {
                            ((StoreMainActivity) activity).setData(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        ToastUtils.show("获取失败");
                    }
                })
                .send();
    }


    /**
     * Keeps tab fragments and titles in two parallel lists; addTab appends to both, so index i
     * gives tab i's fragment and title.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<ScrollAbleFragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addTab(ScrollAbleFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Uses the pager's current index on the adapter's list, e.g. item 1 checks the magazine
     * fragment's scrollable view, so pager order must match addTab order.
     */
    @Override
    public boolean getContentViewIsTop() {
        return ScrollUtils.isTop(
                pagerAdapter.fragments
                        .get(viewPager.getCurrentItem()).getScrollableView()
        );
    }

    @Override
    public void isClose() {

    }

    @Override
    public void isOpen() {

    }

    /**
     * Forwards the header's scroll offset unchanged to the listener set through setScrollListener.
     */
    @Override
    public void scrollDistance(int yOffset) {
        if (scrollListener != null)
            scrollListener.scrollDistance(yOffset);

    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
