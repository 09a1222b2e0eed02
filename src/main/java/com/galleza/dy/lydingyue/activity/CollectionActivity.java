/*
 * Shows a paged list of favorites for a collection that the launching screen passes in through
 * setCollection. FavoriteDataManager loads pages and reports result codes to onResult. onResult
 * stops the spinner and updates the list, the empty image and the footer. The adapter wraps the
 * manager's own data list. The swipe menu is attached only when the "isMe" extra is true.
 * AppFlags.needCollectionRefresh triggers a reload on resume.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.AppFlags;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.CollectionAdapter;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.social.manager.FavoriteDataManager;
import com.galleza.dy.lydingyue.social.manager.DataManager.DataCallback;
import com.galleza.dy.lydingyue.social.modal.CollectionModel;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;
import com.galleza.dy.lydingyue.view.swipemenulistview.MenuCreator;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenuListView;

public class CollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,DataCallback,MyListView.LoadMoreListener{
	
	SwipeMenuListView listView;

	private ImageView emptyView;
	private MySwipeRefreshLayout refreshLayout;
	private View backButton;
	private TextView titleView;

    CollectionAdapter adapter;
	private FavarticleEngine engine;
    /**
     * This is a static handoff from the launching screen. It must be non-null by onCreate, since
     * its title is read there, and onDestroy clears it once the screen finishes (a screen
     * recreated for a configuration change still reads it).
     */
    private static CollectionModel pendingCollection;
    FavoriteDataManager favoriteManager;
	
	public static void setCollection(CollectionModel collection){
		pendingCollection = collection;
	}

	/**
	 * Attached to the list only for the user's own collection.
	 */
	MenuCreator menuCreator = new CollectionMenuCreator(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		setContentView(R.layout.activity_collection);
		emptyView = (ImageView) findViewById(R.id.no_collect);
		listView = (SwipeMenuListView) findViewById(R.id.collect_data);
		refreshLayout=(MySwipeRefreshLayout) findViewById(R.id.collection_refresh);
		listView.setShieldSwipeRefreshLayout(refreshLayout);
		titleView = (TextView)findViewById(R.id.collect_title);
		refreshLayout.setRefreshing(true);
		refreshLayout.setOnRefreshListener(this);
		engine = ServiceLocator.get(FavarticleEngine.class);
		if (getIntent().getBooleanExtra("isMe", false)){
			listView.setMenuCreator(menuCreator);
		}
		Log.d("CollectFragment","onCreateView");
        listView.setListener(this);
		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new CollectionBackClickListener(this));



        // On a new instance the manager is null, so the manager is created and page 1 is requested
        // once per activity instance.
        if(favoriteManager==null){
            favoriteManager = new FavoriteDataManager(pendingCollection);
            favoriteManager.setCallback(this);
            favoriteManager.loadPage(1);
        }

        titleView.setText(pendingCollection.getTitle());
        // The adapter holds the manager's data list itself, so notifyDataSetChanged is enough to
        // show loaded pages.
        adapter = new CollectionAdapter(CollectionActivity.this, R.layout.collect_itme, favoriteManager.getData());
        listView.setAdapter(adapter);

	}


    private void reloadPage(){
        favoriteManager.loadPage(1);
    }
	
	@Override
	public void onRefresh() {
		// The manager is reset before page 1 is requested.
		favoriteManager.reset();
		reloadPage();
	}

    @Override
    public void onLoadMore() {
        // The next page number comes from the manager. The log reads the index after the request
        // has started.
        favoriteManager.loadPage(favoriteManager.getPageIndex()+1);
        Log.d("更多", favoriteManager.getPageIndex() + "");
    }

    @Override
    public void onResult(int resultCode) {
        refreshLayout.setRefreshing(false);
        // result codes reported by FavoriteDataManager
        switch (resultCode){
            // Both -1 and 0 show the same toast. The spinner is already stopped above.
            case -1:
            case 0:
                Toast.makeText(MyApp.getContext(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                // This checks the total number of items, not the size of the page: with 12 items
                // the footer shows no more, and with 20 or more, load-more stays available.
                if(favoriteManager.getData().size()<20){
                    listView.showNoMore();
                }else{
                    listView.loadComplete();
                }
                adapter.notifyDataSetChanged();
                // Item and menu listeners are set again on every result of this kind.
                setupItemListeners();
                break;
            // An empty result shows the empty image in place of the list.
            case 2:
                listView.showNoMore();
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                break;
            // Code 3 refreshes the list and re-enables loading. Code 4 only marks the end.
            case 3:
                listView.loadComplete();
                adapter.notifyDataSetChanged();
                break;
            case 4:
                listView.showNoMore();
                break;
        }
    }

    private void setupItemListeners() {
		listView.setOnItemClickListener(new CollectionItemClickListener(this));
			
		listView.setOnMenuItemClickListener(new CollectionMenuItemClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared after the reload is requested, so it triggers only one reload.
		if (AppFlags.needCollectionRefresh) {
			reloadPage();
			AppFlags.needCollectionRefresh = false;
		}
		Log.d("onResume","onResume");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (isFinishing()) {
            pendingCollection = null;
        }
	}
}
