/*
 * Shows a horizontal strip of praising users' avatars together with praise and collect counts, and
 * reports taps on the whole strip to a CustomClickListener. init inflates the layout, sets up a
 * horizontal RecyclerView whose adapter is backed by the avatarUrls list, and adds a decoration
 * that makes the avatars overlap. setPraiseData rebuilds that list from a JSON array and updates
 * or hides the two count labels, and the adapter's notify call redraws the strip. Taps on the card
 * itself are forwarded, and they are dropped while no listener is set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.common.adapter.FolderItemViewHolder;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.tangram.listener.CustomClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 页面通用点赞视图
 */
public class FeedPraiseUserView extends FrameLayout implements View.OnClickListener {
    private CustomClickListener clickListener;

    private RecyclerView praiseList;
    private TextView praiseCountText, collectCountText;

    /**
     * The adapter is built with this same list. setPraiseData clears and refills it and then
     * notifies the adapter, instead of passing a new list.
     */
    private List<String> avatarUrls;
    private PraiseUserAdapter adapter;

    public FeedPraiseUserView(Context context) {
        super(context);
        init(context);
    }

    public FeedPraiseUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedPraiseUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_view_feed_praise, this);
        this.setOnClickListener(this);

        praiseList = (RecyclerView)findViewById(R.id.rv_feed_praise_users);
        praiseCountText = (TextView)findViewById(R.id.tv_feed_praise_count);
        collectCountText = (TextView)findViewById(R.id.tv_feed_collect_count);

        // A horizontal orientation lays the avatars out in one row.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        praiseList.setLayoutManager(manager);
        avatarUrls = new ArrayList<>();
        adapter = new PraiseUserAdapter(avatarUrls);
        praiseList.setAdapter(adapter);
        // Each avatar after the first overlaps its left neighbour by 5 dp. See
        // ItemSpaceDecoration.
        praiseList.addItemDecoration(new ItemSpaceDecoration(5));
    }

    /**
     * A null array returns at once and leaves the previous avatars and counts on screen. itemCount
     * is the most avatars to show. For example, an array of 3, itemCount 5 and praiseCount 10
     * clamps itemCount to 3, adds 3 avatar URLs, and then adds one extra entry because 10 > 3,
     * giving 4 items and the label "10个赞".
     */
    public void setPraiseData(JSONArray praiseArray, int praiseCount, int itemCount, int collectCount) {
        if(praiseArray == null)
            return;

        // Clamping keeps the loop index inside the array, so optJSONObject is never asked for a
        // missing position.
        if(praiseArray.length() < itemCount) {
            itemCount = praiseArray.length();
        }

        avatarUrls.clear();
        for(int i = 0; i < itemCount; i++) {
            avatarUrls.add(praiseArray.optJSONObject(i).optString("displayImage"));
        }
        // When more users praised than are shown, a fixed image URL is appended as one extra item
        // after the avatars.
        if(praiseCount > itemCount) {
            avatarUrls.add("https://cdn.example/9568be2914b86b61af61.png");
        }

        adapter.notifyDataSetChanged();

        // A count of zero or less hides the label entirely (GONE) instead of showing "0个赞". The
        // collect label below follows the same rule.
        if(praiseCount > 0) {
            praiseCountText.setText(praiseCount + "个赞");
            praiseCountText.setVisibility(VISIBLE);
        } else {
            praiseCountText.setVisibility(GONE);
        }

        if(collectCount > 0) {
            collectCountText.setText(collectCount + "个收藏");
            collectCountText.setVisibility(VISIBLE);
        } else {
            collectCountText.setVisibility(GONE);
        }
    }

    public void setCustomClickListener(CustomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each item is an image URI string, bound into the sdv_common_user_head view of one
     * custom_view_user_item row.
     */
    private class PraiseUserAdapter extends BaseQuickAdapter<String, FolderItemViewHolder> {
        public PraiseUserAdapter(List<String> data) {
            super(R.layout.custom_view_user_item, data);
        }

        protected void bindAvatar(FolderItemViewHolder helper, String item) {
            helper.setImageUri(R.id.sdv_common_user_head, item);
        }

        @Override
        protected void convert(FolderItemViewHolder helper, String item) {
            bindAvatar(helper, item);
        }
    }

    /**
     * Gives every avatar except the first a negative left offset, so each one slides under or over
     * its neighbour by spacing pixels. The space argument is in dp and is converted once, at
     * construction, through DensityUtils.dp2px.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        /**
         * @param space 间距(dp)
         */
        public ItemSpaceDecoration(int space) {
            this.spacing = DensityUtils.dp2px(space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;

            // Position 0 keeps its normal start so the row is not shifted past the strip's left
            // edge. Every later position is pulled left by spacing.
            if(position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = -spacing;
            }
        }
    }

    /**
     * Only the strip itself is registered, so every tap that reaches here becomes onItemClick.
     * Avatar rows are not handled here.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        clickListener.onItemClick(v);
    }
}
