/*
 * Binds publishers into item_daily_publisher rows with a logo, name, intro and a follow
 * CompoundButton. The adapter never changes the follow state or sends requests itself. It forwards
 * each toggle, with the item's data position, to the one listener set through
 * setOnFollowChangeListener.
 */
package com.quavevex.magazine.daily.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * Publishers with a follow switch each. The switch shows the publisher's follow state; a change
 * made by the user is handed to the {@link OnFollowChangeListener}.
 */
public class PublisherAdapter extends BaseQuickAdapter<DetailPublisher, BaseViewHolder> {

    public interface OnFollowChangeListener {
        void onFollowChanged(BaseQuickAdapter adapter, CompoundButton buttonView, boolean isChecked, int position);
    }

    /**
     * Stays null until set. A toggle made while it is null is dropped, but the button keeps its
     * new checked state.
     */
    private OnFollowChangeListener onFollowChangeListener;

    public PublisherAdapter(List<DetailPublisher> data) {
        super(R.layout.item_daily_publisher, data);
    }

    public void setOnFollowChangeListener(OnFollowChangeListener onFollowChangeListener) {
        this.onFollowChangeListener = onFollowChangeListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DetailPublisher item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getStoreName())
                .setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        CompoundButton follow = helper.getView(R.id.cb_publisher_follow);
        // Rows are recycled, so the previous listener must be detached first. Otherwise setChecked
        // would fire it as if the user had tapped, reporting another row's position.
        follow.setOnCheckedChangeListener(null);
        // Only a value of 1 counts as followed.
        follow.setChecked(item.getIsFollow() == 1);
        follow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onFollowChangeListener != null) {
                    // The position is read at tap time, not bind time. Subtracting the header
                    // count turns the layout position into an index into the data list: layout
                    // position 3 with one header gives item 2.
                    onFollowChangeListener.onFollowChanged(PublisherAdapter.this, buttonView, isChecked,
                            helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }
}
