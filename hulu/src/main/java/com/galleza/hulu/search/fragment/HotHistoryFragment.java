/*
 * Shows the locally stored search history as a list, newest row id first, and keeps the greenDAO
 * table and the in-memory list in step. loadData uses the DAO opened in initData and the list and
 * adapter built in initView, so it needs both to have run first. Every change goes through the DAO
 * and historyList and then refreshFooter: an item tap, a row delete, an incoming sticky
 * SearchHistory event or the clear dialog. Tapping an item saves it again and opens a user, store
 * or resource screen chosen by its type.
 */
package com.galleza.hulu.search.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.greendao.gen.SearchHistoryDao;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.search.adapter.SearchHistoryAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.galleza.hulu.thor.ResourceRouter;
import com.galleza.hulu.util.GreenDaoManager;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotHistoryFragment extends com.galleza.hulu.common.BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned after
     * initView, so the adapter always sees the same list.
     */
    private List<SearchHistory> historyList;
    private SearchHistoryDao historyDao;
    /**
     * Built on first use by showClearDialog and reused after that.
     */
    AlertDialog confirmDialog;

    /**
     * Clear-history footer, inflated once and added or removed by refreshFooter.
     */
    private View footerView;

    public static HotHistoryFragment newInstance() {
        return new HotHistoryFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        historyDao = GreenDaoManager.getInstance().getDaoSession().getSearchHistoryDao();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        footerView = createFooterView(context);
        historyList = new ArrayList<SearchHistory>();
        historyAdapter = new SearchHistoryAdapter(historyList);
        historyAdapter.openLoadAnimation();
        recyclerView.addItemDecoration(new TopSpaceDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setHeaderAndEmpty(false);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null items are ignored; otherwise the entry is saved again before navigating,
                // which puts it at the front as a recent search.
                SearchHistory history = (SearchHistory) adapter.getItem(position);
                if (history != null) {
                    updateHistory(history, true);
                    int type = history.getResourceType();
                    String rid = history.getResourceId();
                    // Type 66 opens a user page and 88 a store page, both through UserNavigator;
                    // any other type is passed with its id to ResourceRouter.
                    switch (type) {
                        case 66:
                            UserNavigator.openUser(HotHistoryFragment.this.context, rid);
                            break;
                        case 88:
                            UserNavigator.openStore(HotHistoryFragment.this.context, rid);
                            break;
                        default:
                            ResourceRouter.open(HotHistoryFragment.this.context, rid, type);
                            break;
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the delete icon inside a row is handled here; it removes that entry from
                // both the table and the list.
                if (id == R.id.iv_search_history_delete) {
                    SearchHistory history = (SearchHistory) adapter.getItem(position);
                    updateHistory(history, false);
                }
            }
        });
    }

    private View createFooterView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_text_footer, null);
        // The footer text itself is the click target, and onClick routes it to the confirm dialog.
        TextView text = (TextView) rootView.findViewById(R.id.tv_footer_text);
        text.setText("清空历史");
        text.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        historyList.addAll(historyDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.AutoId).list());
        refreshFooter();
        // Registered after the list is filled, so a SearchHistory posted earlier as a sticky event
        // is delivered now and merged into the loaded rows.
        EventBus.getDefault().register(this);
    }

    private void updateHistory(SearchHistory history, boolean save) {
        // Nulls and entries without a resource id are ignored, for saving and deleting alike.
        if (history == null || TextUtils.isEmpty(history.getResourceId())) {
            return;
        }
        if (save) {
            // insertOrReplace returns the row id, and loading by that id gives the entity as the
            // table now stores it, which is what goes into the list.
            SearchHistory h = historyDao.load(historyDao.insertOrReplace(history));
            // an already listed entry is reloaded so the list keeps the stored order
            if (historyList.contains(h)) {
                historyList.clear();
                historyList.addAll(historyDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.AutoId).list());
            } else {
                // A new entry goes to index 0, matching the descending AutoId order used when
                // loading.
                historyList.add(0, h);
            }
        } else {
            // The DAO deletes by the entity's key, while removing from the list relies on
            // SearchHistory equality.
            historyDao.delete(history);
            historyList.remove(history);
        }

        refreshFooter();
    }

    private void refreshFooter() {
        // The footer is shown exactly when there is at least one row; the count checks keep it
        // from being added twice or removed when absent.
        if (historyList == null || historyList.size() == 0) {
            if (historyAdapter.getFooterLayoutCount() != 0) {
                historyAdapter.removeFooterView(footerView);
            }
        } else {
            if (historyAdapter.getFooterLayoutCount() == 0) {
                historyAdapter.addFooterView(footerView);
            }
        }
        // Always notifies the whole adapter, since callers change the list without reporting
        // single items.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void searching(SearchHistory history) {
        // The sticky copy is removed first so the same search is not delivered and saved again on
        // a later registration.
        EventBus.getDefault().removeStickyEvent(history);
        updateHistory(history, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_footer_text:
                showClearDialog();
                break;
        }
    }

    private void showClearDialog() {
        // No dialog is shown when there is nothing to clear.
        if (historyList == null || historyList.size() == 0) {
            return;
        }
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming empties the whole table and the list, after which refreshFooter
                    // drops the footer.
                    historyDao.deleteAll();
                    historyList.clear();
                    refreshFooter();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage("是否清空所有搜索历史");
            confirmDialog = builder.create();
        }
        confirmDialog.show();
    }

    private class TopSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only adapter position 0 gets a 10dp gap above it; every other row gets no extra
            // offset.
            int p = parent.getChildAdapterPosition(view);
            if (0 == p) {
                outRect.top = Style.dp2px(10.0);
            }
        }
    }

    /**
     * This layout must contain the recyclerview id that the binding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }
}
