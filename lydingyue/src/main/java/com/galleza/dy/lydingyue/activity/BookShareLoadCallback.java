/*
 * Handles a loaded book catalog for BookMainActivity. It hides progress, binds the modal and loads
 * related items. It then builds the activity's ShareModal from the magazine's name, first cover
 * and summary, the modal's share URL, and the share logo bitmap.
 */
package com.galleza.dy.lydingyue.activity;

import android.graphics.BitmapFactory;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.book.c.BookLoader;
import com.galleza.dy.lydingyue.modal.BookModal;
import com.galleza.dy.lydingyue.modal.ShareModal;

class BookShareLoadCallback implements BookLoader.CatalogCallback {

    private final BookMainActivity activity;

    BookShareLoadCallback(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCatalog(BookModal modal, Exception exception) {
        activity.hideProgress();
        // Stops only when an exception arrives with no modal; a modal that comes with an exception
        // is still used.
        if (exception != null && modal == null) {
            return;
        }
        activity.bindModal(modal);
        activity.loadRelated();

        activity.shareModal = new ShareModal();
        activity.shareModal.setTitle(activity.magazine.getResourceName());
        activity.shareModal.setUrl(modal.getShareUrl());
        // Takes the first cover picture, so the cover list needs at least one entry.
        activity.shareModal.setImgUrl(activity.magazine.getCoverPicList()[0]);
        activity.shareModal.setDescription(activity.magazine.getSummary());
        activity.shareModal.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_share));
    }
}
