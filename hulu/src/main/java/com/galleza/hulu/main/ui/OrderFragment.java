/*
 * Shows a two-tab segmented bar over a container in which only the selected child fragment is
 * visible. initWidget sets up the toolbar and menu, sends tab selections to selectTab, builds the
 * children and selects the starting tab. selectTab hides the previous child and adds the new one
 * to ft_order_container only on its first selection. After that, switching tabs only hides and
 * shows children, so each child keeps its state while hidden.
 */
package com.galleza.hulu.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.main.ui.order.BoughtFragment;
import com.galleza.hulu.main.ui.order.TakeFragment;

/**
 * 订单页面
 */

public class OrderFragment extends BaseFragment {
    @BindView(R.id.tl_order)
    SegmentTabLayout tlOrder;

    /**
     * The titles are in the same order as the fragments array: index 0 is bought and index 1 is
     * subscribed.
     */
    private String[] tabTitles = {"已购", "订阅"};
    private int lastIndex = -1;
    private Fragment[] fragments;
    /**
     * This defaults to 0, so the first tab is the one shown when initWidget runs.
     */
    private int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d("执行", "onCreateOptionsMenu");
        initMenu(menu, inflater);
    }

    @Override
    protected void initWidget(View view) {
        Log.d("执行", "initWidget");
        setTintColor(R.color.black_title);
        initToolbar(R.id.tool_bar);
        setHasOptionsMenu(true);
        tlOrder.setTabData(tabTitles);
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        fragments = new Fragment[]{
                new BoughtFragment(),
                new TakeFragment()
        };
        // The selection must run after fragments is assigned, because selectTab indexes into that
        // array.
        selectTab(selectedIndex);
    }

    /**
     * lastIndex of -1 means there is nothing to hide on the first call. A child is added only when
     * z() is false, and choosing the tab that is already shown commits nothing.
     */
    private void selectTab(int position) {
        selectedIndex = position;
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        if (lastIndex != position) {
            if (lastIndex >= 0) {
                fragmentTransaction.hide(fragments[lastIndex]);
            }
            // This guard is needed because adding a fragment instance that is already added makes
            // the fragment manager throw.
            if (!fragments[position].isAdded()) {
                fragmentTransaction.add(R.id.ft_order_container, fragments[position]);
            }
            fragmentTransaction.show(fragments[position]).commit();
        }
        // lastIndex is updated even when no transaction was committed, because the next call reads
        // it to decide which child to hide.
        lastIndex = position;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("显示order", "" + isHidden());
    }
}
