/*
 * Pull-to-refresh header: a fixed-height panel inside a container whose layout height is the
 * visible part. The list drives it by calling setVisiableHeight while the user pulls and setState
 * as the pull crosses into ready or refreshing. The state changes only the hint text and whether
 * the spinner shows. setRefreshTime fills the second line of text.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

/**
 * Header of XListView: a hint (pull, release, refreshing) with the time of the last refresh, in a
 * container whose visible height follows the pull.
 */
public class XListViewHeader extends LinearLayout {
    /**
     * STATE_NORMAL shows the pull hint and is the starting state.
     */
    public final static int STATE_NORMAL = 0;
    /**
     * STATE_READY shows the release hint.
     */
    public final static int STATE_READY = 1;
    /**
     * STATE_REFRESHING shows the loading hint and is the only state in which the spinner is
     * visible.
     */
    public final static int STATE_REFRESHING = 2;
    private final LinearLayout container;
    private final TextView hintView;
    private final TextView timeView;
    private final ProgressBar progressBar;
    private int state = STATE_NORMAL;

    public XListViewHeader(Context context) {
        this(context, null);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        // With bottom gravity, the content is anchored to the container's bottom edge. A partly
        // pulled header therefore shows the lower part of the panel, and the top is clipped.
        container.setGravity(Gravity.BOTTOM);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.xlistview_header_content);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setText(R.string.xlistview_header_hint_normal);
        timeView = new TextView(context);
        texts.addView(hintView);
        texts.addView(timeView);
        RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(texts, textsParams);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This margin is in raw pixels, not dp.
        progressParams.leftMargin = 40;
        content.addView(progressBar, progressParams);
        // The content panel is always 160 px tall. Only the container around it grows and shrinks.
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 160));
        // The container starts at height 0, so the header takes no space until it is pulled.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setState(int newState) {
        // Setting the current state again does nothing, so the text is not reset on every move
        // event.
        if (newState == state) {
            return;
        }
        progressBar.setVisibility(newState == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        switch (newState) {
            case STATE_READY:
                hintView.setText(R.string.xlistview_header_hint_ready);
                break;
            case STATE_REFRESHING:
                hintView.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                hintView.setText(R.string.xlistview_header_hint_normal);
                break;
        }
        state = newState;
    }

    public void setRefreshTime(String time) {
        timeView.setText(time);
    }

    public void setVisiableHeight(int height) {
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        // Negative heights are clamped, so setVisiableHeight(-30) gives 0 and the header is
        // hidden.
        params.height = Math.max(0, height);
        container.setLayoutParams(params);
    }

    /**
     * Returns the layout height last set, not the measured height, so it is correct even before
     * the next layout pass.
     */
    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
