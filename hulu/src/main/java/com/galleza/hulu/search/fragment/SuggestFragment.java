/*
 * Shows keyword suggestions under a fixed title header. A caller stores the typed text with
 * setKeyword. When the fragment becomes visible, it requests suggestions for that text under its
 * own TAG, and the response replaces the list in place. Becoming invisible cancels that request,
 * forgets the keyword and empties the list, so each showing starts fresh.
 */
package com.galleza.hulu.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.search.adapter.SearchKeywordAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuggestFragment extends BaseFragment {
    private static final String TAG = "SuggestFragment";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SearchKeywordAdapter adapter;
    /**
     * The same list instance is handed to the adapter; the request callback refills it in place
     * and then notifies.
     */
    private List<SearchHistory> suggestions;
    /**
     * Set by setKeyword and reset to empty in onInvisible; an empty value means nothing is
     * requested on the next onVisible.
     */
    private String keyword;

    public static SuggestFragment newInstance() {
        return new SuggestFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        suggestions = new ArrayList<>();
        adapter = new SearchKeywordAdapter(suggestions);
        adapter.openLoadAnimation();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        View headerView = createSearchTitleView(context);
        adapter.setHeaderAndEmpty(false);
        adapter.addHeaderView(headerView);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private View createSearchTitleView(Context context) {
        // Title row used as the list header, with its right-hand text view hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_title, null);
        ((TextView) view.findViewById(R.id.tv_search_title_left)).setText("搜索建议");
        ((TextView) view.findViewById(R.id.tv_search_title_right)).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * The typed term; its suggestions load when the fragment is next shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Without a keyword the list stays empty, as onInvisible left it.
        if (!TextUtils.isEmpty(keyword)) {
            loadSuggestions(keyword);
        }

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Cancels the pending suggestion request by TAG before the keyword and list are cleared.
        ApiClient.getInstance().cancel((Object) TAG);
        keyword = "";
        suggestions.clear();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    private void loadSuggestions(String keyword) {
        // The adapter receives the same keyword that is sent with the request.
        adapter.setKeyword(keyword);
        ApiClient.getInstance().request("keywords").tag((Object) TAG).param("keyword", keyword).callback(new ListResponseCallback<SearchHistory>(SearchHistory.class) {
            @Override
            public void onSuccess(List<SearchHistory> data, int total) {
                // Clearing before adding means a null response leaves no suggestions, rather than
                // the previous ones.
                suggestions.clear();
                if (data != null) {
                    suggestions.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorMessage error) {
                // On error only a log entry is written, and the list keeps whatever it already
                // held.
                Logger.d(error);
            }
        }).execute();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

}
