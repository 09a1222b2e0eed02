/*
 * Holds the root view of a subscribers card, cast to SubscribersView once Tangram creates it, so
 * binding needs no lookup.
 */
package com.galleza.hulu.tangram.binder;

import android.content.Context;
import android.view.View;

import com.galleza.hulu.tangram.view.SubscribersView;
import com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator;

/** Holds the subscribers view of a {@link com.galleza.hulu.tangram.card.SubscribersCard}. */
public class SubscribersCardBinder extends ViewHolderCreator.ViewHolder {
    public SubscribersView subscribersView;

    public SubscribersCardBinder(Context context) {
        super(context);
    }

    @Override
    protected void onRootViewCreated(View view) {
        // The cast assumes the root is a SubscribersView; any other type throws
        // ClassCastException.
        subscribersView = (SubscribersView) view;
    }
}
