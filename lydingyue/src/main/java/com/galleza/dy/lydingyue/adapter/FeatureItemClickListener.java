/*
 * Forwards a tapped label to the owning FeatureAdapter's listener, together with the FeatureModal
 * that bindHolder stored in the view's tag, and does nothing while no listener is registered.
 */
package com.galleza.dy.lydingyue.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.modal.FeatureModal;

class FeatureItemClickListener implements View.OnClickListener {

    final FeatureAdapter adapter;

    FeatureItemClickListener(FeatureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, (FeatureModal) view.getTag());
        }
    }
}
