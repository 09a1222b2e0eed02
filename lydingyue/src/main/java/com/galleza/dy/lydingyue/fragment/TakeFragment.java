/*
 * Fills the subscriptions tab. A header holds two grids split from one subscription response, and
 * an expandable list has two groups: the logged-in user's own collections and favorite
 * collections. A refresh clears three ready flags and starts three loads at once: the subscription
 * call through SubscribeEngin and the two UserFoldersRequest loaders. Each answer should set its
 * flag and call stopRefreshWhenDone, which ends the spinner only once all three are set. Showing
 * the tab again while logged in repeats the refresh.
 */
package com.galleza.dy.lydingyue.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.adapter.FssExpandableAdapter;
import com.galleza.dy.lydingyue.social.adapter.MagazineAdapter;
import com.galleza.dy.lydingyue.social.api.UserFoldersRequest;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions tab: the subscribed magazines and books (each grid ending in an add tile), and
 * the user's own and favorite collections. Pull to refresh reloads all three.
 */
public class TakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /** Told when the user wants to find something to subscribe to. */
    public interface OnTakeUpdateListener {
        void onUpdate();
    }

    /**
     * Each grid holds at most GRID_SIZE tiles, and the last is the add tile, so a grid shows up to
     * 5 subscriptions.
     */
    private static final int GRID_SIZE = 6;
    private OnTakeUpdateListener updateListener;
    private MySwipeRefreshLayout refreshLayout;
    private final List<Magazine> magazines = new ArrayList<Magazine>();
    private final List<Magazine> books = new ArrayList<Magazine>();
    private MagazineAdapter magazineAdapter;
    private MagazineAdapter bookAdapter;
    private View emptyView;
    private UserFoldersRequest collectionsLoader;
    private UserFoldersRequest favoritesLoader;
    /**
     * These are package-private, so other classes in this package can reach them. The three flags
     * are reset together in onRefresh and read together by stopRefreshWhenDone.
     */
    FssExpandableAdapter groupAdapter;
    boolean subscriptionsReady;
    boolean collectionsReady;
    boolean favoritesReady;

    public void setOnUpdateListener(OnTakeUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_take, container, false);
        refreshLayout = (MySwipeRefreshLayout) rootView.findViewById(R.id.take_refresh);
        ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.take_list);
        View header = inflater.inflate(R.layout.take_header, listView, false);
        GridView magazineGrid = (GridView) header.findViewById(R.id.take_magazine_grid);
        GridView bookGrid = (GridView) header.findViewById(R.id.take_book_grid);
        emptyView = header.findViewById(R.id.take_empty);
        // The "more" buttons for magazines and books use different listener classes.
        header.findViewById(R.id.take_magazine_more).setOnClickListener(new TakeUserTakeAltClickListener(this));
        header.findViewById(R.id.take_book_more).setOnClickListener(new TakeUserTakeClickListener(this));
        header.findViewById(R.id.take_find_magazine).setOnClickListener(new MagazineListClickListener(this));
        header.findViewById(R.id.take_go_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
            }
        });
        listView.addHeaderView(header);
        // The two adapters differ only in their first argument, 0 for magazines and 1 for books,
        // and share the item layout.
        magazineAdapter = new MagazineAdapter(0, getActivity(), R.layout.item_find_magazine, magazines);
        bookAdapter = new MagazineAdapter(1, getActivity(), R.layout.item_find_magazine, books);
        magazineGrid.setAdapter(magazineAdapter);
        bookGrid.setAdapter(bookAdapter);

        List<String> groupNames = new ArrayList<String>();
        List<List<ArticleCollection>> groups = new ArrayList<List<ArticleCollection>>();
        // Both loaders are built for the session user at the time the view is created.
        collectionsLoader = UserFoldersRequest.of(LoginManager.getInstance().getUser(), UserFoldersRequest.TYPE_CREATED);
        favoritesLoader = UserFoldersRequest.of(LoginManager.getInstance().getUser(), UserFoldersRequest.TYPE_FAVORITED);
        collectionsLoader.setListener(new TakeLoadedListener(this));
        favoritesLoader.setListener(new TakeRefreshedListener(this));
        groupNames.add("我的文集");
        // Each group gets the list returned by getItems at this point, in the same order as
        // groupNames.
        groups.add(collectionsLoader.getItems());
        groupNames.add("收藏的文集");
        groups.add(favoritesLoader.getItems());
        groupAdapter = new FssExpandableAdapter(getActivity(), groupNames, groups);
        listView.setAdapter(groupAdapter);
        listView.expandGroup(0);
        listView.expandGroup(1);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        // onRefresh is called directly, because setRefreshing(true) alone starts no load.
        onRefresh();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // All three flags go false before the loads start, so the spinner keeps running until each
        // answer of this round sets its flag again.
        subscriptionsReady = collectionsReady = favoritesReady = false;
        ServiceLocator.get(SubscribeEngin.class).getSubscribe(new SubscriptionsHandler(), 1);
        collectionsLoader.load();
        favoritesLoader.load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A refresh runs only when the tab is shown and a user is logged in. Hiding the tab, or
        // showing it while logged out, starts nothing.
        if (!hidden && LoginManager.getInstance().isLoggedIn()) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /** Ends the refresh once the subscriptions and both collection lists have answered. */
    final void stopRefreshWhenDone() {
        // For example, with subscriptions and own collections done but favorites still loading,
        // the spinner keeps running.
        if (subscriptionsReady && collectionsReady && favoritesReady) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Splits the subscriptions into magazines and books, each grid showing its first ones. */
    private void showSubscriptions(List<Magazine> subscriptions) {
        magazines.clear();
        books.clear();
        // Resource type 2 goes to books and every other type to magazines, and items past 5 per
        // grid are dropped. For example, 7 magazines and 1 book give 5 magazine tiles plus the add
        // tile, and 1 book tile plus the add tile.
        for (Magazine magazine : subscriptions) {
            List<Magazine> grid = magazine.getResourceType() == 2 ? books : magazines;
            if (grid.size() < GRID_SIZE - 1) {
                grid.add(magazine);
            }
        }
        // The null entry is the add tile at the end of each grid and is added even when a grid has
        // no subscriptions.
        magazines.add(null);
        books.add(null);
        // The empty notice depends on the whole response rather than the grids, so it shows only
        // when no subscription came back at all.
        emptyView.setVisibility(subscriptions.isEmpty() ? View.VISIBLE : View.GONE);
        magazineAdapter.notifyDataSetChanged();
        bookAdapter.notifyDataSetChanged();
    }

    class SubscriptionsHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            List<Magazine> subscriptions = ServiceLocator.get(SubscribeEngin.class)
                    .takeResponseToMagazines(new String(responseBody));
            // A null parse result or a detached fragment leaves the grids unchanged, but the flag
            // is still set so the spinner can stop.
            if (subscriptions != null && isAdded()) {
                showSubscriptions(subscriptions);
            }
            subscriptionsReady = true;
            stopRefreshWhenDone();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failure counts as an answer, or the spinner would never stop. The toast is shown
            // only while the fragment is attached.
            subscriptionsReady = true;
            stopRefreshWhenDone();
            if (isAdded()) {
                showToast("网络出错，请稍后重试");
            }
        }
    }
}
