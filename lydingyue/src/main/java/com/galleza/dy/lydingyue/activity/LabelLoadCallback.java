/*
 * Reacts to PagedRequest state changes for LabelActivity. States -1 and 0 show a network-error
 * toast, and states 1 and 3 refresh the label adapter if it exists. Any other state shows a
 * no-data toast.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.social.api.PagedRequest;

class LabelLoadCallback implements PagedRequest.StateListener {
    final LabelActivity activity;

    LabelLoadCallback(LabelActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case -1:
            case 0:
                activity.toast("网络请求出错!");
                break;
            default:
                activity.toast("没有数据");
                break;
            case 1:
            case 3:
                if (activity.labelAdapter != null) {
                    activity.labelAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
