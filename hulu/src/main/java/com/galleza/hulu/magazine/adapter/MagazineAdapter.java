package com.galleza.hulu.magazine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.magazine.entity.MagazineListItem;

import java.util.List;

/**
 * An issue's catalog: each column's name as a header row, then its articles (title, summary, a
 * free mark and a menu button, a child click).
 */
public class MagazineAdapter extends BaseQuickAdapter<MagazineListItem, BaseViewHolder> {
    /** The columns show as header rows. */
    public static final int HEADER_TYPE = 1;
    private final int headerType;

    public MagazineAdapter(List<MagazineListItem> data, int headerType) {
        super(R.layout.item_magazine_catalog, data);
        this.headerType = headerType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineListItem item) {
        boolean header = item.isHeader;
        helper.setGone(R.id.tv_magazine_catalog_column, header && headerType == HEADER_TYPE);
        helper.setGone(R.id.ll_magazine_catalog_article, !header);
        if (header) {
            helper.setText(R.id.tv_magazine_catalog_column, item.header);
            return;
        }
        helper.setText(R.id.tv_magazine_catalog_title, item.t.getTitle());
        helper.setText(R.id.tv_magazine_catalog_summary, item.t.getSummary() == null ? "" : item.t.getSummary());
        helper.setGone(R.id.tv_magazine_catalog_free, item.t.getIsFree() == 1);
        helper.addOnClickListener(R.id.btn_magazine_catalog_more);
    }
}
