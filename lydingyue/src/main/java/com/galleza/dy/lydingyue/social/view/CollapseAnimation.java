/*
 * Shrinks a view's height linearly from a start height to zero over the animation, then hides it;
 * FSSArticleDialog.collapseView builds it from the row's measured height.
 */
package com.galleza.dy.lydingyue.social.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galleza.dy.lydingyue.util.DebugLog;

class CollapseAnimation extends Animation {
    final private FSSArticleDialog dialog;
    final private int startHeight;
    final private View view;

    CollapseAnimation(FSSArticleDialog dialog, View view, int initialHeight){
        super();
        this.dialog=dialog;
        this.view=view;
        startHeight=initialHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if (interpolatedTime == 1)
        {
            DebugLog.debugLog("删除5","View:"+view);
            view.setVisibility(View.GONE);
        }
        else
        {
            // Height is the start minus the elapsed share, e.g. start 200 at t 0.25 gives 200 - 50
            // = 150; requestLayout applies it.
            view.getLayoutParams().height = startHeight
                    - (int) (startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
