/*
 * Opens the order flow from the VIP center on click.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.engine.StartOrderActivityEngine;
import com.galleza.dy.lydingyue.util.ServiceLocator;

class VipOrderListener implements View.OnClickListener {
    final VipCenterActivity activity;

    VipOrderListener(VipCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        // The engine is fetched from the service locator on the first click and kept on the
        // activity, so later clicks reuse it.
        if(activity.orderEngine == null)
            activity.orderEngine = ServiceLocator.get(StartOrderActivityEngine.class);
        activity.orderEngine.startOrderActivity(activity);
    }
}
