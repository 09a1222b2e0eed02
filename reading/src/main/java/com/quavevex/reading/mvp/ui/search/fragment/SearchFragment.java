/*
 * Lets the user type a keyword, shows saved-history chips while the box is empty and a suggestion
 * list while it is not, and opens a result screen when a search runs. The presenter loads history
 * into showHistory and sends suggestions to showSearchResults. showSearchResults drops any reply
 * whose key no longer matches the box. The adapter is injected in setupFragmentComponent and must
 * be present before initData wires listeners. History chips are FlexboxLayout children whose
 * tv_keyword view carries its index as a tag and sends clicks back to onClick.
 */
package com.quavevex.reading.mvp.ui.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.SearchFragmentComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.mvp.contract.SearchContract;
import com.quavevex.reading.mvp.presenter.SearchPresenter;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jess.arms.c.j;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * 搜索
 */
public class SearchFragment extends BaseFragment2<SearchPresenter> implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        SearchContract.SearchView {

    /**
     * Filled by SearchFragment_ViewBinding; layoutHistory holds the history block that the
     * text-change handler swaps with recyclerView.
     */
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_delete_history)
    ImageView btnDeleteHistory;
    @BindView(R.id.fb_history)
    FlexboxLayout fbHistory;
    @BindView(R.id.edt_search)
    EditText edtSearch;


    /**
     * Injected in setupFragmentComponent, given listeners in initListeners, stripped of them in
     * onDestroyView and nulled in onDestroy.
     */
    @Inject
    SupportQuickAdapter adapter;

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as the view and fills its @Inject fields,
        // including adapter, before initData uses them.
        SearchFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(false);
    }


    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) asks ImmersionBar to adjust the layout for the soft keyboard so the
        // search box is not covered.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Listeners are set up before history is requested, so the box and list are already wired
        // when the presenter calls back.
        initListeners();
        presenter.loadHistory();
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        // Consumes only the IME search action with non-empty text; in every other case it returns
        // false and the editor's default handling runs.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = edtSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        search(keyword);
                        return true;
                    }
                }
                return false;
            }
        });

        // textChanges emits the current text on subscribe as well as on each edit, so the empty
        // box at startup shows the history block at once.
        RxTextView.textChanges(edtSearch)
                .compose(j.a((com.jess.arms.mvp.IView) this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {

                        // Each non-empty change sends a suggestion request. Stale replies from
                        // earlier keystrokes are filtered later in showSearchResults.
                        if (!TextUtils.isEmpty(s)) {
                            layoutHistory.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            presenter.searchKeywords(s.toString());
                        } else {
                            layoutHistory.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold plain String suggestions, so a row tap searches that text directly.
        String keyword = (String) adapter.getItem(position);
        search(keyword);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String keyword = (String) adapter.getItem(position);
        // Copies the suggestion into the box without searching. The text change also fires the
        // stream above, which requests suggestions for the new text.
        edtSearch.setText(keyword);
        edtSearch.setSelection(edtSearch.getText().length());
    }

    @OnClick({R.id.btn_search_cancel, R.id.btn_delete_history})
    @Override
    public void onClick(View v) {
        // The tv_keyword case is reached through createHistoryView's setOnClickListener(this), not
        // through @OnClick, which binds only the two buttons.
        switch (v.getId()) {
            case R.id.btn_search_cancel:
                w();
                break;

            case R.id.btn_delete_history:
                presenter.clearHistory();
                break;

            case R.id.tv_keyword:
                String keyword = ((TextView) v).getText().toString();
                if(!TextUtils.isEmpty(keyword)) {
                    search(keyword);
                }
                break;
        }
    }

    public void search(String keyword) {
        // An empty keyword is ignored, so none of the steps below run.
        if(TextUtils.isEmpty(keyword)) return;
        v();
        // With true, saveHistory only passes the keyword to presenter.saveHistory and returns; the
        // chips are not rearranged here.
        saveHistory(keyword, true);
        c(SearchResultFragment.newInstance(keyword));
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showHistory(List<String> keywords) {
        // A null or empty list hides the delete button and clears all chips.
        if (keywords == null || keywords.size() == 0) {
            btnDeleteHistory.setVisibility(View.GONE);
            fbHistory.removeAllViews();
        } else {
            btnDeleteHistory.setVisibility(View.VISIBLE);
            // Each chip is tagged with its list index. In this branch chips are appended after
            // whatever fbHistory already holds.
            for (int i = 0; i < keywords.size(); i++) {
                fbHistory.addView(createHistoryView(keywords.get(i), i));
            }
        }
    }


    @Override
    public void showSearchResults(String searchKey, List<String> list) {
        // 只处理与当前输入框内容一致的结果
        String text = edtSearch.getText().toString();
        // For example, if the user has typed "ab" and a late reply for "a" arrives, the texts
        // differ and the reply is dropped. An empty box also drops replies, so the list stays
        // hidden after clearing.
        if (!TextUtils.isEmpty(text) && TextUtils.equals(text, searchKey)) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        }
    }

    @Override
    public void a_(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        a(edtSearch);
    }

    @Override
    public void onPause() {
        super.onPause();
        v();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the adapter from the list and removing both listeners stops the adapter, which
        // lives until onDestroy, from holding this fragment's destroyed views.
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
    }

    /**
     * 保存搜索记录, isManualSearch表示来源于点击搜索框搜索
     */
    private void saveHistory(String keyword, boolean isManualSearch) {
        //手动搜索，直接保存
        if (isManualSearch) {
            // The manual path leaves fbHistory and the presenter's keyword list as they are.
            presenter.saveHistory(keyword);
            return;
        }
        //点击关键词，如果记录里面存在，将其放在最前面
        btnDeleteHistory.setVisibility(View.VISIBLE);

        // This path keeps fbHistory children and presenter.getKeywords() aligned by index. For
        // example, a keyword at index 3 has its chip and entry removed at 3, reinserted at 0, and
        // then all tags are renumbered.
        if (presenter.getKeywords().contains(keyword)) {
            int index = presenter.getKeywords().indexOf(keyword);
            //第一位的不进行处理
            if (index != 0) {
                presenter.saveHistory(keyword);
                fbHistory.removeViewAt(index);
                presenter.getKeywords().remove(index);
                //添加到第一
                fbHistory.addView(createHistoryView(keyword, 0), 0);
                presenter.getKeywords().add(0, keyword);
                refreshHistoryTags();
            }
        } else {
            // A keyword not yet in the list is saved, the list is capped, and a new chip plus
            // entry are placed at position 0.
            presenter.saveHistory(keyword);
            //记录超过10个后 去除最后的
            if (presenter.getKeywords().size() > 10) {
                fbHistory.removeViewAt(presenter.getKeywords().size() - 1);
                presenter.getKeywords().remove(presenter.getKeywords().size());
            }
            //添加到第一
            fbHistory.addView(createHistoryView(keyword, 0), 0);
            presenter.getKeywords().add(0, keyword);
            refreshHistoryTags();
        }
    }

    private void handleKeyword(String keyword) {

    }


    /**
     * 刷新已有搜索记录的 tag
     */
    private void refreshHistoryTags() {
        // Resets each chip's tag to its current position. After a chip moves from 3 to 0, the
        // chips that were at 0 to 2 are retagged 1 to 3.
        for (int j = 0; j < fbHistory.getFlexItemCount(); j++) {
            View view = fbHistory.getFlexItemAt(j);
            TextView tv = view.findViewById(R.id.tv_keyword);
            tv.setTag(R.id.tag_key_common, j);

        }
    }

    private View createHistoryView(String keyword, int i) {
        // Inflating with a null root skips layout params from a parent; the FlexboxLayout supplies
        // defaults when the view is added.
        View view = getLayoutInflater().inflate(R.layout.item_search_history, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_keyword);
        tv.setText(keyword);
        tv.setTag(R.id.tag_key_common, i);
        // Clicks reach this fragment's onClick through the tv_keyword case.
        tv.setOnClickListener(this);
        return view;
    }

}
