/*
 * Binds each SimpleResource folder to a row showing its cover and name, using the
 * FolderItemViewHolder view holder.
 */
package com.galleza.hulu.common.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.common.adapter.FolderItemViewHolder;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/** The user's folders in the "add to folder" dialogs: cover and name. */
public class FolderListAdapter extends BaseQuickAdapter<SimpleResource, FolderItemViewHolder> {

    public FolderListAdapter(List<SimpleResource> data) {
        // Rows use the item_dialog_folders layout.
        super(R.layout.item_dialog_folders, data);
    }

    @Override
    protected void convert(FolderItemViewHolder helper, SimpleResource item) {
        // Chains the holder's setImage for the cover with setText for the name.
        helper.setImage(R.id.iv_dialog_folder_cover, item.getCoverImage())
                .setText(R.id.tv_dialog_folder_name, item.getResourceName());
    }
}
