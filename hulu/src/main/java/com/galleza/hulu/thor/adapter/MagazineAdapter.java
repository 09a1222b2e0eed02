/*
 * Binds each magazine issue to its cover and name, and shows the bought label only on issues whose
 * isBuy is 1.
 */
package com.galleza.hulu.thor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.MagazineResource;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** The issues of a magazine side by side: each cover, marked once bought. */
public class MagazineAdapter extends BaseQuickAdapter<MagazineResource, BaseViewHolder> {

    public MagazineAdapter(List<MagazineResource> data) {
        super(R.layout.item_magazine_issue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineResource item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_magazine_issue_cover), item.getCoverImage());
        helper.setText(R.id.tv_magazine_issue_name, item.getResourceName());
        // The flag passed is whether the view is visible, so any isBuy value other than 1 hides
        // the label.
        helper.setGone(R.id.tv_magazine_issue_bought, item.getIsBuy() == 1);
    }
}
