/*
 * Shows a two-tab segmented control whose tabs switch between two BaseWeexFragment children in a
 * child container. The first child is created with isLimits and isDestroy true, so it needs a
 * login and is rebuilt on account changes; the second loads without those conditions. Tabs switch
 * by hiding and showing children under the tags friends_tab_0 and friends_tab_1. These tags let
 * initWidget reuse children the fragment manager restored. The selected child is also shown or
 * hidden as this fragment is hidden, resumed or paused.
 */
package com.galleza.hulu.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;

public class FriendsFragment extends BaseFragment {
    @BindView(R.id.tl_friends)
    SegmentTabLayout tlFriends;

    private String[] tabTitles = {"关注", "广场"};
    /**
     * -1 means no tab has been shown yet, so the first selectTab has nothing to hide.
     */
    private int lastIndex = -1;
    private Fragment[] fragments;
    /**
     * Starts at 0, so the first tab is shown initially.
     */
    private int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        initMenu(menu, inflater);
    }

    @Override
    protected void initWidget(View view) {
        setTintColor(R.color.black_title);
        initToolbar(R.id.tool_bar);
        setHasOptionsMenu(true);
        tlFriends.setTabData(tabTitles);
        tlFriends.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // New children are built on each initWidget call. The loop below replaces them with any
        // fragments the manager already holds under the same tags, so restored children are reused
        // instead of added twice.
        fragments = new Fragment[]{
                BaseWeexFragment.newInstance("https://www.weex-host.example/weex/socialfollower.js", false, true, true),
                BaseWeexFragment.newInstance("https://www.weex-host.example/weex/social.js", false)
        };
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("friends_tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
                // Restored children other than the selected one are hidden here, because selectTab
                // only hides the index it last showed.
                if (i != selectedIndex) {
                    getChildFragmentManager().beginTransaction().hide(restored).commit();
                }
            }
        }
        selectTab(selectedIndex);
    }


    /**
     * Example: with lastIndex 0, choosing 1 hides child 0, adds child 1 under tag friends_tab_1 if
     * it is not yet added, and shows it, all in one commit. Choosing the position already shown
     * commits nothing.
     */
    private void selectTab(int position) {
        selectedIndex = position;
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        if (lastIndex != position) {
            if (lastIndex >= 0) {
                fragmentTransaction.hide(fragments[lastIndex]);
            }
            if (!fragments[position].isAdded()) {
                fragmentTransaction.add(R.id.ft_friend_container, fragments[position], "friends_tab_" + position);
            }
            fragmentTransaction.show(fragments[position]).commit();
        }
        lastIndex = position;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors this fragment's hidden state onto the selected child.
        setFragmentVisible(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause act only while this fragment is not hidden, since onHiddenChanged
        // has already hidden the child of a hidden fragment.
        if (!isHidden()) {
            setFragmentVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            setFragmentVisible(false);
        }
    }

    /**
     * Shows or hides the selected child together with this fragment. M() and N() call it only when
     * isHidden() is false.
     */
    private void setFragmentVisible(boolean visible) {
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        if (visible)
            fragmentTransaction.show(fragments[selectedIndex]).commit();
        else
            fragmentTransaction.hide(fragments[selectedIndex]).commit();
    }
}
