/*
 * Binds the article group fragment's fields to views in its inflated layout. Clicks on the edit
 * button and on the publisher header go to the fragment's onClick through debouncing listeners.
 * Every lookup is required, so a layout missing any of these ids fails when the binding is
 * created. The two clickable views are held in fields only so that unbind can remove their
 * listeners. unbind clears every bound field on the fragment and may run only once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class UserArticleFragment_ViewBinding implements Unbinder {
    private UserArticleFragment target;

    private View btnEditIntroView;

    private View layoutPublisherView;

    @UiThread
    public UserArticleFragment_ViewBinding(final UserArticleFragment target, View source) {
        this.target = target;

        target.ivResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_resource_cover, "field 'ivResourceCover'", SupportImageView.class);
        target.ivPublisherLogo = Utils.findRequiredViewAsType(source, R.id.iv_publisher_logo, "field 'ivPublisherLogo'", SupportImageView.class);
        target.tvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'tvPublisherName'", TextView.class);
        target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
        target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
        target.tvResourceArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_resource_article_count, "field 'tvResourceArticleCount'", TextView.class);
        View view;
        // The edit button is both a bound field and a click source, so it is looked up once and
        // then cast, and the same view serves both uses.
        view = Utils.findRequiredView(source, R.id.btn_edit_intro, "field 'btnEditIntro' and method 'onClick'");
        target.btnEditIntro = Utils.castView(view, R.id.btn_edit_intro, "field 'btnEditIntro'", ImageView.class);
        btnEditIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnToolbarFollow = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFollow'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
        // The publisher header is only a click source, so the fragment holds no field for it.
        view = Utils.findRequiredView(source, R.id.layout_publisher, "method 'onClick'");
        layoutPublisherView = view;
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
        UserArticleFragment target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResourceCover = null;
        target.ivPublisherLogo = null;
        target.tvPublisherName = null;
        target.tvResourceName = null;
        target.tvResourceIntro = null;
        target.tvResourceArticleCount = null;
        target.btnEditIntro = null;
        target.recyclerView = null;
        target.btnToolbarFollow = null;
        target.emptyView = null;

        btnEditIntroView.setOnClickListener(null);
        btnEditIntroView = null;
        layoutPublisherView.setOnClickListener(null);
        layoutPublisherView = null;
    }
}
