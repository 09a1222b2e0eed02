/*
 * Binds DialogSetSpeed's RecyclerView from the inflated layout and clears that field again on
 * unbind; it attaches no click listeners.
 */
package com.quavevex.reading.mvp.ui.speech.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogSetSpeed_ViewBinding implements Unbinder {
    private DialogSetSpeed target;

    @UiThread
    public DialogSetSpeed_ViewBinding(DialogSetSpeed target, View source) {
        this.target = target;

        // Fails with the quoted field name if the layout lacks this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null.
        DialogSetSpeed target = this.target;
          if (target == null) {
              throw new IllegalStateException("Bindings already cleared.");
          }
          this.target = null;

        target.recyclerView = null;
    }
}
