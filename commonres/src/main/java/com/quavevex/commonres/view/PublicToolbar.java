/*
 * A Toolbar that adds no behaviour of its own: each of its three constructors passes its arguments
 * unchanged to the matching support-library Toolbar constructor.
 */
package com.quavevex.commonres.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class PublicToolbar extends Toolbar {

    public PublicToolbar(Context context) {
        super(context);
    }

    public PublicToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
