/*
 * Fills the fragment's annotated view fields by looking up ids in the inflated layout, and clears
 * them again on unbind, following ButterKnife's generated-binding pattern. The constructor binds
 * one view tree; unbind must come after it and may run only once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Holds the fragment between construction and unbind; a null value marks a binding that has
 * already been cleared.
 */
public class EditorArticleFragment_ViewBinding implements Unbinder {
    private EditorArticleFragment target;

    @UiThread
    public EditorArticleFragment_ViewBinding(EditorArticleFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout and names the field in
        // the message; the typed variant also checks the view's class.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.layoutResourceInfo = Utils.findRequiredViewAsType(source, R.id.layout_resource_info, "field 'layoutResourceInfo'", RelativeLayout.class);
        // Looked up without a type check because the field is a plain View.
        target.bgTopGradient = Utils.findRequiredView(source, R.id.bg_top_gradient, "field 'bgTopGradient'");
        target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
        target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
        target.tvResourceIssue = Utils.findRequiredViewAsType(source, R.id.tv_resource_issue, "field 'tvResourceIssue'", TextView.class);
        target.tvResourceSlogan = Utils.findRequiredViewAsType(source, R.id.tv_resource_slogan, "field 'tvResourceSlogan'", TextView.class);
        target.ivResourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_resource_logo, "field 'ivResourceLogo'", SupportImageView.class);
        target.ivResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_resource_cover, "field 'ivResourceCover'", SupportImageView.class);
        target.tvResourceDateDay = Utils.findRequiredViewAsType(source, R.id.tv_resource_date_day, "field 'tvResourceDateDay'", TextView.class);
        target.tvResourceDateMonth = Utils.findRequiredViewAsType(source, R.id.tv_resource_date_month, "field 'tvResourceDateMonth'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFavorite'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorArticleFragment target = this.target;
        // A second call fails here instead of silently clearing fields that a newer binding may
        // have set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so an early return or a repeated call
        // cannot use it again.
        this.target = null;

        // After these assignments the fragment holds no references to the old views, and none of
        // these fields may be used until a new binding runs.
        target.appbarLayout=null;
        target.layoutResourceInfo=null;
        target.bgTopGradient=null;
        target.tvResourceName=null;
        target.tvResourceIntro=null;
        target.tvResourceIssue=null;
        target.tvResourceSlogan=null;
        target.ivResourceLogo=null;
        target.ivResourceCover=null;
        target.tvResourceDateDay=null;
        target.tvResourceDateMonth=null;
        target.recyclerView=null;
        target.btnToolbarFavorite=null;
        target.emptyView=null;
    }
}
