/*
 * Shows follower statistics for the current user's store and links to screens that edit its name,
 * intro and description. The store must be placed in the static mDetailStore before start is
 * called; without it the screen closes. loadInitialData fetches the store detail by its resource
 * id. refreshStats fills today's new followers from that response and the total from the likes
 * count of mDetailStore. Pull-to-refresh repeats the fetch, and onResume redraws from the objects
 * held.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.account.FormsStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.BhTextView;

/**
 * 小站页面
 */

public class StoreInfoMeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_today_followers)
    BhTextView tvTodayFollowers;
    @BindView(R.id.tv_followers_count)
    BhTextView tvFollowersCount;
    @BindView(R.id.srl_store_info_me)
    MySwipeRefreshLayout srlStoreInfoMe;
    /**
     * Set by the caller before start; read for the resource id and the total count.
     */
    public static DetailStore mDetailStore;
    /**
     * Null until the first successful detail response.
     */
    private FormsStore formsStore;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreInfoMeActivity.class));
    }

    @Override
    protected void loadIntentData() {
        // Without a store there is nothing to load, so the screen closes.
        if (mDetailStore == null) {
            finish();
            return;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);
        // The spinner starts here and is stopped by either callback of the detail request.
        srlStoreInfoMe.setRefreshing(true);
        srlStoreInfoMe.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_store_info_me;
    }

    @Override
    protected void loadInitialData() {
        if (mDetailStore == null)
            return;

        ApiClient.create()
                .path("getStoreDetail")
                .path(mDetailStore.getResourceId())
                .callback(new ObjectCallback<FormsStore>(FormsStore.class) {
                    @Override
                    public void onSuccess(FormsStore result) {
                        // Views are nulled when the bindings are cleared, so a response that
                        // arrives after that is dropped.
                        if (srlStoreInfoMe == null)
                            return;
                        srlStoreInfoMe.setRefreshing(false);
                        formsStore = result;
                        refreshStats();
                    }

                    @Override
                    public void onError(ErrorMessage msg) {
                        if (srlStoreInfoMe == null)
                            return;
                        srlStoreInfoMe.setRefreshing(false);
                        if (msg != null && !TextUtils.isEmpty(msg.getMessage()))
                            ToastUtils.show("");
                    }
                })
                .execute();
    }

    private void refreshStats() {
        // Today's count is filled only after a detail response has arrived, while the total from
        // mDetailStore is always set.
        if (formsStore != null) {
            tvTodayFollowers.setText(String.valueOf(formsStore.getNewFollowersCount()));
        }
        tvFollowersCount.setText(String.valueOf(mDetailStore.getLikesCount()));
    }

    /**
     * Each edit row opens StoreUpdateItemActivity for the matching field; any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_edit_store_describe:
                StoreUpdateItemActivity.start(this, StoreUpdateItemActivity.EditType.DESCRIBE);
                break;
            case R.id.item_edit_store_intro:
                StoreUpdateItemActivity.start(this, StoreUpdateItemActivity.EditType.INTRO);
                break;
            case R.id.item_edit_store_name:
                StoreUpdateItemActivity.start(this, StoreUpdateItemActivity.EditType.NAME);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the stats each time the screen returns to the foreground.
        if (mDetailStore != null) {
            refreshStats();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Refresh reruns the same detail request.
        loadInitialData();
    }
}
