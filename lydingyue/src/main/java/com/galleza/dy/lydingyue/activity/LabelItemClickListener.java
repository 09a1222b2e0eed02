/*
 * Toggles a feature label when its item is clicked. It flips both the view's selected state and
 * the model's select flag, keeps LabelActivity.selectedFeatures in step with the flag, then
 * updates the activity's buttons.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.adapter.FeatureAdapter;
import com.galleza.dy.lydingyue.modal.FeatureModal;
import com.galleza.dy.lydingyue.util.DebugLog;

class LabelItemClickListener implements FeatureAdapter.OnFeatureClickListener {
    final LabelActivity activity;

    LabelItemClickListener(LabelActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onItemClick(View view, FeatureModal fe) {

        // Null items and items with isAdd equal to 1 are ignored and never toggled.
        if (fe == null || fe.getIsAdd() == 1)
            return;
        view.setSelected(!view.isSelected());

        fe.setSelect(!fe.isSelect());
        DebugLog.debugLog("点击", fe.getName());
        //标记当前点击的tv
        if (fe.isSelect()) {
            activity.selectedFeatures.add(fe);
        } else {
            activity.selectedFeatures.remove(fe);
        }
        activity.updateButtons();
    }
}
