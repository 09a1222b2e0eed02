/*
 * Connects CoverArticleFragment's annotated view fields to an inflated layout and releases them.
 * The constructor fills each field from the source view, failing with a message that names the
 * field if an id is absent or has the wrong type. It also sends debounced clicks on the more
 * button to the fragment's onClick. The more button is the only click wired here; the empty view's
 * retry reaches onClick through the listener passed in showLoadError. unbind nulls every field and
 * the listener, and a second call throws IllegalStateException.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class CoverArticleFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private CoverArticleFragment fragment;
    /**
     * Kept only so unbind can detach its click listener.
     */
    private View moreButton;

    @UiThread
    public CoverArticleFragment_ViewBinding(CoverArticleFragment target, View source) {
        this.fragment = target;
        // Each lookup throws if the id is missing or the view has another type, so the layout and
        // the fields must stay in step.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
        target.ivResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_resource_cover, "field 'ivResourceCover'", SupportImageView.class);
        // Looked up without a type because the field is declared as a plain View.
        target.bgGradient = Utils.findRequiredView(source, R.id.bg_gradient, "field 'bgGradient'");
        target.ivPublisherLogo = Utils.findRequiredViewAsType(source, R.id.iv_publisher_logo, "field 'ivPublisherLogo'", SupportImageView.class);
        target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
        target.tvResourceDate = Utils.findRequiredViewAsType(source, R.id.tv_resource_date, "field 'tvResourceDate'", TextView.class);
        target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.layoutMoreResource = Utils.findRequiredViewAsType(source, R.id.layout_more_resource, "field 'layoutMoreResource'", LinearLayout.class);
        target.recyclerViewResource = Utils.findRequiredViewAsType(source, R.id.recycler_view_resource, "field 'recyclerViewResource'", RecyclerView.class);
        target.btnToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_favorite, "field 'btnToolbarFavorite'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
        View view = Utils.findRequiredView(source, R.id.btn_module_more, "method 'onClick'");
        this.moreButton = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap opens the related
        // list only once.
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
        // Copied into a local before the field is cleared, so the fragment's fields can still be
        // nulled after the binding is marked released.
        CoverArticleFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.layoutRoot = null;
        target.ivResourceCover = null;
        target.bgGradient = null;
        target.ivPublisherLogo = null;
        target.tvResourceName = null;
        target.tvResourceDate = null;
        target.tvResourceIntro = null;
        target.recyclerView = null;
        target.layoutMoreResource = null;
        target.recyclerViewResource = null;
        target.btnToolbarFavorite = null;
        target.emptyView = null;
        // Detaching the listener stops the button from holding on to the released fragment.
        this.moreButton.setOnClickListener(null);
        this.moreButton = null;
    }
}
