/*
 * Shows a store's content as a Tangram card layout in a RecyclerView, filled from the
 * "tangramShop" response for one storeId. initView builds a Tangram engine with a custom cell type
 * 500 for subscriber cards, binds it to the list and forwards scroll events to it. initData then
 * triggers a single load, and the JSON array it returns becomes the engine's data. The engine is
 * created in initView and destroyed in onDestroy, so loadData and the scroll listener rely on
 * initView having run first.
 */
package com.galleza.hulu.store.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.common.ScrollAbleFragment;
import com.galleza.hulu.common.callback.TangramResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.tangram.card.SubscribersCard;
import com.galleza.hulu.tangram.support.CardRegistrar;
import com.galleza.hulu.tangram.binder.SubscribersCardBinder;
import com.galleza.hulu.tangram.view.SubscribersView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import org.json.JSONArray;

/**
 * 杂志社所有内容
 */

public class StoreAllFragment extends ScrollAbleFragment {

    /**
     * Read from the bundle in initArguments and sent as the request's storeId parameter.
     */
    private String storeId;

    /**
     * The store id travels in the arguments bundle so it is restored when the fragment is
     * re-created.
     */
    public static StoreAllFragment newInstance(String storeId) {
        StoreAllFragment fragment = new StoreAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // The key must match the "storeId" key written by newInstance.
        storeId = savedInstanceState.getString("storeId");
    }

    private RecyclerView recyclerView;
    private TangramBuilder.InnerBuilder tangramBuilder;
    /**
     * Created in initView; loadData, the scroll listener and onDestroy all use it, so none of them
     * may run before initView.
     */
    private TangramEngine tangramEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        tangramBuilder = TangramHelper.createBuilder(context);
        // Cards whose type is 500 in the JSON are drawn with item_tangram_subscribers and bound by
        // SubscribersCardBinder onto a SubscribersView; cell types must be registered before build
        // is called.
        tangramBuilder.registerCell(500, SubscribersCard.class, new com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator(R.layout.item_tangram_subscribers, SubscribersCardBinder.class, SubscribersView.class));

        tangramEngine = tangramBuilder.build();

        tangramEngine.addSimpleClickSupport(new CardRegistrar());
        tangramEngine.enableAutoLoadMore(true);

        // Attaches the engine to the RecyclerView from the layout, so data set later appears in
        // that list.
        tangramEngine.bindView(recyclerView);

        //监听列表滑动状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards every scroll event to the engine, whose auto load-more was switched on
                // above.
                tangramEngine.onScrolled();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        loadData(true);
    }

    /**
     * Each call asks "tangramShop" for this storeId and hands the returned JSON array to the
     * engine.
     */
    private void loadData(boolean loadNew){
        ApiClient.create().api("tangramShop")
                .param("storeId",storeId)
                .callback(new TangramResponseCallback() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        // The whole array is handed over at once and replaces what the engine
                        // showed before.
                        tangramEngine.setData(response);
                    }

                    // On failure nothing happens: the list keeps whatever it already showed.
                    @Override
                    public void onFailure(ErrorMessage errorMessage) {

                    }
                }).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engine built in initView once the fragment itself is destroyed.
        tangramEngine.destroy();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

}
