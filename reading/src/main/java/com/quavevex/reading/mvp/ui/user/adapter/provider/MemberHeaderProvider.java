package com.quavevex.reading.mvp.ui.user.adapter.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;

/**
 * The head row of a member centre module (template type 101, as the presenter makes it): its name,
 * summary and, when the module shows more, the button to its whole list.
 */
public class MemberHeaderProvider extends SupportMultipleItemRvAdapter.ItemProvider<ModuleResourceItem, BaseViewHolder> {
    public MemberHeaderProvider() {
    }

    @Override
    public int viewType() {
        return 101;
    }

    @Override
    public int layout() {
        return R.layout.item_member_module_header;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ModuleResourceItem data, int position) {
        helper.setText(R.id.tv_module_name, data.getResourceName())
                .setText(R.id.tv_module_summary, data.getSummary())
                .setGone(R.id.tv_module_summary, !TextUtils.isEmpty(data.getSummary()))
                .setGone(R.id.btn_module_more, data.getShowMore() == 1)
                .addOnClickListener(R.id.btn_module_more);
    }
}
