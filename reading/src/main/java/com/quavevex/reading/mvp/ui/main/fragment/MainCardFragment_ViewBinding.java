/*
 * Wires MainCardFragment's views from an inflated layout. The constructor looks up each required
 * view by id and stores seven of them in the fragment's fields. It also attaches a debouncing
 * click listener to seven views, and every one of those listeners forwards to the fragment's
 * single onClick. The clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind may run only once after the constructor; a second call throws because
 * the first one clears target.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.quavevex.reading.mvp.ui.main.view.scroll.HorizontalRecyclerLayout;
import com.ruffian.library.widget.REditText;

/**
 * ButterKnife implement generation
 */
public class MainCardFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private MainCardFragment target;

    @UiThread
    public MainCardFragment_ViewBinding(MainCardFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source and puts the description string
        // in the message, and castView then checks that the view is a FrameLayout. The raw View is
        // also kept in the private viewSearch so unbind can clear its listener.
        target.viewSearch = Utils.castView(viewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onClick'"), R.id.view_search, "field 'viewSearch'", FrameLayout.class);
        // The debouncing listener suppresses further clicks arriving in quick succession, so rapid
        // taps do not call onClick repeatedly.
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each clickable view here routes to the same onClick, which receives the tapped
                // view so it can tell them apart.
                target.onClick(p0);
            }
        });

        // Views bound only as fields, with no listener, need no private reference for unbind.
        target.tvSearchKeyword = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'", TextView.class);
        target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerViewMain'", RecyclerView.class);
        target.horizontalRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_layout, "field 'horizontalRecyclerLayout'", HorizontalRecyclerLayout.class);
        target.tvTabCalendar = Utils.findRequiredViewAsType(source, R.id.tv_tab_calendar, "field 'tvTabCalendar'", TextView.class);

        target.layoutSearch = Utils.castView(layoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onClick'"), R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
        layoutSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // edtSearch gets no click handler. The five views after it are looked up only to attach
        // click handlers and are never exposed as fragment fields.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", REditText.class);

        (magazine = Utils.findRequiredView(source, R.id.tv_resource_magazine, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (recommendTab = Utils.findRequiredView(source, R.id.v_main_tab_recommend, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (userTab = Utils.findRequiredView(source, R.id.v_main_tab_user, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        (findTab = Utils.findRequiredView(source, R.id.v_main_tab_find, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (moreTab = Utils.findRequiredView(source, R.id.v_main_tab_more, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied into a local before the field is nulled, so the fragment's fields can
        // still be cleared below.
        MainCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Once these fields are cleared, the fragment no longer holds any of the views after its
        // layout is torn down.
        target.viewSearch = null;
        target.tvSearchKeyword = null;
        target.recyclerViewMain = null;
        target.horizontalRecyclerLayout = null;
        target.tvTabCalendar = null;
        target.layoutSearch = null;
        target.edtSearch = null;

        ((View) viewSearch).setOnClickListener(null);
        // The listener was removed just above, so the view no longer holds the anonymous listener,
        // which refers to the fragment.
        viewSearch = null;

        ((View) layoutSearch).setOnClickListener(null);
        layoutSearch = null;


        ((View) magazine).setOnClickListener(null);
        magazine = null;

        ((View) recommendTab).setOnClickListener(null);
        recommendTab = null;

        ((View) userTab).setOnClickListener(null);
        userTab = null;

        ((View) findTab).setOnClickListener(null);
        findTab = null;

        ((View) moreTab).setOnClickListener(null);
        moreTab = null;
    }

    /**
     * Raw views that carry click listeners. They are kept only so unbind can remove those
     * listeners.
     */
    private View viewSearch;
    private View layoutSearch;
    private View magazine;
    private View recommendTab;
    private View userTab;
    private View findTab;
    private View moreTab;
}
