/*
 * Connects PersonalHomepageFragment to its inflated layout. The constructor copies twelve views by
 * id into the fragment's fields and hooks seven buttons to the fragment's onClick through
 * debouncing listeners. The button views are stored only so that unbind can remove their
 * listeners. unbind clears target first, then every bound field and button listener, so a second
 * call throws IllegalStateException.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavevex.commonres.widget.ScrollFixedRecyclerview;
import com.quavevex.commonres.widget.StickyNestedScrollView;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.mvp.ui.user.view.tab.MyPageNavigationView;
import com.ruffian.library.widget.RTextView;

public class PersonalHomepageFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: non-null from construction until the first unbind.
     */
    private PersonalHomepageFragment target;

    /**
     * Each of these seven fields holds a button whose listener was set in the constructor; unbind
     * needs them to clear those listeners.
     */
    private View toolbarRightView;

    private View userFollowView;

    private View userFavoriteView;

    private View userHistoryView;

    private View userUpdatedView;

    private View moreMagazineView;

    private View moreHistoryView;

    @UiThread
    public PersonalHomepageFragment_ViewBinding(final PersonalHomepageFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is missing from the layout
        // or the view has another type. A layout that drops one of these ids therefore fails here,
        // not later as a null field.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        // layoutHeader is bound as a plain View, so no type is checked for it.
        target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
        target.tvUserSource = Utils.findRequiredViewAsType(source, R.id.tv_user_source, "field 'tvUserSource'", RTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", StickyNestedScrollView.class);
        target.recyclerViewMagazine = Utils.findRequiredViewAsType(source, R.id.recycler_view_magazine, "field 'recyclerViewMagazine'", ScrollFixedRecyclerview.class);
        target.recyclerViewReading = Utils.findRequiredViewAsType(source, R.id.recycler_view_reading, "field 'recyclerViewReading'", ScrollFixedRecyclerview.class);
        target.tabArticleGroup = Utils.findRequiredViewAsType(source, R.id.tab_article_group, "field 'tabArticleGroup'", MyPageNavigationView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        // All seven buttons forward to the same target.onClick, which picks the destination by
        // view id. ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before
        // doClick runs, and the captured final target keeps receiving clicks until unbind removes
        // the listeners.
        toolbarRightView = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
        toolbarRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        userFollowView = Utils.findRequiredView(source, R.id.btn_user_follow, "method 'onClick'");
        userFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        userFavoriteView = Utils.findRequiredView(source, R.id.btn_user_favorite, "method 'onClick'");
        userFavoriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The history button and btn_more_history further down both reach the same case in
        // onClick.
        userHistoryView = Utils.findRequiredView(source, R.id.btn_user_history, "method 'onClick'");
        userHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        userUpdatedView = Utils.findRequiredView(source, R.id.btn_user_updated, "method 'onClick'");
        userUpdatedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        moreMagazineView = Utils.findRequiredView(source, R.id.btn_more_magazine, "method 'onClick'");
        moreMagazineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        moreHistoryView = Utils.findRequiredView(source, R.id.btn_more_history, "method 'onClick'");
        moreHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalHomepageFragment target = this.target;
        // Because target is nulled before any field is cleared, a repeated unbind stops at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbarLayout = null;
        target.layoutHeader = null;
        target.ivBackground = null;
        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.ivUserMemberType = null;
        target.tvUserSource = null;
        target.scrollView = null;
        target.recyclerViewMagazine = null;
        target.recyclerViewReading = null;
        target.tabArticleGroup = null;
        target.flContainer = null;

        // Listeners are removed before the button references are dropped, so the buttons no longer
        // hold the anonymous listeners that point at the fragment.
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
        userFollowView.setOnClickListener(null);
        userFollowView = null;
        userFavoriteView.setOnClickListener(null);
        userFavoriteView = null;
        userHistoryView.setOnClickListener(null);
        userHistoryView = null;
        userUpdatedView.setOnClickListener(null);
        userUpdatedView = null;
        moreMagazineView.setOnClickListener(null);
        moreMagazineView = null;
        moreHistoryView.setOnClickListener(null);
        moreHistoryView = null;
    }
}
