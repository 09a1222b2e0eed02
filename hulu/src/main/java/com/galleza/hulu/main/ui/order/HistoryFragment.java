/*
 * Shows what the readHistory action returns in a RecyclerView built in code, and opens a resource
 * when its row is tapped. onCreateView builds the list and adapter, then calls load, which asks
 * for the first PAGE_SIZE items from position 0 and hands them to the adapter. Only the success
 * callback is handled.
 */
package com.galleza.hulu.main.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ApiCalls;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.resource.adapter.ResourceListAdapter;
import com.galleza.hulu.thor.ResourceRouter;
import com.network.api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/** The resources the user read lately (action readHistory), newest first; a tap opens one. */
public class HistoryFragment extends Fragment {
    /**
     * Sent as take; with start fixed at 0, at most the first 50 entries are ever shown.
     */
    private static final int PAGE_SIZE = 50;
    private ResourceListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Starts empty, so the list shows no rows until load succeeds.
        adapter = new ResourceListAdapter(new ArrayList<ResourceList>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ResourceList item = adapter.getItem(position);
                // getItem gives null for a position outside the data, and the open is then
                // skipped.
                if (item != null) ResourceRouter.open(getActivity(), item.getResourceId(), item.getResourceType());
            }
        });
        recyclerView.setAdapter(adapter);
        load();
        return recyclerView;
    }

    private void load() {
        ApiCalls.list(ApiRequest.create().action("readHistory").param("start", 0).param("take", PAGE_SIZE),
                ResourceList.class, new ApiCallback<List<ResourceList>>() {
                    @Override
                    public void onSuccess(List<ResourceList> result, int total) {
                        // setNewData swaps in the whole result, so each load replaces the rows
                        // rather than appending.
                        if (adapter != null) adapter.setNewData(result);
                    }
                });
    }
}
