/*
 * Shows the adapter's shared FSSArticleDialog anchored to the row view given at construction,
 * passing the adapter's items, the position and the item.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.view.FSSArticleDialog;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

class ShareFlowDeleteListener implements View.OnClickListener {
    final ShareFlowAdapter fragment;
    final View view;
    final int position;
    final ShareListItem item;

    View anchorView;

    ShareFlowDeleteListener(ShareFlowAdapter fragment, View view, int position,
                            ShareListItem item) {
        this.fragment = fragment;
        this.view = view;
        this.position = position;
        this.item = item;

        // The anchor is the constructor's view, not the clicked view passed to onClick.
        anchorView = this.view;
    }

    @Override
    public void onClick(View view) {
        // Created on first click and reused afterwards through the adapter's deleteDialog field.
        if (fragment.deleteDialog == null) {
            fragment.deleteDialog = new FSSArticleDialog(fragment.getContext());
        }
        fragment.deleteDialog.show(anchorView, fragment.items,
                fragment, position, item);
    }
}
