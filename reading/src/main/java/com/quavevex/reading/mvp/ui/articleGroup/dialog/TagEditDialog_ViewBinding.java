/*
 * Connects TagEditDialog's annotated fields and click handler to an inflated layout, and later
 * disconnects them. The constructor looks up the tag panel, the count label and the list, failing
 * if any of them is missing. It also sends debounced clicks from the cancel and submit buttons to
 * the dialog's onClick. unbind clears every reference and listener; a second call throws
 * IllegalStateException.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.quavevex.reading.widget.tag.FavTagPanel;

public class TagEditDialog_ViewBinding implements Unbinder {
    private TagEditDialog target;
    /**
     * The button references are kept only so that unbind can remove their listeners.
     */
    private View cancelButton;
    private View submitButton;

    @UiThread
    public TagEditDialog_ViewBinding(TagEditDialog target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has the wrong type, so the layout and
        // the fields must stay in step.
        target.tagPanel = Utils.findRequiredViewAsType(source, R.id.bye, "field 'nWP'", FavTagPanel.class);
        target.tvTagCount = Utils.findRequiredViewAsType(source, R.id.byh, "field 'nWS'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        this.cancelButton = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap on submit sends
        // only one save request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TagEditDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind reaches the check above and throws.
        this.target = null;
        target.tagPanel = null;
        target.tvTagCount = null;
        target.recyclerView = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
    }
}
