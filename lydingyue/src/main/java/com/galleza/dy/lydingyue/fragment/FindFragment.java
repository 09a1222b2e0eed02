/*
 * Shows two tab pages in one container: a follow list at index 0 and the square at index 1. Pages
 * are hidden and shown rather than replaced, so each keeps its views and state. onCreateView first
 * finds or builds the pages, then wires the two tab labels, and onTabSelect later moves both page
 * visibility and label selection. Because the static currentTab outlives instances, a new instance
 * reopens on the last tab used, starting with the square.
 */
package com.galleza.dy.lydingyue.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.util.DebugLog;

public class FindFragment extends BaseFragment {
    private View rootView;
    private TextView[] tabViews;
    private SquareFragment squareFragment;
    private FollowFragment followFragment;
    private Fragment[] tabFragments;
    /**
     * selectedTab is the tab shown now, while currentTab becomes the requested one inside
     * onTabSelect. Comparing the two decides whether a transaction is needed.
     */
    private int selectedTab;
    /**
     * Shared by every instance and used as an index into tabFragments and tabViews, so it must
     * stay 0 or 1.
     */
    public static int currentTab = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find, container, false);
        initFragments();
        initTabs();
        return rootView;
    }

    private void initFragments() {

        // Looking pages up by tag reuses those the FragmentManager restored after recreation, so a
        // second copy is not stacked in the container.
        followFragment = (FollowFragment) getFragmentManager().findFragmentByTag(tabTag(0));
        if (followFragment == null) {
            followFragment = new FollowFragment();
        }
        squareFragment = (SquareFragment) getFragmentManager().findFragmentByTag(tabTag(1));
        if (squareFragment == null) {
            squareFragment = new SquareFragment();
        }

        tabFragments = new Fragment[]{followFragment, squareFragment};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            // Pages other than the current one that are already attached get hidden, so only one
            // page is visible after a restore.
            if (i != currentTab && tabFragments[i].isAdded()) {
                transaction.hide(tabFragments[i]);
            }
        }
        if (!tabFragments[currentTab].isAdded()) {
            transaction.add(R.id.friend_fragment_container, tabFragments[currentTab], tabTag(currentTab));
        }
        // show does nothing harmful for a freshly added page and is needed for a restored page
        // that was hidden.
        transaction.show(tabFragments[currentTab]).commit();
    }

    /**
     * For index 1 the tag is "find_tab_1". The same tag must be used for add and for
     * findFragmentByTag.
     */
    private static String tabTag(int index) {
        return "find_tab_" + index;
    }

    private void initTabs() {
        tabViews = new TextView[2];
        tabViews[0] = (TextView) rootView.findViewById(R.id.friend_tag_left);
        tabViews[1] = (TextView) rootView.findViewById(R.id.friend_tag_right);

        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(new FindTabClickListener(this));
        }
        tabViews[currentTab].setSelected(true);
        selectedTab = currentTab;
    }

    public void onTabSelect(View view) {

        switch (view.getId()) {
            case R.id.friend_tag_left:
                currentTab = 0;
                break;
            case R.id.friend_tag_right:
                currentTab = 1;
                break;
            // An unknown view id leaves currentTab unchanged, so only the label selection is
            // reapplied.
            default:
                break;
        }
        if (selectedTab != currentTab) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.hide(tabFragments[selectedTab]);
            if (!tabFragments[currentTab].isAdded()) {
                transaction.add(R.id.friend_fragment_container, tabFragments[currentTab], tabTag(currentTab));
            }
            transaction.show(tabFragments[currentTab]).commit();
        }
        tabViews[selectedTab].setSelected(false);
        tabViews[currentTab].setSelected(true);
        selectedTab = currentTab;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Hiding reaches both pages, while showing reaches only the current one, so a page
            // that stays hidden is not told it became visible.
            for (Fragment tab : tabFragments) {
                tab.onHiddenChanged(hidden);
            }
        } else {
            tabFragments[currentTab].onHiddenChanged(hidden);
        }
        DebugLog.debugLog("CollectFragment", "onHiddenChanged" + hidden);
        super.onHiddenChanged(hidden);
    }
}
