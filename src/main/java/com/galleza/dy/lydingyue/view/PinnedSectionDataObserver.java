/*
 * Adapter observer that asks the list to recompute its pinned header whenever the data changes or
 * is invalidated, so the header matches the new rows.
 */
package com.galleza.dy.lydingyue.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView view;

    PinnedSectionDataObserver(PinnedSectionListView v) {
        view=v;
    }

    @Override
    public void onChanged() {
        view.updatePinnedHeader();
    }

    @Override
    public void onInvalidated() {
        view.updatePinnedHeader();
    }
}
