/*
 * Footer row for XListView with three states. Normal and ready show the hint with different text,
 * and loading shows the progress view. The pull distance is kept as the bottom margin of an inner
 * content view, which XListView grows as the user drags up and then animates back to 0.
 * hideContent and showContent collapse or restore that view by setting its height to 0 or
 * wrap_content.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class XListViewFooter extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;
    private TextView hintView;
    private View contentView;
    private View progressBar;
    private Context context;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setState(int state) {
        // Both views are hidden first so that exactly one is shown afterward. Any value other than
        // ready or loading is treated as normal.
        hintView.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the hidden view's space, so the footer does not change height between
        // states.
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored, so the margin never drops below 0.
        if (height < 0) return;
        // The cast needs the content view's layout params to be LinearLayout.LayoutParams, which
        // the inflated layout has to provide.
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        return lp.bottomMargin;
    }

    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
        // Uses GONE, so unlike setState the hidden view gives up its space.
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        hintView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void showContent() {
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with a null parent, so full width and wrap-content height are set explicitly
        // after it is added.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

}
