/*
 * Finishes a row deletion once the collapse animation ends: it drops the dialog's current share
 * item from the shared list, flags the row's view holder stale and notifies the adapter.
 */
package com.galleza.dy.lydingyue.social.view;

import android.view.View;
import android.view.animation.Animation;

import com.galleza.dy.lydingyue.social.adapter.ShareFlowAdapter;
import com.galleza.dy.lydingyue.util.DebugLog;

class DeleteAnimationListener implements Animation.AnimationListener {
    final private FSSArticleDialog dialog;
    final private int position;
    final private View view;
    DeleteAnimationListener(FSSArticleDialog dialog, int position, View view){

        this.dialog=dialog;
        this.position=position;
        this.view=view;
    }
    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        DebugLog.debugLog("删除2","index:"+position);
        // Removal is by the item object set in the latest show(); position serves only the log
        // line.
        dialog.items.remove(dialog.shareItem);
        // The view's tag must be a ShareFlowAdapter.ViewHolder or the cast fails.
        ShareFlowAdapter.ViewHolder holder=(ShareFlowAdapter.ViewHolder)view.getTag();
        holder.stale=true;
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
