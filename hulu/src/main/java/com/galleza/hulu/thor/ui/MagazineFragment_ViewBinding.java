/*
 * Binds the views of MagazineFragment's layout into the fragment's fields and wires four of them
 * to the fragment's onClick handler, and unbind undoes both. The constructor looks up every view
 * in the given source view and fails on any id that is missing or of the wrong type. It also keeps
 * its own references to the four clickable views so their listeners can be removed later. The
 * binding must exist before the fragment uses its fields, and unbind may run only once, after
 * which those fields are null.
 */
package com.galleza.hulu.thor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.headerlayout.EasyHeaderLayout;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.yi2580.roundview.RoundTextView;

public class MagazineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. Unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private MagazineFragment target;

    /**
     * The four clickable views are held here, apart from the target's fields, so that unbind can
     * still reach them to clear their listeners after the target's fields have been nulled.
     */
    private View viewBtnMagazineSubscribe;
    private View viewMagazineStore;
    private View viewTvBottomGetResource;
    private View viewTvBottomGetMembership;

    /**
     * Must run on the main thread. Each required lookup throws IllegalStateException naming the
     * field when the id is absent from source, and castView throws when the found view is not of
     * the expected class. A layout change that drops or retypes any of these views therefore fails
     * here rather than later with a null field.
     */
    @UiThread
    public MagazineFragment_ViewBinding(final MagazineFragment target, View source) {
        this.target = target;

        target.ehlMagazine = Utils.findRequiredViewAsType(source, R.id.ehl_magazine, "field 'ehlMagazine'", EasyHeaderLayout.class);
        target.rvMagazineList = Utils.findRequiredViewAsType(source, R.id.rv_magazine_list, "field 'rvMagazineList'", RecyclerView.class);
        target.tvMagazineTitle = Utils.findRequiredViewAsType(source, R.id.tv_magazine_title, "field 'tvMagazineTitle'", BhTextView.class);
        target.tvMagazineSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_magazine_subtitle, "field 'tvMagazineSubtitle'", ZhTextView.class);
        target.tvMagazineIntro = Utils.findRequiredViewAsType(source, R.id.tv_magazine_intro, "field 'tvMagazineIntro'", ZhTextView.class);
        target.btnMagazineUnfold = Utils.findRequiredViewAsType(source, R.id.btn_magazine_unfold, "field 'btnMagazineUnfold'", ZhTextView.class);
        target.ivStoreHeader = Utils.findRequiredViewAsType(source, R.id.iv_store_header, "field 'ivStoreHeader'", SimpleDraweeIconView.class);
        target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", ZhTextView.class);
        // The subscribe button is both a field and a click target, so it is found once, cast for
        // the field, stored for unbind and given a listener.
        View subscribeView = Utils.findRequiredView(source, R.id.btn_magazine_subscribe, "field 'btnMagazineSubscribe' and method 'onClick'");
        target.btnMagazineSubscribe = Utils.castView(subscribeView, R.id.btn_magazine_subscribe, "field 'btnMagazineSubscribe'", RoundTextView.class);
        viewBtnMagazineSubscribe = subscribeView;
        // DebouncingOnClickListener drops a click that follows another before the earlier one has
        // been handled, so a double tap reaches the fragment's onClick once. All four views share
        // that one handler, which tells them apart by the View passed in.
        subscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View storeView = Utils.findRequiredView(source, R.id.magazine_store, "field 'magazineStore' and method 'onClick'");
        target.magazineStore = Utils.castView(storeView, R.id.magazine_store, "field 'magazineStore'", RelativeLayout.class);
        viewMagazineStore = storeView;
        storeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewHeaderMagazine = Utils.findRequiredViewAsType(source, R.id.view_header_magazine, "field 'viewHeaderMagazine'", RelativeLayout.class);
        target.rlMagazineContent = Utils.findRequiredViewAsType(source, R.id.rl_magazine_content, "field 'rlMagazineContent'", RecyclerView.class);
        // bgTopBar is bound as a plain View, so no cast or type check is done.
        target.bgTopBar = Utils.findRequiredView(source, R.id.bg_top_bar, "field 'bgTopBar'");
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
        // The field tvBottom holds the ll_bottom LinearLayout, not a TextView.
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'tvBottom'", LinearLayout.class);
        View getResourceView = Utils.findRequiredView(source, R.id.tv_bottom_get_resource, "field 'tvBottomGetResource' and method 'onClick'");
        target.tvBottomGetResource = Utils.castView(getResourceView, R.id.tv_bottom_get_resource, "field 'tvBottomGetResource'", TextView.class);
        viewTvBottomGetResource = getResourceView;
        getResourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View getMembershipView = Utils.findRequiredView(source, R.id.tv_bottom_get_membership, "field 'tvBottomGetMembership' and method 'onClick'");
        target.tvBottomGetMembership = Utils.castView(getMembershipView, R.id.tv_bottom_get_membership, "field 'tvBottomGetMembership'", TextView.class);
        viewTvBottomGetMembership = getMembershipView;
        getMembershipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMagazineBg = Utils.findRequiredViewAsType(source, R.id.iv_magazine_bg, "field 'ivMagazineBg'", SimpleDraweeView.class);
        target.tvMagazineIsLoadingRight = Utils.findRequiredViewAsType(source, R.id.tv_magazine_is_loading_right, "field 'tvMagazineIsLoadingRight'", ZhTextView.class);
        target.tvMagazineIsLoadingLeft = Utils.findRequiredViewAsType(source, R.id.tv_magazine_is_loading_left, "field 'tvMagazineIsLoadingLeft'", ZhTextView.class);
    }

    /**
     * Overrides must call this. Reading target into a local first lets the method null the
     * binding's own reference before clearing the fragment's fields. A second call then finds it
     * null and throws instead of touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MagazineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ehlMagazine = null;
        target.rvMagazineList = null;
        target.tvMagazineTitle = null;
        target.tvMagazineSubtitle = null;
        target.tvMagazineIntro = null;
        target.btnMagazineUnfold = null;
        target.ivStoreHeader = null;
        target.tvStoreTitle = null;
        target.btnMagazineSubscribe = null;
        target.magazineStore = null;
        target.viewHeaderMagazine = null;
        target.rlMagazineContent = null;
        target.bgTopBar = null;
        target.toolBar = null;
        target.tvBottom = null;
        target.tvBottomGetResource = null;
        target.tvBottomGetMembership = null;
        target.ivMagazineBg = null;
        target.tvMagazineIsLoadingRight = null;
        target.tvMagazineIsLoadingLeft = null;

        // Clearing the listeners means a click after unbind no longer calls into the fragment, and
        // the views stop holding the fragment through the listener objects that capture it.
        viewBtnMagazineSubscribe.setOnClickListener(null);
        viewBtnMagazineSubscribe = null;
        viewMagazineStore.setOnClickListener(null);
        viewMagazineStore = null;
        viewTvBottomGetResource.setOnClickListener(null);
        viewTvBottomGetResource = null;
        viewTvBottomGetMembership.setOnClickListener(null);
        viewTvBottomGetMembership = null;
    }
}
