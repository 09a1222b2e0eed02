/*
 * Copies the view with id recycler_view into the fragment's recyclerView field when constructed,
 * and clears that field in unbind. unbind nulls target before touching the field, so calling it a
 * second time throws IllegalStateException instead of clearing twice.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class PersonalArticleGroupFragment_ViewBinding implements Unbinder {
    private PersonalArticleGroupFragment target;

    @UiThread
    public PersonalArticleGroupFragment_ViewBinding(PersonalArticleGroupFragment target, View source) {
        this.target = target;

        // Throws with a message naming the field if the layout has no recycler_view or that view
        // is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalArticleGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
