/*
 * Fills BookFragment's view fields from an inflated layout and sends the clicks of six views to
 * the fragment's single onClick, which then tells them apart by view id. The constructor looks up
 * each id in the source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a field of this class and attaches a listener. unbind
 * undoes both steps and may run only once, after the constructor; afterwards the fragment's view
 * fields are null.
 */
package com.quavevex.reading.mvp.ui.book.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the book fragment's view fields and routes the clicks of six views to
 * BookFragment.onClick.
 */
public class BookFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and read only by unbind; the click listeners use the constructor
     * parameter instead.
     */
    private BookFragment target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners.
     */
    private View tvToolbarTitleView;
    private View ivToolbarLogoView;
    private View ivResourceCoverView;
    private View tvResourceTagView;
    private View layoutResourceSourceView;
    /**
     * Unlike the other five, this holder has no matching field on the fragment.
     */
    private View toolbarMenuView;

    /**
     * The constructor touches views and sets listeners, so it must run on the main thread.
     */
    @UiThread
    public BookFragment_ViewBinding(BookFragment target, View source) {
        this.target = target;

        // Reused for every lookup, so each clickable view is copied into its holder field before
        // the next lookup replaces it.
        View view;
        // findRequiredView throws if the id is missing from the layout, so each of these ids must
        // exist in fragment_resource_book.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle' and method 'onClick'");
        // castView checks the found view against TextView and fails with an error naming the field
        // if the layout uses an incompatible type.
        target.tvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        tvToolbarTitleView = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap opens a page only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This target is the captured constructor parameter, not the field, so clearing
                // the field in unbind does not stop this call; removing the listener does.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo' and method 'onClick'");
        // The layout must use SupportImageView or a subclass for this id, because the fragment
        // calls setRatio on it.
        target.ivToolbarLogo = Utils.castView(view, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", SupportImageView.class);
        ivToolbarLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain fields with no click handler are only looked up and cast.
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_resource_cover, "field 'ivResourceCover' and method 'onClick'");
        // Clicks on the cover reach onClick with id iv_resource_cover, where the fragment reads
        // the URL from the view's tag.
        target.ivResourceCover = Utils.castView(view, R.id.iv_resource_cover, "field 'ivResourceCover'", ImageView.class);
        ivResourceCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
        target.tvResourceAuthor = Utils.findRequiredViewAsType(source, R.id.tv_resource_author, "field 'tvResourceAuthor'", TextView.class);
        target.layoutResourceAuthorIntro = Utils.findRequiredViewAsType(source, R.id.layout_resource_author_intro, "field 'layoutResourceAuthorIntro'", LinearLayout.class);
        target.tvResourceAuthorIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_author_intro, "field 'tvResourceAuthorIntro'", TextView.class);
        target.layoutResourceIntro = Utils.findRequiredViewAsType(source, R.id.layout_resource_intro, "field 'layoutResourceIntro'", LinearLayout.class);
        target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_resource_tag, "field 'tvResourceTag' and method 'onClick'");
        target.tvResourceTag = Utils.castView(view, R.id.tv_resource_tag, "field 'tvResourceTag'", TextView.class);
        tvResourceTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fragment stores a publisher in this row's tag, and onClick casts that tag when the
        // row is tapped.
        view = Utils.findRequiredView(source, R.id.layout_resource_source, "field 'layoutResourceSource' and method 'onClick'");
        target.layoutResourceSource = Utils.castView(view, R.id.layout_resource_source, "field 'layoutResourceSource'", LinearLayout.class);
        layoutResourceSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivResourceSourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_resource_source_logo, "field 'ivResourceSourceLogo'", ImageView.class);
        target.tvResourceSourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_source_name, "field 'tvResourceSourceName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Bound as a field only, so taps on the favorite button are not routed through this class.
        target.btnToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFavorite'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
        // toolbar_menu is bound only for its click. The fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onClick'");
        toolbarMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared at once while the fragment's fields are still
        // nulled through it.
        BookFragment target = this.target;
        // A second unbind is an error, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so that late callbacks in the fragment see null. BookFragment
        // checks for this in showToolbar and hideLoading.
        target.tvToolbarTitle = null;
        target.ivToolbarLogo = null;
        target.layoutToolbar = null;
        target.ivResourceCover = null;
        target.tvResourceName = null;
        target.tvResourceAuthor = null;
        target.layoutResourceAuthorIntro = null;
        target.tvResourceAuthorIntro = null;
        target.layoutResourceIntro = null;
        target.tvResourceIntro = null;
        target.tvResourceTag = null;
        target.layoutResourceSource = null;
        target.ivResourceSourceLogo = null;
        target.tvResourceSourceName = null;
        target.recyclerView = null;
        target.btnToolbarFavorite = null;
        target.emptyView = null;
        // Each of the 18 fields set in the constructor is cleared here; a new binding needs a
        // matching line, or the fragment keeps a reference to the old view.
        target.layoutRoot = null;

        // Listeners are removed so the views no longer hold a reference to the fragment.
        tvToolbarTitleView.setOnClickListener(null);
        tvToolbarTitleView = null;
        ivToolbarLogoView.setOnClickListener(null);
        ivToolbarLogoView = null;
        ivResourceCoverView.setOnClickListener(null);
        ivResourceCoverView = null;
        tvResourceTagView.setOnClickListener(null);
        tvResourceTagView = null;
        layoutResourceSourceView.setOnClickListener(null);
        layoutResourceSourceView = null;
        // The holder fields are nulled as well, so this binding object no longer holds the views
        // once unbind returns.
        toolbarMenuView.setOnClickListener(null);
        toolbarMenuView = null;
    }
}
