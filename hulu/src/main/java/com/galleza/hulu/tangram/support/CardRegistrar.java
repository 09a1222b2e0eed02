package com.galleza.hulu.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/** The default taps of the Tangram pages: a cell whose data carries an app address opens it. */
public class CardRegistrar extends SimpleClickSupport {

    public CardRegistrar() {
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        String url = cell.optStringParam("appUrl");
        if (url != null && !url.isEmpty()) {
            targetView.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(url)));
        }
    }
}
