package com.galleza.hulu.tangram.cell;

import android.view.View;

import com.galleza.hulu.tangram.view.LoadingView;
import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * The last cell of a Tangram list: loading (state 0), loaded (1, hidden) or failed (-1, tap to
 * retry), as its {@code loadState} extra says.
 */
public class LoadStateCard extends BaseCell<LoadingView> {

    @Override
    public void bindView(LoadingView view) {
        int state = extras == null ? 0 : extras.optInt("loadState", 0);
        view.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        view.loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        view.loadFailView.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
        setOnClickListener(view, 0);
    }
}
