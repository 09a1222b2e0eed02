/*
 * Binds the rank fragment's views from its inflated view tree. The constructor looks up each
 * required view by id and stores it on the target fragment's fields. It wires the three cover
 * images and the toolbar's right button to the fragment's single onClick handler through
 * debouncing listeners. It keeps its own reference to each of those four clickable views so unbind
 * can detach their listeners. unbind clears the fragment's fields and listeners, and calling it a
 * second time throws.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class MagazineRankFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value afterwards marks the bindings as cleared.
     */
    private MagazineRankFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the other three view
     * fields serve the same purpose.
     */
    private View viewResourceCoverOne;
    private View viewResourceCoverTwo;
    private View viewResourceCoverThree;
    private View viewToolbarRight;

    @UiThread
    public MagazineRankFragment_ViewBinding(final MagazineRankFragment target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // If the layout lacks this id, the lookup throws with the given description. A layout
        // change that drops the view therefore fails when the binding is built, not later on first
        // use.
        view = Utils.findRequiredView(source, R.id.iv_resource_cover_one, "field 'ivResourceCoverOne' and method 'onClick'");
        target.ivResourceCoverOne = Utils.castView(view, R.id.iv_resource_cover_one, "field 'ivResourceCoverOne'", SupportImageView.class);
        viewResourceCoverOne = view;
        // After a debounced click, further clicks on any debounced view are dropped until the main
        // thread has moved on. This keeps rapid taps from opening several screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvResourceNameOne = Utils.findRequiredViewAsType(source, R.id.tv_resource_name_one, "field 'tvResourceNameOne'", TextView.class);
        target.tvResourceIntroOne = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro_one, "field 'tvResourceIntroOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_resource_cover_two, "field 'ivResourceCoverTwo' and method 'onClick'");
        target.ivResourceCoverTwo = Utils.castView(view, R.id.iv_resource_cover_two, "field 'ivResourceCoverTwo'", SupportImageView.class);
        viewResourceCoverTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvResourceNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_resource_name_two, "field 'tvResourceNameTwo'", TextView.class);
        target.tvResourceIntroTwo = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro_two, "field 'tvResourceIntroTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_resource_cover_three, "field 'ivResourceCoverThree' and method 'onClick'");
        target.ivResourceCoverThree = Utils.castView(view, R.id.iv_resource_cover_three, "field 'ivResourceCoverThree'", SupportImageView.class);
        viewResourceCoverThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvResourceNameThree = Utils.findRequiredViewAsType(source, R.id.tv_resource_name_three, "field 'tvResourceNameThree'", TextView.class);
        target.tvResourceIntroThree = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro_three, "field 'tvResourceIntroThree'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
        // The toolbar button is wired to onClick but never stored on a fragment field. Only this
        // binding holds a reference to it.
        view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
        viewToolbarRight = view;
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
        MagazineRankFragment target = this.target;
        // Guards against a second unbind, since the first call leaves target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields stops it from holding the old view tree after unbinding.
        target.tvToolbarTitle = null;
        target.ivResourceCoverOne = null;
        target.tvResourceNameOne = null;
        target.tvResourceIntroOne = null;
        target.ivResourceCoverTwo = null;
        target.tvResourceNameTwo = null;
        target.tvResourceIntroTwo = null;
        target.ivResourceCoverThree = null;
        target.tvResourceNameThree = null;
        target.tvResourceIntroThree = null;
        target.recyclerView = null;
        target.emptyView = null;

        // Listeners are detached before the references are dropped, so these views no longer point
        // back at the fragment through their click handlers.
        viewResourceCoverOne.setOnClickListener(null);
        viewResourceCoverOne = null;
        viewResourceCoverTwo.setOnClickListener(null);
        viewResourceCoverTwo = null;
        viewResourceCoverThree.setOnClickListener(null);
        viewResourceCoverThree = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}
