package com.galleza.hulu.sec.header;

import android.content.Context;

import com.galleza.hulu.common.refreshheader.RefreshHeaderView;

/** The pull-to-refresh header of the assistant's article lists. */
public class SecRefreshHeaderView extends RefreshHeaderView {

    public SecRefreshHeaderView(Context context) {
        super(context);
    }
}
