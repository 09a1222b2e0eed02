/*
 * A RelativeLayout overlay that shows either a progress view or a retry message. Its public show
 * and hide methods change no views themselves: they post a state code to a LoadViewHandler, which
 * calls the package-private methods that set visibility and text. Every constructor inflates the
 * same layout and looks up both child views before any of this can run.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class LoadView extends RelativeLayout {

    /**
     * Sent as Message.what; the handler maps each code to one display method.
     */
    static final int STATE_HIDE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_FAIL = 2;
    static final int STATE_EMPTY = 3;

    static final String EMPTY_MESSAGE = "暂无数据！点击重试";
    static final String FAIL_MESSAGE = "加载失败！点击重试";

    private View loadingView;
    private TextView failView;

    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this view, and view changes run there rather than on the caller's thread.
     */
    Handler stateHandler = new LoadViewHandler(this);

    public LoadView(Context context) {
        super(context);
        init(context);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public LoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The two lookups below depend on this inflate, so it must come first.
        LayoutInflater.from(context).inflate(R.layout.load_view, this);
        loadingView = findViewById(R.id.progress_load_view_ing);
        failView = (TextView) findViewById(R.id.btn_load_view_fail);
    }

    public void hide() {
        stateHandler.sendEmptyMessage(STATE_HIDE);
    }

    public void showEmpty() {
        stateHandler.sendEmptyMessage(STATE_EMPTY);
    }

    public void showFail() {
        stateHandler.sendEmptyMessage(STATE_FAIL);
    }

    public void showLoading() {
        stateHandler.sendEmptyMessage(STATE_LOADING);
    }

    final void hideAll() {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        // Hides the whole overlay as well as both of its children.
        setVisibility(View.GONE);
    }

    final void showLoadingView() {
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the empty and fail states; only the message text differs.
     */
    void showFailMessage(String message) {
        loadingView.setVisibility(View.GONE);
        failView.setText(message);
        failView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void setLoadFailOnClickListener(View.OnClickListener listener) {
        failView.setOnClickListener(listener);
    }
}
