/*
 * Search screen that moves between three states sharing one layout: history (stored queries and
 * hot-word tags), a suggestion list while text is typed, and search results. Typing calls
 * showSuggestPanel and loadSuggestions. Submitting from the keyboard, a tag, a history row or a
 * suggestion goes through search, which saves the query and calls performSearch. performSearch
 * fires two paged requests, one for magazines shown in a horizontal list placed as a header of the
 * article list and one for articles, and finishLoading stops the spinner only after both first
 * pages settle. Responses are dropped when searchGeneration has moved on since the request was
 * sent.
 */
package com.galleza.hulu.search;

import com.galleza.hulu.magazine.MagazineActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiRequest;
import com.orhanobut.logger.Logger;
import com.galleza.greendao.gen.SearchLabelItemDao;
import com.galleza.hulu.R;
import com.galleza.hulu.app.AppComponent;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resource.search.SearchArticle;
import com.galleza.hulu.entity.search.SearchLabelItem;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.dialog.AppAlertDialog;
import com.galleza.hulu.lib.view.loadmore.LoadMoreFooterView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.search.adapter.SearchArticleAdapter;
import com.galleza.hulu.search.adapter.SearchHistoryAdapter;
import com.galleza.hulu.search.adapter.SearchSuggestAdapter;
import com.galleza.hulu.search.adapter.SearchTagAdapter;
import com.galleza.hulu.search.adapter.SimpleResourceAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索Activity
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Launches the screen with a bare intent; no extras are read here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Sent as "take" for magazine requests; the next page's start comes from resourceLoadedCount,
     * not from a page number.
     */
    private static final int RESOURCE_PAGE_SIZE = 10;

    /**
     * Sent as "take" for article requests; the next start is articleLoadedCount.
     */
    private static final int ARTICLE_PAGE_SIZE = 10;

    /**
     * Totals reported by the server for the current query; load-more ends once the matching loaded
     * count reaches them.
     */
    private static int resourceTotal = 0;
    private static int articleTotal = 0;

    // 资源是否加载完毕
    private boolean resourceLoaded;

    // 文章是否加载完毕
    private boolean articleLoaded;

    @BindView(R.id.et_search_text)
    EditText etSearchText;
    @BindView(R.id.tv_search_cancel)
    ZhTextView tvSearchCancel;
    @BindView(R.id.tfl_search)
    TagFlowLayout tflSearch;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.ll_search_label)
    LinearLayout llSearchLabel;

    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.tv_search_history_clear)
    ZhTextView tvSearchHistoryClear;

    @BindView(R.id.ll_search_suggest)
    LinearLayout llSearchSuggest;
    @BindView(R.id.rv_search_suggest)
    RecyclerView rvSearchSuggest;

    @BindView(R.id.rv_search_article)
    RecyclerView rvSearchArticle;

    @BindView(R.id.srl_search)
    MySwipeRefreshLayout srlSearch;

    /**
     * Holds the magazine title and the horizontal magazine list. It is attached as header 0 of the
     * article adapter, so magazines scroll above the articles.
     */
    View headerView;

    ZhTextView tvSearchMagazine;
    RecyclerView rvSearchMagazine;

    private View emptyView;
    /**
     * Article section title, attached as header 1 so it sits after the magazine header.
     */
    View articleTitleView;
    ZhTextView tvSearchArticleTitle;

    /**
     * 标签相关
     */
    private SearchTagAdapter tagAdapter;
    /**
     * Backs the hot-word tags; tag clicks index into it by position, so it must match what
     * tagAdapter displays.
     */
    private List<SearchLabelItem> labelItems;
    private int hotWordsTotal;

    /**
     * Label数据库相关
     */
    private SearchLabelItemDao labelItemDao;

    /**
     * 历史记录相关
     */
    private List<SearchLabelItem> historyItems;
    private SearchHistoryAdapter historyAdapter;

    /**
     * 搜索建议列表相关
     */
    private List<SearchLabelItem> suggestItems;
    private SearchSuggestAdapter suggestAdapter;

    /**
     * 期刊列表相关
     */
    private List<SimpleResource> magazineItems;
    private SimpleResourceAdapter magazineAdapter;

    /**
     * 文章列表相关
     */
    private List<SearchArticle> articleItems;
    private SearchArticleAdapter articleAdapter;

    private InputMethodManager inputMethodManager;

    /**
     * Query behind the current results, also sent as a request parameter. It is null while history
     * or suggestions are shown, which makes onRefresh stop at once.
     */
    private String keyword;

    // Bumped by each new search and when its results are cleared, so responses from an earlier
    // search are ignored.
    private int searchGeneration;

    /**
     * Items loaded so far in each result list, used as the start offset of the next page. Example:
     * pages of 10 and 10 with a total of 25 give a start of 20; a third page of 5 brings the count
     * to 25, which ends load-more.
     */
    private int resourceLoadedCount = 0;
    private int articleLoadedCount = 0;

    /**
     * Built on the first clear request and reused for later ones.
     */
    AppAlertDialog clearHistoryDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

        // History queries, saves and deletes all go through this DAO taken from the shared DAO
        // session.
        labelItemDao = AppComponent.getInstance().getDaoSession().getSearchLabelItemDao();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initStatusBar(true);

        srlSearch.setOnRefreshListener(this);

        setupSearchBox();

        setupTagFlow();

        setupHistoryList();

        setupSuggestList();

        setupMagazineHeader();

        setupArticleList();

        // Starts in the history state, which also clears any results and loads the stored queries.
        showHistory();
    }

    private void setupSearchBox() {
        etSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text switches to suggestions for the whole current text; an empty
                // box returns to history.
                if (s.length() > 0) {
                    showSuggestPanel();
                    loadSuggestions(s.toString());
                } else {
                    showHistory();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handlerResult = false;

                String input = etSearchText.getText().toString();

                // Only the keyboard's search action is consumed; other actions return false so
                // default handling runs. Because input equal to keyword is skipped, resubmitting
                // the current query does nothing, and pull-to-refresh is the way to reload it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // 如果内容存在并且与上次搜索内容不同，则进行搜索
                    if (!TextUtils.isEmpty(input) && !input.equals(keyword)) {
                        search(input, false);
                    }

                    handlerResult = true;
                }

                return handlerResult;
            }
        });
    }

    private void setupTagFlow() {
        labelItems = new ArrayList<>();
        tagAdapter = new SearchTagAdapter(this, labelItems);

        tflSearch.setAdapter(tagAdapter);

        tflSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking a tag fills the box and runs a full search for its name.
                SearchLabelItem item = labelItems.get(position);
                search(item.getName(), true);
                return true;
            }
        });
        tflSearch.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    private void setupHistoryList() {

        historyItems = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(historyItems);
        historyAdapter.openLoadAnimation();
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        rvSearchHistory.setAdapter(historyAdapter);
        rvSearchHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a history row re-runs that query and writes it into the box.
                SearchLabelItem item = (SearchLabelItem) adapter.getItem(position);
                search(item.getName(), true);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.iv_search_history_delete:

                        // The row is removed from the database and from the in-memory list, then
                        // the whole list is redrawn.
                        labelItemDao.delete(historyItems.get(position));
                        historyItems.remove(historyItems.get(position));
                        adapter.notifyDataSetChanged();

                        break;
                }
            }
        });
    }

    private void setupSuggestList() {

        suggestItems = new ArrayList<>();
        suggestAdapter = new SearchSuggestAdapter(suggestItems);
        suggestAdapter.openLoadAnimation();
        rvSearchSuggest.setLayoutManager(new LinearLayoutManager(this));
        rvSearchSuggest.setAdapter(suggestAdapter);
        rvSearchSuggest.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Selecting a suggestion runs it as a full search and writes it into the box.
                SearchLabelItem item = (SearchLabelItem) adapter.getItem(position);

                search(item.getName(), true);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void search(String input, boolean fillInput) {

        // Empty input does nothing: nothing is saved and no request is sent.
        if (!TextUtils.isEmpty(input)) {

            // 填充文本框
            if (fillInput) {
                // setText fires the TextWatcher, which switches to the suggestion panel and starts
                // a suggestion request. performSearch runs afterwards and hides that panel again,
                // so it must come after this call.
                etSearchText.setText(input);
            }

            // 将焦点设置到文本末尾
            Editable text = etSearchText.getText();
            // Moves the cursor to the end so further typing appends to the query.
            Selection.setSelection(text, text.length());

            // 保存到本地
            SearchLabelItem labelItem = new SearchLabelItem();
            labelItem.setName(input);
            // The query is stored before any request is sent, so it shows in history even if the
            // search fails.
            labelItemDao.insertOrReplace(labelItem);

            // 执行搜索
            performSearch(input);

            // 关闭键盘
            toggleKeyboard(false);
        }
    }

    private void setupMagazineHeader() {

        // Inflated once and reused for every search; showSuggestPanel and showHistory detach it,
        // and the next first-page load attaches it again.
        headerView = getLayoutInflater().inflate(R.layout.view_serach_magazine, null);
        tvSearchMagazine = (ZhTextView) ViewUtils.findView(headerView, R.id.tv_search_magazine);
        rvSearchMagazine = (RecyclerView) ViewUtils.findView(headerView, R.id.rv_search_magazine);

        magazineItems = new ArrayList<>();
        magazineAdapter = new SimpleResourceAdapter(magazineItems);
        magazineAdapter.openLoadAnimation();
        // The magazine row pages horizontally through its own load-more listener, separate from
        // the article list.
        magazineAdapter.setOnLoadMoreListener(new ResourceLoadMoreListener());
        magazineAdapter.setLoadMoreView(new LoadMoreFooterView());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSearchMagazine.setLayoutManager(manager);
        rvSearchMagazine.setAdapter(magazineAdapter);
        rvSearchMagazine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                SimpleResource item = (SimpleResource) adapter.getItem(position);

                // Opens the magazine screen using both the resource id and the resource list id of
                // the tapped item.
                MagazineActivity.start(SearchActivity.this, item.getResourceId(), item.getResourceListId());
            }
        });

    }

    private void setupArticleList() {

        // finishLoading installs emptyView when both result lists come back empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_serach_empty, null);
        articleTitleView = getLayoutInflater().inflate(R.layout.view_serach_item_title, null);
        tvSearchArticleTitle = (ZhTextView) ViewUtils.findView(articleTitleView, R.id.tv_search_title);

        articleItems = new ArrayList<>();
        articleAdapter = new SearchArticleAdapter(articleItems);
        articleAdapter.openLoadAnimation();
        articleAdapter.setOnLoadMoreListener(new ArticleLoadMoreListener());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvSearchArticle.setLayoutManager(manager);
        rvSearchArticle.setAdapter(articleAdapter);
        rvSearchArticle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleArticle article = (SimpleArticle) adapter.getItem(position);
                Logger.d((Object) ("Article --> " + article.toString()));
                ArticleActivity.start(SearchActivity.this, article);
            }
        });
    }

    @Override
    protected void loadData() {

        // Hot-word tags are fetched once, starting at 0 and taking 10.
        loadHotWords(0, 10);
    }

    @Override
    public void onRefresh() {
        // With no active query, the spinner started by the swipe gesture is stopped. Otherwise
        // both first pages are reloaded without attaching headers again.
        if (TextUtils.isEmpty(keyword)) {
            srlSearch.setRefreshing(false);
        } else {
            reloadResults();
        }
    }

    /**
     * 执行搜索
     *
     * @param keyword 关键字
     */
    private void performSearch(String keyword) {

        // keyword must be set before the requests, because loadResources and loadArticles read the
        // field for their parameters and titles. Incrementing searchGeneration makes any response
        // still in flight from an earlier query be ignored.
        this.keyword = keyword;
        searchGeneration++;

        srlSearch.setRefreshing(true);
        srlSearch.setVisibility(View.VISIBLE);

        suggestAdapter.getData().clear();
        suggestAdapter.notifyDataSetChanged();
        llSearchSuggest.setVisibility(View.GONE);

        rvSearchArticle.setVisibility(View.VISIBLE);

        // Both first pages are requested with refresh and showListTitle true, so the headers are
        // attached when data arrives.
        loadResources(0, true, true);
        loadArticles(0, true, true);
    }

    /**
     * 重新加载搜索结果，不显示其他View
     */
    private void reloadResults() {

        // showListTitle is false because the headers are already attached from the first load.
        loadResources(0, true, false);
        loadArticles(0, true, false);
    }

    /**
     * 显示搜索建议列表
     */
    private void showSuggestPanel() {

        // Leaving results for suggestions stops the spinner and increments searchGeneration, so
        // late result responses are dropped.
        if (srlSearch.isRefreshing()) {
            srlSearch.setRefreshing(false);
        }

        srlSearch.setVisibility(View.GONE);
        keyword = null;
        searchGeneration++;

        suggestAdapter.getData().clear();
        suggestAdapter.notifyDataSetChanged();
        llSearchSuggest.setVisibility(View.VISIBLE);

        rvSearchArticle.setVisibility(View.GONE);

        magazineAdapter.getData().clear();
        // Headers are detached so the next first-page load adds each one only once.
        magazineAdapter.removeAllHeaderView();
        magazineAdapter.notifyDataSetChanged();

        articleAdapter.getData().clear();
        articleAdapter.removeAllHeaderView();
        articleAdapter.notifyDataSetChanged();
    }

    private void showHistory() {

        // Clearing the text fires the TextWatcher, which calls showHistory again with an empty
        // box; the nested call does the full reset, and this call then repeats the same steps.
        if (etSearchText.getText().toString().length() > 0) {
            etSearchText.setText("");
        }

        if (srlSearch.isRefreshing()) {
            srlSearch.setRefreshing(false);
        }

        srlSearch.setVisibility(View.GONE);
        keyword = null;

        suggestAdapter.getData().clear();
        suggestAdapter.notifyDataSetChanged();
        llSearchSuggest.setVisibility(View.GONE);

        rvSearchArticle.setVisibility(View.GONE);

        magazineAdapter.getData().clear();
        magazineAdapter.removeAllHeaderView();
        magazineAdapter.notifyDataSetChanged();

        articleAdapter.getData().clear();
        articleAdapter.removeAllHeaderView();
        // Turns off the empty view so the cleared list does not show the no-results view;
        // finishLoading turns it on again when a search finds nothing.
        articleAdapter.isUseEmpty(false);
        articleAdapter.notifyDataSetChanged();

        historyItems.clear();
        // 加载本地搜索历史
        historyItems.addAll(labelItemDao.queryBuilder().orderDesc(SearchLabelItemDao.Properties.AutoId).list());
        if (historyItems == null || historyItems.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        } else {
            llSearchHistory.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_search_cancel, R.id.tv_search_history_clear})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_search_cancel:

                // Cancel behaves exactly like the back key.
                handleBack();

                break;

            case R.id.tv_search_history_clear:
                // 清空历史记录
                confirmClearHistory();
                break;
        }
    }

    private void confirmClearHistory() {

        // The dialog opens only when there is history to clear.
        if (historyItems != null && historyItems.size() != 0) {

            if (clearHistoryDialog == null) {
                AppAlertDialog.AppAlertDialogBuilder builder = new AppAlertDialog.AppAlertDialogBuilder(this);

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming deletes every stored query, then empties the list and hides
                        // the history section.
                        labelItemDao.deleteAll();
                        historyItems.clear();
                        historyAdapter.notifyDataSetChanged();
                        llSearchHistory.setVisibility(View.GONE);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage("是否清空所有搜索历史");

                clearHistoryDialog = builder.create();
            }

            clearHistoryDialog.show();
        }
    }

    private class ResourceLoadMoreListener implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Requests the next magazine page starting after the items already loaded; refresh
            // false makes the results append.
            loadResources(resourceLoadedCount, false, false);
        }
    }

    private class ArticleLoadMoreListener implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Requests the next article page from articleLoadedCount, appending rather than
            // replacing.
            loadArticles(articleLoadedCount, false, false);
        }
    }

    /**
     * 加载热门搜索标签
     */
    private void loadHotWords(int start, int take) {

        // A successful reply replaces the whole tag list; a failed one is only logged and the old
        // tags stay.
        ApiRequest.getInstance().path("hotwords").param("start", start).param("take", take).callback(new ListRequestCallback<SearchLabelItem>(SearchLabelItem.class) {
            @Override
            public void onSuccess(List<SearchLabelItem> dataList, int total) {
                if (dataList != null) {
                    Logger.d((Object) dataList.toString());
                    hotWordsTotal = total;
                    labelItems.clear();
                    labelItems.addAll(dataList);
                    tagAdapter.notifyDataChanged();
                } else {
                    Logger.d((Object) "NO DATA");
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger.d((Object) errorMessage.toString());
            }
        }).execute();
    }

    /**
     * 加载搜索联想建议
     *
     * @param key 关键字
     */
    private void loadSuggestions(String key) {

        // 设置联想建议
        suggestAdapter.setKeyword(key);

        // A successful reply replaces the suggestion data; an error is only logged and the
        // previous suggestions stay.
        ApiRequest.getInstance().path("keywords").param("keyword", key).callback(new ListRequestCallback<SearchLabelItem>(SearchLabelItem.class) {
            @Override
            public void onSuccess(List<SearchLabelItem> dataList, int total) {
                if (dataList != null) {
                    suggestAdapter.setNewData(dataList);
                } else {
                    suggestItems.clear();
                    Logger.d((Object) "NO DATA");
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                Logger.d(errorMessage);
            }
        }).execute();
    }

    /**
     * 加载期刊搜索结果
     *
     * @param start         开始位置
     * @param refresh       是否刷新
     * @param showListTitle 是否显示列表标题
     */
    private void loadResources(int start, boolean refresh, boolean showListTitle) {

        // Clearing the flag makes finishLoading wait for this request. The captured generation
        // lets the callbacks detect that a newer search or a cleared result state has started
        // since then.
        resourceLoaded = false;
        final int generation = searchGeneration;

        ApiRequest.getInstance().path("searchresource").param("resourceName", keyword).param("resourceType", 1).param("start", start)
                .param("take", RESOURCE_PAGE_SIZE).callback(new ListRequestCallback<SimpleResource>(SimpleResource.class) {
            @Override
            public void onSuccess(List<SimpleResource> dataList, int total) {
                if (generation != searchGeneration) {
                    return;
                }
                // A null or empty page counts as no data.
                if (dataList != null && dataList.size() > 0) {


                    resourceTotal = total;

                    // A first page sets the title, attaches the header at index 0 when asked,
                    // replaces the data and resets the count to the page size. A later page only
                    // appends and adds to the count.
                    if (refresh) {
                        tvSearchMagazine.setText("包含\"" + keyword + "\"的杂志");
                        if (showListTitle) {
                            articleAdapter.addHeaderView(headerView, 0);
                        }
                        magazineAdapter.setNewData(dataList);
                        resourceLoadedCount = dataList.size();
                        resourceLoaded = true;

                        finishLoading();
                    } else {
                        magazineAdapter.addData(dataList);
                        resourceLoadedCount += dataList.size();
                        magazineAdapter.loadMoreComplete();
                    }

                    // Example: with a total of 12, the first page of 10 leaves load-more open and
                    // the second page of 2 makes 12, which ends it.
                    if (resourceLoadedCount >= resourceTotal) {
                        magazineAdapter.loadMoreEnd(true);
                    }

                } else {
                    // An empty first page still marks this half as settled so the spinner can
                    // stop; an empty later page ends load-more.
                    if (refresh) {
                        resourceLoaded = true;

                        finishLoading();
                    } else {
                        magazineAdapter.loadMoreEnd(true);
                    }
                    Logger.d((Object) "NO DATA");
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (generation != searchGeneration) {
                    return;
                }
                // A failed later page puts the adapter's footer in its failed state; a failed
                // first page counts as settled so the spinner is not left running.
                if (!refresh) {
                    magazineAdapter.loadMoreFail();
                } else {
                    resourceLoaded = true;
                    finishLoading();
                }
            }
        }).execute();
    }

    /**
     * 加载文章搜索结果
     *
     * @param start         开始位置
     * @param refresh       是否刷新
     * @param showListTitle 是否显示列表标题
     */
    private void loadArticles(int start, boolean refresh, boolean showListTitle) {

        articleLoaded = false;
        final int generation = searchGeneration;

        ApiRequest.getInstance().path("searcharticle").param("keyword", keyword).param("start", start).param("take", ARTICLE_PAGE_SIZE)
                .callback(new ListRequestCallback<SearchArticle>(SearchArticle.class) {
                    @Override
                    public void onSuccess(List<SearchArticle> dataList, int total) {
                        // Same generation check as the magazine request: replies for an older or
                        // cleared search are ignored.
                        if (generation != searchGeneration) {
                            return;
                        }

                        if (dataList != null && dataList.size() > 0) {
                            Logger.d((Object) dataList.toString());

                            articleTotal = total;

                            // A first page sets the title, attaches the header when asked,
                            // replaces the data and resets the count. A later page appends and
                            // adds to articleLoadedCount.
                            if (refresh) {
                                tvSearchArticleTitle.setText("包含\"" + keyword + "\"的文章");
                                if (showListTitle) {
                                    articleAdapter.addHeaderView(articleTitleView, 1);
                                }
                                articleAdapter.setNewData(dataList);
                                articleLoadedCount = dataList.size();
                                articleLoaded = true;
                                finishLoading();
                            } else {
                                articleAdapter.addData(dataList);
                                articleLoadedCount += dataList.size();
                                articleAdapter.loadMoreComplete();
                            }


                            // Load-more ends once the articles loaded reach the server total, for
                            // example 20 of 20.
                            if (articleLoadedCount >= articleTotal) {
                                articleAdapter.loadMoreEnd();
                            }
                        } else {
                            // An empty first page settles this half for finishLoading; an empty
                            // later page ends load-more.
                            if (refresh) {
                                articleLoaded = true;
                                finishLoading();
                            } else {
                                articleAdapter.loadMoreEnd();
                            }
                            Logger.d((Object) "NO DATA");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        Logger.d((Object) errorMessage.toString());

                        // A later-page error shows the footer's failed state; a first-page error
                        // only marks this half as settled.
                        if (!refresh) {
                            articleAdapter.loadMoreFail();
                        } else {
                            articleLoaded = true;
                            finishLoading();
                        }
                    }
                }).execute();
    }

    private void toggleKeyboard(boolean open) {
        if (open) {
            inputMethodManager.showSoftInput(etSearchText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(etSearchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 加载完毕后调用该方法进行关闭Refresh View
     */
    private void finishLoading() {
        // Called after each first-page response but acts only once both flags are set, so the
        // slower request decides when the spinner stops. Example: if magazines return 0 items and
        // articles return 0 items, the empty view appears; if either list has items, it does not.
        if (resourceLoaded && articleLoaded) {
            srlSearch.setRefreshing(false);

            if (articleAdapter.getData().size() == 0 && magazineAdapter.getData().size() == 0) {
                articleAdapter.isUseEmpty(true);
                articleAdapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * 处理返回
     */
    private void handleBack() {
        // An empty box leaves the screen. If there is text, it is cleared and history is shown, so
        // a second press then exits.
        if (TextUtils.isEmpty(etSearchText.getText().toString())) {
            finish();
        } else {
            showHistory();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean handled = false;

        // Back is handled here on key-up and consumed; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }
}
