/*
 * Shows a horizontally paged list of covers fetched ten at a time from the "listwitharticles"
 * endpoint, with a header showing the current cover's source logo and name. The covers list is
 * owned here and shared by reference with ChooseAdapter, so every load mutates it and then
 * notifies the adapter. Selecting the last page triggers the next load, and the loadingMore flag
 * keeps only one such load in flight. The toolbar background fades out on every page change, fades
 * back in after a load, and also follows the adapter's own page listener, hidden on its page 0 and
 * shown on any other.
 */
package com.galleza.hulu.choose.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.network.api.ApiRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.choose.adapter.ChooseAdapter;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.home.ChooseCover;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends BaseActivity {

    private ChooseAdapter adapter;

    private ViewPager viewPager;

    /**
     * Same instance handed to the adapter; it must be mutated in place, never reassigned, or the
     * adapter would keep showing the old list.
     */
    private ArrayList<ChooseCover> covers;

    private SimpleDraweeView logoView;

    private TextView titleView;

    private View toolBarBackground;

    /**
     * Tracks the faded-in state so repeated requests for the same state do not restart the
     * animation.
     */
    private boolean toolBarVisible;

    /**
     * Set only when a load for a later page starts; the first load at start 0 never touches it.
     */
    private boolean loadingMore;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setBackEnabled(true);
        downStatusBarHeight(toolBar);

        toolBar.setNavigationColor(Color.WHITE);

        covers = new ArrayList<>();
        adapter = new ChooseAdapter(this, covers);

        logoView = (SimpleDraweeView) ViewUtils.find(rootView, R.id.im_choose_logo);
        titleView = (TextView) findViewById(R.id.tv_choose_title);

        viewPager = (ViewPager) findViewById(R.id.vp_choose);
        toolBarBackground = ViewUtils.find(rootView, R.id.bg_choose_tool_bar);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Passing false fades the toolbar background out while the new page's header is
                // shown.
                updateHeader(false);

                // Example: with 10 covers loaded, selecting position 9 requests start 10, which
                // fetches items 10 to 19.
                if (position == covers.size() - 1 && !loadingMore) {
                    loadingMore = true;
                    loadCovers(covers.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These callbacks come from the adapter, not this pager, and hide the toolbar background
        // only when the adapter reports page 0.
        adapter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setToolBarVisible(false);
                } else {
                    setToolBarVisible(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {
        loadCovers(0);
    }

    /**
     * The start value is both the paging offset and the mode: 0 replaces the list, anything else
     * appends to it.
     */
    protected void loadCovers(final int start) {
        ApiRequest.instance()
                .path("listwitharticles")
                .param("start", start)
                .param("take", 10)
                .param("type", 2)
                .request(new ListRequestCallback<ChooseCover>(ChooseCover.class) {
                    @Override
                    public void onSuccess(List<ChooseCover> chooseCovers, int total) {
                        // Only a later-page load clears the flag, matching the only place that
                        // sets it.
                        if (start != 0)
                            loadingMore = false;
                        // Clearing happens inside the callback, so the old covers stay visible
                        // until the replacement arrives.
                        if (start == 0)
                            covers.clear();
                        covers.addAll(chooseCovers);
                        adapter.notifyDataSetChanged();
                        // Refreshes the header for the current page and fades the toolbar
                        // background in.
                        updateHeader(true);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // Failed loads keep the covers already shown; clearing the flag lets the
                        // next selection of the last page retry.
                        if (start != 0)
                            loadingMore = false;
                    }
                }).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initMenu(menu);
        setStatusBarColor(R.color.white);
        return true;
    }


    /**
     * The argument is passed on as the toolbar background's target visibility, so false hides it
     * and true shows it.
     */
    private void updateHeader(boolean animated) {
        // Guards the lookup: with no covers, current item 0 fails 0 > 0 and the header is cleared
        // instead of throwing.
        if (covers.size() > viewPager.getCurrentItem()) {
            ChooseCover cover = covers.get(viewPager.getCurrentItem());
            if (TextUtils.isEmpty(cover.getSourceLogo())) {
                logoView.setVisibility(View.GONE);
            } else {
                ImageUtils.loadImage(logoView, cover.getSourceLogo(), 70, 70);
                logoView.setVisibility(View.VISIBLE);
            }
            titleView.setText(cover.getSourceName());
        } else {
            logoView.setVisibility(View.GONE);
            titleView.setText("");
        }
        // The fade runs after the text and logo change, so the header content is already updated
        // when it appears.
        setToolBarVisible(animated);
    }

    private void setToolBarVisible(boolean visible) {
        if (visible) {
            if (!toolBarVisible) {
                // The view is made visible first, since an alpha animation has no visible effect
                // on a hidden view.
                if (toolBarBackground.getVisibility() != View.VISIBLE) {
                    toolBarBackground.setVisibility(View.VISIBLE);
                }
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                // Fill-after keeps the final alpha, so after a fade-out the view stays transparent
                // while still VISIBLE.
                animation.setFillAfter(true);
                toolBarBackground.startAnimation(animation);

                toolBarVisible = true;
            }
        } else {
            if (toolBarVisible) {
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(500);
                animation.setFillAfter(true);
                toolBarBackground.startAnimation(animation);

                toolBarVisible = false;
            }
        }
    }
}
