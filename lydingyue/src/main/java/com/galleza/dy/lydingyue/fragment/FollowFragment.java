/*
 * Shows a paged share feed in a swipe-refresh list. A ShareListRequest holds the items and reports
 * load results through onStateChanged, which recreates or refreshes the adapter. Pull-to-refresh
 * loads "down" from the first item and scrolling loads "up" from the last. Global events either
 * refresh the list at once or mark it for refresh, depending on whether the fragment is resumed.
 * When the fragment is shown or resumed, a change of logged-in user triggers a reload.
 */
package com.galleza.dy.lydingyue.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.adapter.ShareFlowAdapter;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.api.ShareListRequest;
import com.galleza.dy.lydingyue.social.event.EventListener;
import com.galleza.dy.lydingyue.social.event.GlobalEventDispatcher;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

public class FollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PagedRequest.StateListener,
        EventListener,
        MyListView.LoadMoreListener {
    private View rootView;
    /**
     * resumed decides whether global events redraw the list now or only set the adapter's
     * need-refresh flag.
     */
    private boolean resumed, hidden;
    private MySwipeRefreshLayout refreshLayout;
    private MyListView listView;
    protected ShareListRequest shareListLoader;
    private ShareFlowAdapter adapter;
    private MinUser user;
    /**
     * Starts as null, so the first showing with a logged-in user always counts as a user change.
     */
    private String lastUserId;
    /**
     * Applied only in onCreateView, so setRequestPath must be called before the view is created.
     */
    private String requestPath = "all/follow?";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follow, container, false);

        refreshLayout = (MySwipeRefreshLayout) rootView.findViewById(R.id.follow_refresh);
        listView = (MyListView) rootView.findViewById(R.id.follow_list);
        listView.setListener(this);

        shareListLoader = new ShareListRequest();
        shareListLoader.setPath(this.requestPath);
        shareListLoader.setListener(this);

        setupRefresh();
        // The first load passes empty direction and id; a null user sends a null user id.
        shareListLoader.loadWithId(this.user != null ? this.user.getUserID() : null, "", "");
        refreshLayout.setRefreshing(true);

        // Paired with removeListener in onDestroyView, so events reach the fragment only while its
        // view exists.
        GlobalEventDispatcher.getInstance().addListener(this);
        return rootView;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public void setUser(MinUser user) {
        this.user = user;
    }

    private void initAdapter() {
        adapter = new ShareFlowAdapter(getActivity(), R.layout.share_flow_item, shareListLoader.getItems());
        listView.setAdapter(adapter);
    }


    protected void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        this.resumed = !hidden;
        if (!hidden) {
            refreshIfUserChanged();
        }
        DebugLog.debugLog("FollowFragment", "onHiddenChanged : " + hidden);
    }

    private void refreshIfUserChanged() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            // With no login, only the prompt is shown, lastUserId stays unchanged, and no reload
            // starts.
            getBaseActivity().cratorOnlyLoginAlert();
        } else if (!LoginManager.getInstance().getUser().getUserID().equals(this.lastUserId)) {
            refreshLayout.setRefreshing(true);
            this.lastUserId = LoginManager.getInstance().getUser().getUserID();
            this.onRefresh();
        }
        // Applies updates deferred by onEvent while the fragment was not resumed.
        if (adapter != null && adapter.getNeedRefresh()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so this check happens before BaseFragment updates visible.
        if (!this.hidden) {
            refreshIfUserChanged();
            this.resumed = true;
        }
        DebugLog.debugLog("FollowFragment", "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onStateChanged(int state) {

        // The adapter stays null until the first state 1 result, so updates before that are
        // skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.listView.finishLoading();
        this.refreshLayout.setRefreshing(false);
        // State 4 marks the end of the feed; state 1 scrolls to the top and builds a new adapter
        // over the loader's current items.
        switch (state) {
            case 4:
                this.listView.showNoMore();
                break;
            case 1:
                this.listView.setSelection(0);
                // A result can arrive after the fragment has detached, so the adapter is only
                // rebuilt while an activity exists.
                if (this.getActivity() != null && this.shareListLoader.getItems() != null) {
                    adapter = new ShareFlowAdapter(getActivity(), R.layout.share_flow_item, shareListLoader.getItems());
                    listView.setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    public void onEvent(int eventid) {

        if (resumed && adapter != null) {
            adapter.notifyDataSetChanged();
        } else if (adapter != null) {
            adapter.setNeedRefresh(true);
        }

    }

    @Override
    public void onLoadMore() {
        // Assumes the list has at least one item; the last item's id anchors the next older page.
        this.shareListLoader.loadWithId(this.user != null ? this.user.getUserID() : null, "up", shareListLoader.getItems().get(shareListLoader.getItems().size() - 1).getId());
    }

    @Override
    public void onRefresh() {
        // With no items yet, the load has no anchor id; otherwise the newest item's id is sent so
        // only newer entries are fetched.
        if (this.shareListLoader.getItems() == null || this.shareListLoader.getItems().size() == 0) {
            this.shareListLoader.loadWithId(this.user != null ? this.user.getUserID() : null, "down", "");
        } else {
            this.shareListLoader.loadWithId(this.user != null ? this.user.getUserID() : null, "down", shareListLoader.getItems().get(0).getId());
        }
    }
}
