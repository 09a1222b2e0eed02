/*
 * Binds CashIncomeRecord items to the shared row layout with its cover hidden. The title is the
 * name, the creation time the subtitle, and the money amount, formatted by FormatUtils, fills the
 * action slot.
 */
package com.quavevex.magazine.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.pay.CashIncomeRecord;
import com.galleza.hulu.lib.utils.FormatUtils;

import java.util.List;

/** Income and withdrawal records: what, when, and the amount. */
public class IncomeRecordAdapter extends BaseQuickAdapter<CashIncomeRecord, BaseViewHolder> {

    public IncomeRecordAdapter(List<CashIncomeRecord> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashIncomeRecord item) {
        // setGone with false sets the cover to GONE on every bind, so it takes no space in these
        // rows.
        helper.setGone(R.id.sdv_item_cover, false);
        helper.setText(R.id.tv_item_name, item.getTitle());
        // A null creation time is shown as empty text.
        helper.setText(R.id.tv_item_sub, item.getCreateTime() == null ? "" : item.getCreateTime());
        helper.setText(R.id.tv_item_action, FormatUtils.formatMoney(item.getMoney()));
    }
}
