/*
 * Runs the search screen, which has two tab pages: magazines (category 0) and articles (category
 * 1). Each page is a RelativeLayout that stacks a plain list carrying the hot-word header under an
 * XListView that holds results. Typing, tapping a category word, a history word or a scan result,
 * or pressing Enter calls search(), which stamps a fresh random token and sends a page-1 request.
 * Only replies whose token still matches fill the lists, and load-more appends later pages. Up to
 * eight history words, newest first, are Base64-serialized into this activity's preferences under
 * "historys".
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.adapter.ContentAdapter;
import com.galleza.dy.lydingyue.adapter.MagazineListAdapter;
import com.galleza.dy.lydingyue.engine.SearchEngine;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.xlist.XListView;
import com.galleza.dy.lydingyue.view.xtag.TagSlide;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SearchActivity2 extends BaseActivity implements XListView.XListViewListener, TagSlide.TagSlideCallback{

    public EditText searchInput;
    public ListView searchResultList;
    public View hotWordsView;
    public List<TextView> categoryItems;
    public ListView contentResultList;
    private View backButton;
    private XListView magazineListView;
    private XListView contentListView;
    private SearchEngine searchEngine;
    private LinearLayout hotHeaderLayout;
    private View moreCategoryView;
    private SharedPreferences preferences;
    private View historyContainer;
    private TextView moreHistoryView;
    private ListView historyListView;
    private View scanButton;
    private ImageView noResultView;
    private View searchStartView;
    private MagazineListAdapter magazineAdapter;
    private ContentAdapter contentAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Random value replaced by every search() and onLoadMore(). Handlers keep the value from
     * request time and update lists only while it still equals this one, so a slower, older reply
     * cannot overwrite newer results.
     */
    private double searchToken;
    /**
     * 0 selects the magazine tab and 1 the article tab. It is passed to searchEngine.search and
     * captured by each handler, which uses it to route the reply.
     */
    private int category = 0;
    /**
     * Lets cutType rerun the search only when the selected tab really changes.
     */
    private int lastCategory = 0;
    /**
     * Last magazine page loaded. A fresh search reply resets it to 1, a non-empty load-more reply
     * adds 1, and onLoadMore requests this value plus 1.
     */
    private int magazinePage = 1;
    private int contentPage = 1;
    /**
     * Encoded, lowercased keyword of the last non-empty search(). onLoadMore reuses it, so later
     * pages are fetched for the same query.
     */
    private String searchKeyword;
    /**
     * Backing list of magazineAdapter. LoadMoreHandler appends to it in place and then notifies
     * the adapter.
     */
    private List<Magazine> magazineResults;
    private List<Content> contentResults;
    private List<View> pageViews;
    
    TagSlide tagSlide;
    /**
     * False shows at most two history words plus a "more" link. True shows every word and relabels
     * the link as clear-all, and a further click on it empties the history.
     */
    boolean showingClearAll = false;
	/**
	 * Newest word first, capped at eight by saveHistory. It is replaced wholesale on load, clear
	 * and trim, which is why the adapter holds visibleHistory instead.
	 */
	List<String> historyList = new ArrayList<String>();
    /**
     * The history adapter's own list. refreshHistoryView clears and refills it from historyList,
     * so replacing historyList never needs a new adapter.
     */
    private List<String> visibleHistory = new ArrayList<String>();
    /**
     * Set around setText in SuggestionListener so the TextWatcher skips the search that setText
     * would otherwise trigger.
     */
    boolean suppressSearch = false;
    boolean firstCategory = true;
	/**
	 * Latest scroll state reported by either result list through the shared ScrollListener.
	 */
	int scrollState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setSwipeBack();
		setContentView(R.layout.activity_search);
		backButton = this.findViewById(R.id.search_back);
		searchInput = (EditText) this.findViewById(R.id.edit_search);
		scanButton = this.findViewById(R.id.search_scan);
		historyListView = (ListView) this.findViewById(R.id.search_history);
		searchStartView = this.findViewById(R.id.search_start);
		historyContainer = this.findViewById(R.id.search_history_view);
		hotWordsView = this.findViewById(R.id.search_hot);
		moreHistoryView = (TextView) this.findViewById(R.id.history_more);
		// The hot-word panel starts hidden, and moreCategoryView toggles it.
		hotWordsView.setVisibility(View.INVISIBLE);
		/* Category Items */ categoryItems = new ArrayList<TextView>();
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_1));
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_2));
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_3));
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_4));
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_5));
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_6));
		categoryItems.add((TextView) this.findViewById(R.id.cate_item_7));
		moreCategoryView = findViewById(R.id.cate_item_8);
		searchInput.setTypeface(AppConfig.inputTypeface);

		// 期刊列表
		magazineListView = new XListView(this, AppUtils.dpToPx(35));
		magazineListView.setSelector(R.color.transparent);
		magazineListView.setDividerHeight(0);
        // Both result lists report refresh and load-more to this activity. The activity tells them
        // apart by the current category, not by which view called.
        magazineListView.setXListViewListener(this);
		// 文章列表
		contentListView = new XListView(this, AppUtils.dpToPx(35));
		contentListView.setSelector(R.color.transparent);
		contentListView.setDividerHeight(0);
        contentListView.setXListViewListener(this);
		
        tagSlide = (TagSlide)findViewById(R.id.tag);
        
		// These plain lists only carry the hot-word header. They are shown while the query is
		// empty and hidden once results or the no-result image appear.
		searchResultList = new ListView(this);
		contentResultList = new ListView(this);
		searchResultList.setDividerHeight(0);
		contentResultList.setDividerHeight(0);
        //Pages
        RelativeLayout magazinePage = new RelativeLayout(this);
        // The result list is added at index 1, after the header list, so it draws on top of it in
        // the same page.
        magazinePage.addView(searchResultList, 0);
        magazinePage.addView(magazineListView, 1);

        RelativeLayout contentPage = new RelativeLayout(this);
        contentPage.addView(contentResultList, 0);
        contentPage.addView(contentListView, 1);

		/* Hot tag words */
		hotHeaderLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.search_hot_header, null);
		noResultView = (ImageView) this.findViewById(R.id.search_no_result);
		noResultView.setVisibility(View.GONE);
		
		searchResultList.addHeaderView(hotHeaderLayout);
		contentResultList.addHeaderView(hotHeaderLayout);
		hotHeaderLayout.setOnClickListener(new SearchActivity2HotListener(this));
		
		// The engine is initialised with this activity before its first request, which fetches hot
		// words for category 0.
		searchEngine = ServiceLocator.getService(SearchEngine.class);
		searchEngine.init(this);
		searchEngine.getHotWords(0);
		pageViews = new ArrayList<View>();
		pageViews.add(magazinePage);
		pageViews.add(contentPage);
		// Page order matters: index 0 is the magazine page (first tab, category 0) and index 1 the
		// article page (second tab, category 1).
		tagSlide.bindPages(pageViews, this);
		// loadHistory assigns preferences, which persistHistory needs, so it must run before any
		// history can be saved.
		loadHistory();
		bindListeners();
	}

	private void bindListeners() {
		moreCategoryView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the hot-word panel between INVISIBLE and VISIBLE on each click.
				if (hotWordsView.getVisibility() == View.INVISIBLE) {
					hotWordsView.setVisibility(View.VISIBLE);
				} else {
					hotWordsView.setVisibility(View.INVISIBLE);
				}
			}
		});
		for (TextView textView : categoryItems) {
			// Each category word gets its own listener that holds its TextView, so a click
			// searches for that view's text.
			textView.setOnClickListener(new SuggestionListener(textView));
		}
		// Two-step clear: the first click expands the history, the second clears it.
		moreHistoryView.setOnClickListener(new ClearListener());
		scanButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SearchActivity2.this,
						MipcaActivityCapture.class);
				intent.putExtra("scan", true);
				// Request code 1 matches the case in onActivityResult, which reads the "word"
				// extra.
				SearchActivity2.this.startActivityForResult(intent, 1);
			}
		});
		magazineListView.setFocusable(true);
		magazineListView.setFocusableInTouchMode(true);
		// Every text change searches immediately unless suppressed, so typing sends one request
		// per edit and only the newest token's reply is shown.
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (suppressSearch) {
					return;
				}
				search(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ScrollListener scrollListener = new ScrollListener();
		magazineListView.setOnScrollListener(scrollListener);
		contentListView.setOnScrollListener(scrollListener);
	}

	class SuggestionListener implements OnClickListener {
		TextView textView;

		SuggestionListener(TextView textView) {
			super();
			this.textView = textView;
		}

		@Override
		public void onClick(View view) {
			// Bracketing setText with suppressSearch stops the watcher from searching.
			// hideKeyboardAndSearch then saves the word to history and searches once.
			suppressSearch = true;
			String text = textView.getText().toString();
			searchInput.setText(text);
			suppressSearch = false;
			hotWordsView.setVisibility(View.INVISIBLE);
			hideKeyboardAndSearch();
		}

	}

	class HistoryFillListener implements OnClickListener {
		String word = null;

		HistoryFillListener(String word) {
			super();
			this.word = word;
		}

		@Override
		public void onClick(View v) {
			// This setText is not suppressed, so the watcher searches and hideKeyboardAndSearch
			// searches again with a newer token. Only that second reply is shown.
			searchInput.setText(word);
			hideKeyboardAndSearch();
		}
	}

	class HistoryClickListener implements OnClickListener {
		String word = null;

		HistoryClickListener(String word) {
			super();
			this.word = word;
		}

		@Override
		public void onClick(View v) {
			// Delete button of a history row removes that word, then redraws and saves the
			// history.
			removeHistory(word);
		}

	}
	
    public void search(Editable s) {
        /*搜索流程控制，发起网络搜索请求*/
        searchToken = Math.random();
        if (s.length() != 0){
            searchStartView.setVisibility(View.INVISIBLE);
            searchKeyword = s.toString();
            try {
                // Encoding comes before lowercasing, so spaces become '+' and the case is folded
                // after escaping. For example, "A B" becomes "A+B" and then "a+b".
                searchKeyword = URLEncoder.encode(searchKeyword, "UTF-8");
                searchKeyword = searchKeyword.toLowerCase();
            } catch (UnsupportedEncodingException e) {
                // If encoding throws, searchKeyword keeps the raw input text.
                e.printStackTrace();
            }

            // A new search always asks for page 1. The handler keeps this token and category.
            searchEngine.search(new SearchResultHandler(searchToken, category), searchKeyword, 1, category);
        } else {
            //搜索内容为空，显示热门词
            magazineListView.setVisibility(View.INVISIBLE);
            searchResultList.setVisibility(View.VISIBLE);
            contentListView.setVisibility(View.INVISIBLE);
            contentResultList.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.INVISIBLE);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// The scanned word's setText also fires the TextWatcher, and hideKeyboardAndSearch
				// then saves it and searches again.
				String word = data.getStringExtra("word");
				searchInput.setText(word);
				hideKeyboardAndSearch();
			}
			break;

		default:
			break;
		}
	}

	private void loadHistory() {
		// Mode 0 gives preferences private to this activity.
		preferences = getPreferences(0);
		String savedHistory = preferences.getString("historys", "");
		historyAdapter = new HistoryAdapter(R.layout.item_search_history,
				visibleHistory);
		try {
			// If deserializing throws, the adapter is never attached and historyList keeps its
			// empty initial list.
			historyList = AppUtils.deserializeFromBase64(savedHistory);
			historyListView.setAdapter(historyAdapter);
			refreshHistoryView();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void removeHistory(String word) {
		// Removes the first equal entry, redraws the list, then persists it.
		historyList.remove(word);
		refreshHistoryView();
		persistHistory();
	}

	public class HistoryAdapter extends BaseArrayAdapter<String> {

		private int layoutId;

		public HistoryAdapter(int resource, List<String> objects) {
			super(SearchActivity2.this, resource, objects);
			this.layoutId = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String history = getItem(position);
			// Rows are recycled, so both click listeners are rebound on every call to act on the
			// word the row currently shows.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						layoutId, null);
			}
			TextView historyView = (TextView) convertView
					.findViewById(R.id.search_history_word);
			View deleteButton = convertView.findViewById(R.id.delete_history);
			deleteButton.setOnClickListener(new HistoryClickListener(history));
			historyView.setText(history);
			historyView.setOnClickListener(new HistoryFillListener(history));
			return convertView;
		}

	}

	class ClearListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The first click expands to the full list, and the second replaces the history with
			// an empty list, saves it and collapses again. Both paths redraw.
			if (!showingClearAll) {
				showingClearAll = true;
			} else {
				// 清除历史记录
				historyList = new ArrayList<String>();
				persistHistory();
				showingClearAll = false;
			}
			refreshHistoryView();
		}

	}

	final void refreshHistoryView() {
		// The adapter's list is rebuilt from scratch on each call, so it always mirrors
		// historyList's current contents.
		visibleHistory.clear();
		if (historyList.size() == 0) {
			historyContainer.setVisibility(View.GONE);
		} else {
			historyContainer.setVisibility(View.VISIBLE);
			if (showingClearAll) {
				visibleHistory.addAll(historyList);
				moreHistoryView.setText("清除历史");
			} else {
				// Collapsed view example: with 5 words, the first 2 are shown and the link is
				// visible. With 2 or fewer, all are shown and the link is hidden.
				if (historyList.size() <= 2) {
					visibleHistory.addAll(historyList);
					moreHistoryView.setVisibility(View.GONE);
				} else {
					visibleHistory.addAll(historyList.subList(0, 2));
					moreHistoryView.setVisibility(View.VISIBLE);
				}
			}
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugLog.debugLog("键盘", event.getKeyCode() + "");
		// Any Enter key event is consumed and starts a search, so the input never receives it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			hideKeyboardAndSearch();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	final void hideKeyboardAndSearch() {
		DebugLog.debugLog("键盘", "1");
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// When the input method manager is not active, nothing happens: no history save and no
		// search.
		if (manager.isActive()) {
			DebugLog.debugLog("键盘", "2");
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);
			// History is saved before the search, so the word is recorded even if the request
			// fails.
			saveHistory();
			search(searchInput.getText());
		}
	}

	private void saveHistory() {
		String search = searchInput.getText().toString();
		if (TextUtils.isEmpty(search)) {
			return;
		}
		
		// Moves an existing equal word to the front instead of duplicating it. The break right
		// after remove keeps the loop from iterating a modified list.
		for (String his : historyList) {
			if (his.equals(search)) {
				historyList.remove(his);
				break;
			}
		}
		historyList.add(0, search);
		// Example: a ninth word pushes the list to 9 entries, and the copy keeps indexes 0 to 7,
		// dropping the oldest. Copying into a new ArrayList stops historyList from being a view of
		// the old list.
		if (historyList.size() > 8) {
			List<String> subList = historyList.subList(0, 8);
			historyList = new ArrayList<String>();
			historyList.addAll(subList);
		}
		persistHistory();
	}

	final void persistHistory() {
		// Depends on preferences set by loadHistory. The whole list is serialized and committed
		// synchronously each time.
		SharedPreferences.Editor editor = preferences.edit();
		try {
			String historyToStore = AppUtils.serializeToBase64(historyList);
			editor.putString("historys",
					historyToStore).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/* 搜索结果处理类 */
	class SearchResultHandler extends AsyncHttpResponseHandler {
        /**
         * Captured at request time, so the reply is routed to the tab it was sent for even if the
         * user has switched tabs since.
         */
        int category;
        double searchToken;

        SearchResultHandler(double token, int cat) {
            this.searchToken = token;
            this.category = cat;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] ret) {


            // Runs before the token check, so even a stale reply resets the page counter to 1 and
            // stops the refresh spinner.
            if (category == 0){
                magazinePage = 1;
                magazineListView.stopRefresh();
            } else {
                contentPage = 1;
                contentListView.stopRefresh();
            }

            if (searchToken == SearchActivity2.this.searchToken){

                if (category == 0){
                    // Load-more is turned off first and turned back on only for more than 8
                    // results. For example, 10 results enable it and exactly 8 leave it off.
                    magazineListView.setPullLoadEnable(false);
                    
                    // A null or empty list shows the no-result image in place of both lists.
                    magazineResults = searchEngine.searchResponseToMagazines(new String(ret));

                    if (magazineResults == null || magazineResults.size() == 0){
                        magazineListView.setVisibility(View.INVISIBLE);
                        searchResultList.setVisibility(View.INVISIBLE);
                        noResultView.setVisibility(View.VISIBLE);
                    } else {
                        searchResultList.setVisibility(View.INVISIBLE);
                        noResultView.setVisibility(View.INVISIBLE);
                        magazineListView.setVisibility(View.VISIBLE);
                        // Each fresh search gets a new adapter over the new list, replacing the
                        // previous results.
                        magazineAdapter = new MagazineListAdapter(SearchActivity2.this,
                                R.layout.magazine_list_item, magazineResults, true);
                        magazineListView.setAdapter(magazineAdapter);
                        if (magazineResults.size() > 8){
                            magazineListView.setPullLoadEnable(true);
                        }
                    }
                } else if (category == 1){
                    contentListView.setPullLoadEnable(false);
                    contentResults =searchEngine.searchResponseTContents(new String(ret));
                    if (contentResults.size() == 0){
                        contentListView.setVisibility(View.INVISIBLE);
                        contentResultList.setVisibility(View.INVISIBLE);
                        noResultView.setVisibility(View.VISIBLE);
                    } else {
                        contentResultList.setVisibility(View.INVISIBLE);
                        noResultView.setVisibility(View.INVISIBLE);
                        contentListView.setVisibility(View.VISIBLE);
                        contentAdapter = new ContentAdapter(SearchActivity2.this, R.layout.collect_itme, contentResults);
                        contentListView.setAdapter(contentAdapter);
                        if (contentResults.size() > 8){
                            contentListView.setPullLoadEnable(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed search leaves the lists' visibility and contents as they were. It only
            // turns off load-more and stops the spinner.
            if (category == 0){
                magazineListView.setPullLoadEnable(false);
                magazineListView.stopRefresh();
            } else {
                contentListView.setPullLoadEnable(false);
                contentListView.stopRefresh();
            }
        }


	}

	/* 分页加载处理类 */
	class LoadMoreHandler extends AsyncHttpResponseHandler {
        int category;
        double searchToken;

        LoadMoreHandler(double token, int cat){
            this.searchToken = token;
            this.category = cat;
        }


        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] ret) {
            // Spinners stop for every reply, stale or not, before the token check.
            if (category == 0){
                magazineListView.stopRefresh();
                magazineListView.stopLoadMore();
            } else {
                contentListView.stopRefresh();
                contentListView.stopLoadMore();
            }

            if (searchToken == SearchActivity2.this.searchToken){
                if (category == 0){
                    List<Magazine> magazines = searchEngine.searchResponseToMagazines(new String(ret));

                    // An empty page shows a "last page" toast and leaves magazinePage unchanged.
                    if (magazines == null || magazines.size() == 0){
                        Toast.makeText(MyApp.getInstance(), "已经加载到最后一页", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The counter advances only when items arrive. After a search it is 1,
                    // load-more asks for 2, and success sets it to 2, so the next request asks for
                    // 3.
                    magazinePage += 1;
                    // Appends to the list the adapter already holds, then refreshes it in place.
                    magazineResults.addAll(magazines);
                    magazineAdapter.notifyDataSetChanged();

                }
                else if (category == 1){
                    List<Content> contents = searchEngine.searchResponseTContents(new String(ret));


                    if (contents.size() == 0){
                        Toast.makeText(MyApp.getInstance(), "已经加载到最后一页", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    contentPage += 1;
                    contentResults.addAll(contents);
                    contentAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {

            // Failure stops only the load-more spinner and leaves the page counter unchanged, so a
            // retry asks for the same page.
            if (category == 0){
                magazineListView.stopLoadMore();
            } else {
                contentListView.stopLoadMore();
            }
            Toast.makeText(MyApp.getInstance(), "网络出错请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }	
	}

    /* 顶部标签绑定事件 */
	@Override
	public void onFirstTabSelected() {
        cutType(0);
	}

	@Override
	public void onSecondTabSelected() {
        cutType(1);
	}

    public void cutType(int which) {
        // Any tab tap first hides the no-result image.
        noResultView.setVisibility(View.INVISIBLE);
        if (!firstCategory) {
            firstCategory = true;
            tagSlide.showTagBar();
        }
        DebugLog.debugLog("点击", which + "");
        category = which;
        // A new search runs only on a real tab change, using the current input for the new
        // category. Both result lists stay hidden until its reply shows one of them.
        if (lastCategory != category) {
            lastCategory = category;
            search(searchInput.getText());

            magazineListView.setVisibility(View.INVISIBLE);
            contentListView.setVisibility(View.INVISIBLE);
        }
    }	
	//刷新
	@Override
	public void onRefresh() {
		// Pull-to-refresh is simply a fresh page-1 search with the current input.
		search(searchInput.getText());
	}
    //加载更多
	@Override
	public void onLoadMore() {
        // A new token makes any pending search or earlier load-more reply stale.
        searchToken = Math.random();

        int page;
        if (category == 0){
            page = magazinePage + 1;
        } else {
            page = contentPage + 1;
        }


        // Uses the stored searchKeyword, not the current input, so the next page belongs to the
        // last search that was sent.
        searchEngine.search(new LoadMoreHandler(searchToken, category), searchKeyword, page, category);
	}

	//滑动状态监听
    class ScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
            scrollState = state;
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

        }

    }




}
