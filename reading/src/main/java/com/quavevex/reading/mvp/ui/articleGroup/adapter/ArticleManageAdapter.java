/*
 * Backs a draggable list of SimpleResourceItem rows that the user can tick and, in manage mode,
 * act on. Selection is kept in two places that must agree. The first is each item's expand flag (1
 * selected, 0 not), which sets the row's selected state when it is bound. The second is a map from
 * list position to resource id. Dragging moves rows without updating the map, so toggleSelection
 * and removeSelected first call remapSelection to re-key the map by where each selected id now
 * sits.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ArticleManageAdapter extends BaseItemDraggableAdapter {

    private boolean isManageMode = false;
    /**
     * Position to resource id of each ticked row; its size is compared with the data size to
     * decide whether all rows are selected.
     */
    private Map<Integer, String> selectedPositions = new HashMap<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem((MyViewHolder) helper, (SimpleResourceItem) item);
    }

    public ArticleManageAdapter(@Nullable List data) {
        super(R.layout.item_group_article_manage, data);
    }

    /** The rows are MyViewHolders, as convert casts them (the raw adapter type names no holder). */
    @Override
    protected BaseViewHolder createBaseViewHolder(android.view.View view) {
        return new MyViewHolder(view);
    }

    public void setManageMode(boolean manageMode) {
        isManageMode = manageMode;
    }

    protected void bindItem(@NonNull MyViewHolder holder, SimpleResourceItem article) {
        // expand == 1 marks the row selected; the manage button's visibility follows isManageMode.
        holder.setSelected(R.id.btn_item_select, article.getExpand() == 1)
                .setText(R.id.tv_resource_name, article.getResourceName())
                .setText(R.id.tv_resource_intro, article.getAuthor())
                .setGone(R.id.btn_item_manage, isManageMode);
    }

    public void toggleSelection(int position) {
        remapSelection();
        String selectedId = selectedPositions.get(position);
        SimpleResourceItem item = (SimpleResourceItem) getData().get(position);
        // A missing or empty id at this position means the row is not yet selected, so this tap
        // selects it; otherwise it deselects it.
        if (TextUtils.isEmpty(selectedId)) {
            item.setExpand(1);
            selectedPositions.put(position, item.getResourceId());
        } else {
            item.setExpand(0);
            selectedPositions.remove(position);
        }
        notifyItemChanged(position);
    }

    public ArrayList<String> getSelectedIds() {
        // Returns null rather than an empty list when nothing is selected, so callers must handle
        // null.
        if (selectedPositions.size() == 0) {
            return null;
        }
        ArrayList<String> selectedIds = new ArrayList<>();
        for (String id : selectedPositions.values()) {
            selectedIds.add(id);
        }
        return selectedIds;
    }

    /**
     * 删除选中的项
     */
    public void removeSelected() {
        if (selectedPositions.size() == 0) {
            return;
        }
        remapSelection();
        int index = 0;
        // 按位置升序删除，已删除的数量即为后续位置的偏移
        Set<Integer> keySets = new TreeSet<>(selectedPositions.keySet());
        // With positions 1, 3 and 4 selected in six rows, the removes hit indexes 1, 2 and 2, each
        // shifted down by the rows already gone.
        for (Integer key : keySets) {
            remove(key - index);
            index++;
        }
        // Every key left in the map referred to a row that has now been removed, so the map is
        // emptied.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /** Items may have been dragged since selection, so re-key the selected ids by current position. */
    private void remapSelection() {
        if (selectedPositions.isEmpty()) {
            return;
        }
        // Ids are gathered first and then looked up in the current data; if two rows share a
        // selected id, both end up selected.
        Set<String> ids = new HashSet<>(selectedPositions.values());
        selectedPositions.clear();
        for (int i = 0; i < getData().size(); i++) {
            String id = ((SimpleResourceItem) getData().get(i)).getResourceId();
            if (ids.contains(id)) {
                selectedPositions.put(i, id);
            }
        }
    }

    /**
     *  全选/反选
     */
    public void toggleSelectAll() {
        // Read before the map is cleared, because clearing would change the answer.
        boolean isAllSelected = isAllSelected();
        selectedPositions.clear();
        for (int i = 0; i < getData().size(); i++) {
            SimpleResourceItem item = (SimpleResourceItem) getData().get(i);
            item.setExpand(isAllSelected ? 0 : 1);
            if (!isAllSelected) {
                selectedPositions.put(i, item.getResourceId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 是否全部选中
     * @return true: 全选，false: 未全选
     */
    public boolean isAllSelected() {
        // Compares counts only, so with no rows 0 equals 0 and this returns true.
        return getData().size() == selectedPositions.size();
    }
}
