/*
 * Shows the activity-center screen: it inflates its layout, registers itself as the refresh
 * callback of the horizontal drag layout, and handles two kinds of back navigation. A system back
 * press switches the parent MainFragment to tab 1 and consumes the event. A back request arriving
 * through the callback pops this fragment off the stack instead.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.mvp.ui.main.view.scroll.HorizontalDragLayout;
import com.quavevex.reading.mvp.ui.main.view.scroll.HorizontalRefreshCallback;
import com.jess.arms.di.component.AppComponent;

public class ActivityCenterFragment extends BaseFragment implements HorizontalRefreshCallback {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.horizontal_drag_layout)
    HorizontalDragLayout horizontalDragLayout;

    /**
     * An empty bundle is still attached, so getArguments() returns a bundle rather than null later
     * in the lifecycle.
     */
    public static ActivityCenterFragment newInstance() {
        Bundle args = new Bundle();
        ActivityCenterFragment fragment = new ActivityCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_activity_center, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs after the layout is inflated and the views are bound, because horizontalDragLayout
        // must already be set.
        initDragLayout();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void initDragLayout() {
        // Passing this lets the drag layout reach the HorizontalRefreshCallback methods, including
        // onBackRequested below.
        horizontalDragLayout.setRefreshCallback(this);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean onBackPressedSupport() {
        ((MainFragment) getParentFragment()).selectTab(1);
        // Returning true marks the back press as handled, so the fragment stays and only the
        // selected tab changes.
        return true;
    }

    @Override
    public void onBackRequested() {
        pop();
    }

}
