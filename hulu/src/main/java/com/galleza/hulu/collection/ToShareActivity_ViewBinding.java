/*
 * Connects ToShareActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the submit view to onSubmit. unbind later nulls those fields and removes the click
 * listener, and it may be called only once.
 */
package com.galleza.hulu.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class ToShareActivity_ViewBinding implements Unbinder {
    private ToShareActivity target;

    private View submitView;

    @UiThread
    public ToShareActivity_ViewBinding(ToShareActivity target) {
        // With no explicit source, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToShareActivity_ViewBinding(final ToShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is missing or the view has
        // the wrong type, so layout changes surface at bind time.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tool_bar_submit, "field 'toolBarSubmit' and method 'onSubmit'");
        target.toolBarSubmit = Utils.castView(view, R.id.tool_bar_submit, "field 'toolBarSubmit'", ZhTextView.class);
        // Kept so unbind can detach the click listener after the target's fields are nulled.
        submitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, adding to the activity's own
        // submitting guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
        target.tilEditCollectionDesc = Utils.findRequiredViewAsType(source, R.id.til_edit_collection_desc, "field 'tilEditCollectionDesc'", TextInputLayout.class);
        target.sdvDiscussCover = Utils.findRequiredViewAsType(source, R.id.sdv_discuss_cover, "field 'sdvDiscussCover'", SimpleDraweeView.class);
        target.tvDiscussTitle = Utils.findRequiredViewAsType(source, R.id.tv_discuss_title, "field 'tvDiscussTitle'", ZhTextView.class);
        target.tvDiscussName = Utils.findRequiredViewAsType(source, R.id.tv_discuss_name, "field 'tvDiscussName'", ZhTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToShareActivity target = this.target;
        // A second unbind throws, because the first call nulls target before clearing anything
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarTitle = null;
        target.toolBarSubmit = null;
        target.tilEditCollectionDesc = null;
        target.sdvDiscussCover = null;
        target.tvDiscussTitle = null;
        target.tvDiscussName = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
