/*
 * Click handler for a magazine tile in the take grid. It hides the notify dot and sends the cancel
 * request through the adapter, clears the magazine's notify flag, then opens ResourceListActivity
 * with the magazine's resource ID and name.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.galleza.dy.lydingyue.activity.ResourceListActivity;
import com.galleza.dy.lydingyue.modal.Magazine;

class TakeItemClickListener implements View.OnClickListener {
    final TakeGridAdapter adapter;
    final ImageView pointView;
    final Magazine magazine;

    TakeItemClickListener(TakeGridAdapter adapter, ImageView pointView, Magazine magazine) {
        this.adapter = adapter;
        this.pointView = pointView;
        this.magazine = magazine;
    }

    @Override
    public void onClick(View v) {
        adapter.hideNotifyDot(pointView, magazine.getResourceID());
        Intent intent = new Intent(adapter.getContext(), ResourceListActivity.class);
        // Clearing the flag keeps the dot hidden when the adapter binds this magazine again.
        magazine.setIsNotify(false);
        intent.putExtra("resourceId", magazine.getResourceID());
        intent.putExtra("title", magazine.getResourceName());
        adapter.getContext().startActivity(intent);
    }
}
