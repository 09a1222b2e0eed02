/*
 * A text-only pull-to-refresh header: a centred TextView whose label is changed by the
 * PtrFrameLayout through the PtrUIHandler callbacks as a pull is reset, prepared, begun and
 * completed. While the finger drags, onUIPositionChange switches the label depending on whether
 * the pull has passed the refresh offset.
 */
package com.galleza.hulu.common.refreshheader;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galleza.hulu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/** The pull-to-refresh header of the pages: tells what a pull will do. */
public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {
    private final TextView stateView;

    public RefreshHeaderView(Context context) {
        super(context);
        stateView = new TextView(context);
        stateView.setTextColor(getResources().getColor(R.color.text_gray));
        // With no unit given, the size is taken in scaled pixels (sp), so it follows the user's
        // font scale.
        stateView.setTextSize(13);
        stateView.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; at density 3.0 this gives 36 px of padding above and below the
        // text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        stateView.setPadding(0, padding, 0, padding);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stateView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        stateView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        stateView.setText("正在刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // This label stays until the frame calls onUIReset.
        stateView.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Acts only while the finger is down and the status is still PREPARE. Once refreshing has
        // begun, the label set in onUIRefreshBegin is left alone.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Toggles between the release-to-refresh and pull-to-refresh texts as the drag crosses
            // the refresh threshold in either direction.
            stateView.setText(indicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
