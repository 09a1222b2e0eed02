/*
 * Holds two tabs, FollowFragment and SquareFragment, in one container and switches between them by
 * hiding one and showing the other. selectedTab is static, so the chosen tab carries over to later
 * instances, and onCreateView restores it. Only the selected tab is added at start. The other is
 * added the first time it is chosen.
 */
package com.galleza.dy.lydingyue.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class HomeFragment extends BaseFragment {
	
	private View rootView;

	private int currentTab;

	private Fragment[] tabFragments;

	private FollowFragment followFragment;

	private SquareFragment squareFragment;

	/**
	 * Shared by all instances. It is 0 or 1 and indexes both tabFragments and tabViews.
	 */
	public static int selectedTab = 0;

	private TextView[] tabViews;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initFragments();
        initTabs();
        return rootView;
    }

	private void initFragments() {
		followFragment = new FollowFragment();
		squareFragment = new SquareFragment();

		// The order must match tabViews: index 0 is the left tab and index 1 is the right tab.
		tabFragments = new Fragment[] { followFragment, squareFragment };
        getFragmentManager().beginTransaction()
                .add(R.id.friend_fragment_container, tabFragments[selectedTab])
                .show(tabFragments[selectedTab]).commit();
	}

	private void initTabs() {
		tabViews = new TextView[2];
		tabViews[0] = (TextView) rootView.findViewById(R.id.friend_tag_left);
		tabViews[1] = (TextView) rootView.findViewById(R.id.friend_tag_right);
		for (TextView tabView : tabViews) {
			tabView.setOnClickListener(new HomeTabClickListener(this));
		}
		tabViews[selectedTab].setSelected(true);
		currentTab = selectedTab;
	}

	/**
	 * An id other than the two tabs leaves selectedTab unchanged, so nothing switches. Otherwise
	 * the current tab is hidden and the new one is added if needed, then shown.
	 */
	public void onTabSelect(View view) {
		switch (view.getId()) {
		case R.id.friend_tag_left:
			selectedTab = 0;
			break;
		case R.id.friend_tag_right:
			selectedTab = 1;
			break;
		}
		if (currentTab != selectedTab) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.hide(tabFragments[currentTab]);
			if (!tabFragments[selectedTab].isAdded()) {
				transaction.add(R.id.friend_fragment_container,
						tabFragments[selectedTab]);
			}
			transaction.show(tabFragments[selectedTab]).commit();
		}
		// The highlight is updated even when the already-selected tab is clicked.
		tabViews[currentTab].setSelected(false);
		tabViews[selectedTab].setSelected(true);
		currentTab = selectedTab;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// When hidden, every child is told, including one never added. When shown, only the
		// selected tab is.
		if(hidden){
			for (Fragment fragment : tabFragments) {
				fragment.onHiddenChanged(hidden);
			}
		}else{
			tabFragments[selectedTab].onHiddenChanged(hidden);
		}
		Log.d("CollectFragment","onHiddenChanged"+hidden);
		super.onHiddenChanged(hidden);
	}
}
