/*
 * Shows a horizontal row of overlapping subscriber avatars with a count and a state label, and
 * turns a tap anywhere on the view into a callback. Every constructor inflates the layout and
 * wires the list once. updateSubscribersWithLimit then refills the shared avatar list in place and
 * asks the adapter to redraw. Taps pass through onClick to whatever CustomClickListener was set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.common.adapter.FolderItemViewHolder;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.tangram.listener.CustomClickListener;

import java.util.ArrayList;
import java.util.List;

public class SubscribersView extends FrameLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView amountText;
    private TextView stateText;
    /**
     * Backing list for the adapter. It is cleared and refilled rather than replaced, because the
     * adapter was built over this same list.
     */
    private List<String> subscriberAvatars;
    private SubscriberAdapter adapter;
    private CustomClickListener clickListener;

    public SubscribersView(Context context) {
        super(context);
        initView(context);
    }

    public SubscribersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubscribersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View.inflate(context, R.layout.item_view_subscribers, this);
        // The whole view is its own click target, so a tap anywhere reaches onClick.
        setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_subscribers);
        amountText = (TextView) findViewById(R.id.tv_subscribers_amount);
        stateText = (TextView) findViewById(R.id.tv_subscribe_state);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        subscriberAvatars = new ArrayList<>();
        adapter = new SubscriberAdapter(subscriberAvatars);
        recyclerView.setAdapter(adapter);
        // Items get a negative left offset of 5, passed through DensityUtils.dp2px, so each avatar
        // after the first overlaps its left neighbour.
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
    }

    public void updateSubscribers(List<SimpleUser> subscribers, int amount, String state){
        // Shows at most 5 user avatars.
        updateSubscribersWithLimit(subscribers, amount, 5, state);
    }

    public void updateSubscribersWithLimit(List<SimpleUser> subscribers, int amount, int limit, String state){
        // A null list leaves the avatars, count and label unchanged.
        if(subscribers == null){
            return;
        }
        // end is the smaller of the list size and the limit: 8 users with limit 5 give 5 avatars,
        // and 3 users give 3.
        int end = subscribers.size() < limit ? subscribers.size() : limit;
        subscriberAvatars.clear();

        for (int i = 0; i < end; i++) {
            subscriberAvatars.add(subscribers.get(i).getDisplayImage());
        }

        // A fixed image is appended after the user avatars on every non-null update, so an empty
        // list still shows one item and 5 users show 6.
        subscriberAvatars.add("https://cdn.example/9568be2914b86b61af61.png");

        adapter.notifyDataSetChanged();

        // The count is shown as given, whatever the number of avatars drawn.
        amountText.setText(String.valueOf(amount));
        // A null or empty state falls back to a fixed default label.
        if(TextUtils.isEmpty(state)){
            stateText.setText("已关注");
        } else {
            stateText.setText(state);
        }
    }

    public void setCustomClickListener(CustomClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored.
        if(clickListener == null){
            return;
        }
        clickListener.onCustomClick(v);
    }

    private class SubscriberAdapter extends BaseQuickAdapter<String, FolderItemViewHolder>{
        public SubscriberAdapter(List<String> data) {
            super(R.layout.custom_view_user_item, data);
        }

        @Override
        protected void convert(FolderItemViewHolder helper, String item) {
            bindAvatar(helper, item);
        }

        /**
         * Loads the avatar URL into the head image of the item layout.
         */
        protected void bindAvatar(FolderItemViewHolder helper, String item) {
            helper.setImage(R.id.sdv_common_user_head, item);
        }

    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        public SpaceItemDecoration(int spacing) {
            this.spacing = DensityUtils.dp2px(spacing);
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // Every item after the first is shifted left so the avatars overlap
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;

            // Adapter position 0 is the leftmost avatar and keeps a zero offset.
            if(position == 0){
                outRect.left = 0;
            } else {
                // A negative left offset pulls the item over its predecessor by spacing pixels.
                outRect.left = -spacing;
            }

        }
    }


}
