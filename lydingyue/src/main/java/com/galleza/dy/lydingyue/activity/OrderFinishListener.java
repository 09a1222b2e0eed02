/*
 * Closes the order screen when its view is clicked by finishing the activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class OrderFinishListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderFinishListener(OrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
