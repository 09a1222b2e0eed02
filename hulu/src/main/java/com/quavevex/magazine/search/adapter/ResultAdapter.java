/*
 * Binds DetailPublisher search results to the shared row layout: display image as cover, store
 * name as title, and intro as subtitle.
 */
package com.quavevex.magazine.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** The magazines found: logo, name and intro. */
public class ResultAdapter extends BaseQuickAdapter<DetailPublisher, BaseViewHolder> {

    public ResultAdapter(List<DetailPublisher> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailPublisher item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getStoreName());
        // A null intro is shown as empty text.
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        // The action text is cleared on every bind, because results carry no free mark.
        helper.setText(R.id.tv_item_action, "");
    }
}
