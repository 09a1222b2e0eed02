/*
 * Inflates a layout holding a loading state and a load-failure state and keeps references to those
 * two children in public fields for outside code to work with. It has no click handling and no
 * logic of its own.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galleza.hulu.R;

/**
 * 加载中/加载失败视图
 */
public class LoadingView extends RelativeLayout {
    /**
     * Both fields are filled in init, after inflation, from the view_loading and view_load_fail
     * ids.
     */
    public View loadingView;
    public View loadFailView;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_view_loaging, this);
        loadingView = findViewById(R.id.view_loading);
        loadFailView = findViewById(R.id.view_load_fail);
    }
}
