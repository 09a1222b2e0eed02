/*
 * Assigns FolderActivity's three bound view fields by id from a root view, and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws if the id is absent or the view has the wrong type.
 */
package com.galleza.hulu.thor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class FolderActivity_ViewBinding implements Unbinder {
    private FolderActivity target;

    @UiThread
    public FolderActivity_ViewBinding(FolderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FolderActivity_ViewBinding(FolderActivity target, View source) {
        this.target = target;

        target.rvFolderContent = Utils.findRequiredViewAsType(source, R.id.rv_folder_content, "field 'rvFolderContent'", RecyclerView.class);
        target.srlFolder = Utils.findRequiredViewAsType(source, R.id.srl_folder, "field 'srlFolder'", MySwipeRefreshLayout.class);
        target.bgTopBar = Utils.findRequiredView(source, R.id.bg_top_bar, "field 'bgTopBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderActivity target = this.target;
        // Unbind works only once: target is nulled before the fields are cleared, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFolderContent = null;
        target.srlFolder = null;
        target.bgTopBar = null;
    }
}
