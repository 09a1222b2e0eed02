/*
 * Shows tag strings as selectable chips and keeps track of which ones are selected. setNewData
 * removes duplicate tags while keeping first-seen order and records each tag's row index in
 * tagPositions. That lets selectTag and deselectTag refresh a single row, while setSelectedTags
 * and unselectTag redraw the whole list. bindTag styles each row by whether its text is in
 * selectedTags.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: 编辑用户能编辑的列表adapter
 */

public class TagEditListAdapter extends SupportQuickAdapter {

    /**
     * Tags not in the current data can be held here. They stay selected and take effect if that
     * tag shows up in a later setNewData.
     */
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Maps each tag to its index in the deduplicated list. It is cleared and rebuilt on every
     * setNewData, so it matches the rows the base adapter holds.
     */
    private Map<String, Integer> tagPositions = new HashMap<>();

    public TagEditListAdapter(@Nullable List data) {
        super(R.layout.item_tag_edit_list, data);
    }

    @Override
    public void setNewData(@Nullable List data) {
        // A null list is treated as empty, so positions end up cleared and no rows are shown.
        if (data == null) {
            data = new ArrayList();
        }
        tagPositions.clear();
        if (data.size() > 0) {
            // 去重后记录每个标签的位置
            Set<String> tags = new LinkedHashSet<>();
            // For example, [a, b, a, c] becomes [a, b, c] with positions a=0, b=1 and c=2. The
            // deduplicated copy, not the caller's list, is what gets passed on.
            tags.addAll(data);
            List<String> result = new ArrayList<>();
            result.addAll(tags);
            for (int index = 0; index < result.size(); ++index) {
                tagPositions.put(result.get(index), index);
            }
            super.setNewData(result);
        } else {
            super.setNewData(data);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindTag((MyViewHolder) helper, (String) item);
    }

    protected void bindTag(@NonNull MyViewHolder helper, String tagName) {
        // The row root is cast to TextView, so item_tag_edit_list must have a TextView as its root
        // view.
        TextView tagView = (TextView) helper.itemView;
        tagView.setText(tagName);
        if (selectedTags.contains(tagName)) {
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
            tagView.setBackgroundResource(R.drawable.bg_article_tag_selected);
            tagView.setSelected(true);
        } else {
            tagView.setTextColor(ContextCompat.getColor(mContext, R.color.text_181818));
            tagView.setBackgroundResource(R.drawable.bg_article_tag_normal);
            tagView.setSelected(false);
        }
    }

    /**
     * 设置选中标签列表
     *
     * @param selected
     */
    public void setSelectedTags(List<String> selected) {
        // Copies the given tags into the field instead of keeping the caller's list. A null
        // argument throws at addAll after the old selection has already been cleared.
        this.selectedTags.clear();
        this.selectedTags.addAll(selected);
        notifyDataSetChanged();
    }

    /**
     * 选择指定tag
     *
     * @param tag
     */
    public void selectTag(String tag) {
        // Repeated selections are ignored, so this method never adds the same tag twice.
        if (selectedTags.contains(tag)) {
            return;
        }
        this.selectedTags.add(tag);
        // A tag that is not in the current data is still recorded as selected, but no row is
        // refreshed.
        Integer position = tagPositions.get(tag);
        if (position != null) {
            notifyItemChanged(position);
        }
    }

    /**
     * 取消选择指定tag
     *
     * @param tag
     */
    public void deselectTag(String tag) {
        if (!this.selectedTags.contains(tag)) {
            return;
        }
        // remove drops only the first match, which is the only one when tags arrived through
        // selectTag.
        this.selectedTags.remove(tag);
        Integer position = tagPositions.get(tag);
        if (position != null) {
            notifyItemChanged(position);
        }
    }

    /** Takes the tag out of the selection. */
    public void unselectTag(String tag) {
        // Unlike deselectTag, this redraws every row, and only when the tag was actually removed.
        if (selectedTags.remove(tag)) {
            notifyDataSetChanged();
        }
    }
}
