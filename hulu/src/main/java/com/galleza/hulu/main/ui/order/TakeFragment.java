/*
 * Shows the user's subscribed columns in a pull-to-refresh list, fetched from the
 * "subscribeColumns" API method in pages of ten starting at offset zero. initView builds the
 * adapter over the shared columnOrders list, wires the hint view, spacing and click handlers, then
 * starts the first load. The loadColumns callback replaces or extends that same list and notifies
 * the adapter. Taps open a column or its first article and report the open to
 * ColumnSubscriptionManager, whose change callbacks redraw the rows while this fragment is
 * registered as a listener.
 */
package com.galleza.hulu.main.ui.order;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.column.manager.ColumnSubscriptionManager;
import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.order.ColumnOrder;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.adapter.ColumnOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class TakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ColumnSubscriptionManager.ColumnChangeListener{

    /**
     * Sent as the "take" parameter on every request, so each response holds at most this many
     * columns.
     */
    private final static int pageSize = 10;
    /**
     * Pixel values converted from dp once, when the class loads: edgeSpacing pads both sides and
     * the top of the first row, itemSpacing separates rows, and bottomSpacing pads below the last
     * row.
     */
    private static final int edgeSpacing = DensityUtils.dp2px(10);
    private static final int itemSpacing = DensityUtils.dp2px(5);
    private static final int bottomSpacing = DensityUtils.dp2px(10);


    @BindView(R.id.rv_take_content)
    RecyclerView rvTakeContent;

    @BindView(R.id.srl_take)
    MySwipeRefreshLayout srlTake;

    /**
     * The adapter is built over this same list object, so loadColumns changes it in place and
     * calls notifyDataSetChanged instead of handing over a new list; the click handlers and
     * SpacingDecoration also read it by position.
     */
    private List<ColumnOrder> columnOrders;
    private ColumnOrderAdapter adapter;
    private HintView hintView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        columnOrders = new ArrayList<>();
        adapter = new ColumnOrderAdapter(R.layout.item_take_column, columnOrders);
        hintView = new HintView(getContext());
        // The hint reacts to taps only while it shows the Wi-Fi error icon: it reloads from offset
        // 0, shows the spinner and hides the empty view again until the new result arrives.
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无网络错误状态，点击重新加载
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    loadColumns(0);
                    srlTake.setRefreshing(true);
                    adapter.isUseEmpty(false);
                }
            }
        });
        adapter.setEmptyView(hintView);
        // The empty view stays hidden until a request fails or returns an empty list, so an
        // empty list during the first load shows no hint.
        adapter.isUseEmpty(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // SpacingDecoration is an inner class that reads columnOrders, so the list must exist
        // before the first layout pass, as it does here.
        SpacingDecoration spacingDecoration = new SpacingDecoration();
        rvTakeContent.addItemDecoration(spacingDecoration);
        rvTakeContent.setLayoutManager(manager);
        rvTakeContent.setAdapter(adapter);

        // Only a click on the ll_item_column child opens the column by its resource id and records
        // the open; other child ids fall through the switch and do nothing.
        rvTakeContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_item_column:
                        // The click position is used directly as an index into columnOrders, the
                        // list the adapter displays.
                        ColumnOrder orderColumn = columnOrders.get(position);
                        String columnId = orderColumn.getResourceId();
                        ColumnActivity.start(getContext(), columnId);
                        ColumnSubscriptionManager.onColumnOpened(columnId);
                        break;
                }
            }
        });

        rvTakeContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ColumnOrder orderColumn = columnOrders.get(position);
                // A row tap opens the column's first article. A column with no articles is
                // skipped.
                if (orderColumn.getArticles() == null || orderColumn.getArticles().isEmpty()) {
                    return;
                }
                SimpleItem item = orderColumn.getArticles().get(0);
                ArticleActivity.start(getContext(),item);
                ColumnSubscriptionManager.onColumnOpened(orderColumn.getResourceId());
                ColumnSubscriptionManager.onArticleOpened(item.getArticleId());
            }
        });

        // Pull-to-refresh calls onRefresh, which reloads from offset 0 and so replaces the whole
        // list.
        srlTake.setOnRefreshListener(this);

        // The spinner is turned on before the first request so it shows during the load; onSuccess
        // and onError turn it off.
        srlTake.setRefreshing(true);
        loadColumns(0);
    }

    /**
     * start is the row offset. Offset 0 clears the list before appending, so a refresh replaces
     * the content; any other offset appends. Example: start 10 with 10 rows loaded and 10 returned
     * gives 20 rows.
     */
    private void loadColumns(final int start) {
        ApiRequest.create()
                .method("subscribeColumns")
                .param("start", start)
                .param("take", pageSize)
                .callback(new ListRequestCallback<ColumnOrder>(ColumnOrder.class) {
                    @Override
                    public void onError(ErrorMessage message) {
                        // A failure leaves columnOrders as it was and only stops the spinner and
                        // turns on the network-error hint.
                        srlTake.setRefreshing(false);
                        hintView.setHintModal(HintModal.NET_ERROR);
                        adapter.isUseEmpty(true);
                    }
                    @Override
                    public void onSuccess(List<ColumnOrder> list, int total) {
                        srlTake.setRefreshing(false);
                        // The list is cleared here, when the response arrives, and not before the
                        // request, so old rows stay visible while a refresh is in flight.
                        if (start == 0){
                            columnOrders.clear();
                        }
                        columnOrders.addAll(list);
                        // An empty result shows the hint with the empty modal.
                        if (columnOrders.size() == 0){
                            hintView.setHintModal(HintModal.EMPTY);
                            adapter.isUseEmpty(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .execute();

    }

    @Override
    public void onResume() {
        super.onResume();
        onColumnChanged();
        ColumnSubscriptionManager.addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in initView, so the manager stops calling into this fragment once
        // its view is gone.
        ColumnSubscriptionManager.removeListener(this);
    }

    @Override
    public void onRefresh() {
        loadColumns(0);
    }


    /**
     * Does nothing until initView has created the adapter, because onResume calls this method
     * directly.
     */
    @Override
    public void onColumnChanged() {
        //更新栏目订阅状态
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * item view 间隔
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration{
        /**
         * Example with three rows: row 0 gets top edgeSpacing and bottom itemSpacing, row 1 gets
         * itemSpacing on both sides, and row 2 gets top itemSpacing and bottom bottomSpacing. A
         * single row gets edgeSpacing on top and bottomSpacing below. The last row is detected
         * from columnOrders.size(), not from the adapter.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            outRect.right = edgeSpacing;
            outRect.left = edgeSpacing;
            if (pos == 0){
                outRect.top = edgeSpacing;
            }else {
                outRect.top = itemSpacing;
            }
            if (pos == columnOrders.size() - 1){
                outRect.bottom = bottomSpacing;
            }else {
                outRect.bottom = itemSpacing;
            }

        }
    }



}
