/*
 * Binds a list of option strings to rows of a bottom settings dialog, and shows one row as
 * selected by its position index.
 */
package com.quavevex.reading.mvp.ui.speech.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;

import java.util.List;

public class ChildSettingAdapter extends SupportQuickAdapter {
    /**
     * Index into the data list of the row drawn as selected; it starts at 0 and is not checked
     * against the list size.
     */
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem((MyViewHolder) holder, (String) item);
    }

    public ChildSettingAdapter(List<String> data) {
        super(R.layout.item_dialog_speek_setting, data);
    }

    /**
     * Only stores the index, so rows already on screen keep their old selected state until they
     * are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // Marks the selected row; the divider is shown on every row except the last one.
    protected void bindItem(MyViewHolder holder, String item) {
        // The layout position is compared with both selectedPosition and the last index: with
        // three items, row 2 is last and loses its divider, while rows 0 and 1 keep theirs.
        int position = holder.getLayoutPosition();
        holder.setSelected(R.id.iv_speech_setting_child, position == selectedPosition)
                .setText(R.id.tv_speech_setting_child, item)
                .setGone(R.id.v_line, position != getData().size() - 1);
    }
}
