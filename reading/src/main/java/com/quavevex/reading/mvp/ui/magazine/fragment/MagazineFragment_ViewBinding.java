/*
 * Connects MagazineFragment's view fields and its onClick handler to views in the fragment's
 * inflated layout. The constructor finds each required view by id and casts it to the field's
 * type. For the five clickable views it installs a debouncing listener that forwards to the
 * fragment's onClick, and it keeps those views so unbind can remove the listeners. unbind clears
 * every field and listener and may run only once.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Holds the target and the five clickable views from construction until unbind.
 */
public class MagazineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call to unbind is detected.
     */
    private MagazineFragment target;

    private View viewResourceCover;
    private View viewToolbarLogo;
    private View viewToolbarTitle;
    private View viewToolbarMenu;
    private View viewIssueList;

    @UiThread
    public MagazineFragment_ViewBinding(final MagazineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is missing from the layout; its message names
        // the field and method that depend on that view.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle' and method 'onClick'");
        target.tvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        viewToolbarTitle = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo' and method 'onClick'");
        target.ivToolbarLogo = Utils.castView(view, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", SupportImageView.class);
        viewToolbarLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are looked up and cast in one step, and no reference to
        // them is kept here.
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_resource_cover, "field 'ivResourceCover' and method 'onClick'");
        target.ivResourceCover = Utils.castView(view, R.id.iv_resource_cover, "field 'ivResourceCover'", ImageView.class);
        viewResourceCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
        target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFavorite'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
        // The menu and issue list views have no field in the fragment, only a click listener, so
        // they are kept here just for unbind.
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onClick'");
        viewToolbarMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_issue_list, "method 'onClick'");
        viewIssueList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MagazineFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.ivToolbarLogo = null;
        target.layoutToolbar = null;
        target.ivResourceCover = null;
        target.tvResourceName = null;
        target.tvResourceIntro = null;
        target.recyclerView = null;
        target.btnToolbarFavorite = null;
        target.emptyView = null;
        target.layoutRoot = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // handlers.
        viewToolbarTitle.setOnClickListener(null);
        viewToolbarTitle = null;
        viewToolbarLogo.setOnClickListener(null);
        viewToolbarLogo = null;
        viewResourceCover.setOnClickListener(null);
        viewResourceCover = null;
        viewToolbarMenu.setOnClickListener(null);
        viewToolbarMenu = null;
        viewIssueList.setOnClickListener(null);
        viewIssueList = null;
    }
}
