/*
 * Shows one editor-picked article group as a collapsing header filled from a resource, with a list
 * of that group's items below it. initData reads the resource id and type from the arguments, sets
 * up the list and the app-bar listener, and then asks the injected presenter to load. The
 * presenter replies through showResource, setArticles, setFavoriteState and the loading and error
 * callbacks. It also holds the current resource, which the favorite, share and menu actions read,
 * and each of those actions does nothing while that resource is still null. The retry button on
 * the empty view and the menu's refresh action both repeat the same load call.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.EditorArticleComponent;
import com.quavevex.reading.mvp.contract.GroupArticleContract;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.GroupArticlePresenter;
import com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.quavevex.reading.widget.util.AppBarStateChangeListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

/**
 * Opened by a router path as well as by newInstance, so any caller must supply the same argument
 * keys, because initData reads them without a null check.
 */
@Route(path = "/resource/articleGroup/topic")
public class EditorArticleFragment extends BaseFragment2<GroupArticlePresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, GroupArticleContract.GroupArticleView, UserMenuCallback {

    /**
     * Copied from the arguments in initData; resourceId and resourceType are passed unchanged to
     * every presenter call and to the share URL.
     */
    private String resourceName;
    private String resourceId;
    private int resourceType;

    /**
     * Set by the component in setupFragmentComponent and nulled again in onDestroy, so none of the
     * injected fields may be used after the fragment is destroyed.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFavorite;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.layout_resource_info)
    RelativeLayout layoutResourceInfo;
    @BindView(R.id.bg_top_gradient)
    View bgTopGradient;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.tv_resource_issue)
    TextView tvResourceIssue;
    @BindView(R.id.tv_resource_slogan)
    TextView tvResourceSlogan;
    @BindView(R.id.iv_resource_logo)
    SupportImageView ivResourceLogo;
    @BindView(R.id.iv_resource_cover)
    SupportImageView ivResourceCover;
    @BindView(R.id.tv_resource_date_day)
    TextView tvResourceDateDay;
    @BindView(R.id.tv_resource_date_month)
    TextView tvResourceDateMonth;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and fills the three @Inject fields,
        // which must be set before setupList uses them.
        EditorArticleComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        // Starts with light status-bar text so it reads against the coloured expanded header; the
        // listener added in setupList switches it when the app bar collapses or expands.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_group_editor, container, false);
        // Moves the date block down by the status-bar height so that it is not drawn underneath
        // the status bar.
        ImmersionBar.setTitleBarMarginTop(mActivity, new View[]{view.findViewById(R.id.layout_resource_date)});
        return view;
    }

    /**
     * Left empty because this screen gets its data only from the arguments bundle and from
     * presenter callbacks.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments returns null when no arguments were set, and the next line then throws, so
        // the fragment has to be created with its arguments.
        Bundle args = getArguments();
        resourceName = args.getString("resourceName");
        resourceId = args.getString("resourceId");
        // The type travels as a string (see newInstance) and is parsed back here;
        // StringUtils.toInt decides what a missing or malformed value turns into.
        resourceType = StringUtils.toInt(args.getString("resourceType"));
        initToolbar(R.id.toolbar, R.string.text_search);
        setSwipeBackEnable(true);
        setSwipeBackEnable(true);
        setupList();

        // The load is started only after setupList, so the adapter is already attached when
        // setArticles delivers the items.
        mPresenter.loadEditorGroup(resourceId, resourceType);
    }

    private void setupList() {
        // The decoration, adapter and listeners are attached each time the view is built, and
        // onDestroyView detaches the adapter again.
        adapter.openLoadAnimation();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Light status bar text over the expanded header, dark once collapsed
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Intermediate states are ignored, so the status bar keeps whichever font was set
                // last until the bar fully expands or fully collapses.
                if (state == State.EXPANDED) {
                    ImmersionBar.with(EditorArticleFragment.this)
                            .statusBarDarkFont(false)
                            .init();
                } else if (state == State.COLLAPSED) {
                    ImmersionBar.with(EditorArticleFragment.this)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's retry button is handled here; showLoadError registers this
        // fragment as the listener for that button.
        if (v.getId() == R.id.empty_view_button) {
            mPresenter.loadEditorGroup(resourceId, resourceType);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleResourceItem item = (SimpleResourceItem) adapter.getItem(position);
        // A tap opens an article only when the item has a non-empty id and a type equal to 5; for
        // any other item the tap does nothing. The article route also takes the publisher id and
        // type from the item's store.
        if (!TextUtils.isEmpty(item.getResourceId()) && item.getResourceType() == 5) {
            SimplePublisher publisher = item.getStore();
            b(ResourceRouter.newArticleFragment(item.getResourceId(),
                    publisher.getResourceId(),
                    publisher.getResourceType()));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The 'more' button on a row opens a module list with a fixed logo, title and id,
        // whichever row was tapped.
        if (view.getId() == R.id.btn_resource_more) {
            b(ModuleResourceListFragment.newInstance(
                    R.drawable.ic_toolbar_logo_article_group_editor,
                    "周末副刊", "5d131c6ba673f5006bb444aa"));
        }
    }

    @Override
    public void onRefreshClick() {
        // Menu callback; it reloads the whole group, in the same way as the retry button.
        mPresenter.loadEditorGroup(resourceId, resourceType);
    }

    @Override
    public void onFavoriteClick() {
        // A logged-out user gets only a dialog whose confirm button passes ResourceRouter.route()
        // to b, and no toggle is sent.
        if (!mPresenter.isLoggedIn()) {
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        b(ResourceRouter.route());
                    })
                    .setMessage(R.string.tip_text_login_fail)
                    .create()
                    .show();
            return;
        }
        SimpleResource resource = mPresenter.getCurrentResource();
        if (resource != null) {
            // The current state is read as isFav == 1; any other value counts as not a favorite,
            // so the presenter is asked to add it.
            boolean isFav = resource.getIsFav() == 1;
            // The button stays disabled until setFavoriteState turns it back on, so repeated taps
            // cannot send overlapping toggles.
            btnToolbarFavorite.setEnabled(false);
            mPresenter.toggleFavorite(isFav, resourceId, resourceType);
        }

    }

    @Override
    public void onShareClick() {
        if (mPresenter.getCurrentResource() != null) {
            // The share title is a fixed prefix, a '|' and the resource name; the link is built
            // from resourceId alone.
            DialogCommonShare commonShare = DialogCommonShare.newInstanceWithCover(
                    "周末副刊|" + mPresenter.getCurrentResource().getResourceName(),
                    mPresenter.getCurrentResource().getSummary(),
                    mPresenter.getCurrentResource().getCoverImageUrl(),
                    ShareUrlBuilder.buildUrl(resourceId));
            commonShare.show(getFragmentManager());
        }
    }

    /**
     * Opens the resource menu with this fragment as its listener; the menu's favorite entry
     * reflects isFav == 1, and nothing opens before a resource has loaded.
     */
    public void showMenu() {
        if (mPresenter.getCurrentResource() != null) {
            UserMenuDialog.createResourceMenuWithFavorite(mPresenter.getCurrentResource().getIsFav() == 1)
                    .setListener(this)
                    .show(getFragmentManager());
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showResource(SimpleResource resource) {
        // The header uses one main colour. The gradient fades from that colour at 40% alpha down
        // to full colour and ends on the solid info layout. For example, 0xFF3366CC gives a top
        // stop of 0x663366CC, because 0.4 × 255 = 102 = 0x66.
        int color = ColorUtils.parseColor(resource.getMainColor());
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                com.qmuiteam.qmui.util.QMUIColorHelper.setColorAlpha(color, 0.4f), color
        });
        bgTopGradient.setBackground(drawable);
        layoutResourceInfo.setBackgroundColor(color);

        // Both images are dereferenced without a null check, so a loaded resource has to carry a
        // cover and a logo.
        ImageResource coverImage = resource.getCoverImage();
        ImageResource logoImage = resource.getLogoImage();
        ImageLoaderUtils.loadImage(mContext, imageLoader, ivResourceCover, coverImage.getUrl());
        // The logo ratio is changed only when both sizes are positive, so a zero size never
        // reaches setRatio. A 300×100 logo gives a 3:1 ratio keyed to the height.
        if (logoImage.getWidth() > 0 && logoImage.getHeight() > 0) {
            ivResourceLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, logoImage.getWidth(), logoImage.getHeight());
        }
        ImageLoaderUtils.loadImage(mContext, imageLoader, ivResourceLogo, logoImage.getUrl());
        tvResourceName.setText(resource.getResourceName());
        tvResourceIntro.setText(resource.getSummary());
        tvResourceIssue.setText(StringUtils.formatIssue(resource.getIssue()));
        tvResourceSlogan.setText(resource.getSlogan());

        // pubDate is parsed with the year-month-day pattern shown here. When parsing returns null,
        // the month and day views keep their previous text.
        Date date = DateFormatter.parseDate(resource.getPubDate(), "yyyy年MM月dd日");
        if (date != null) {
            // With Locale.US, %tb gives the short English month name and %td gives a zero-padded
            // day, so 5 March becomes "Mar" and "05".
            String month = String.format(Locale.US, "%tb", date);
            String day = String.format(Locale.US, "%td", date);
            tvResourceDateMonth.setText(month);
            tvResourceDateDay.setText(day);
        }

        // The selected state drives the favorite icon, and it uses the same isFav == 1 test as the
        // toggle and the menu.
        btnToolbarFavorite.setSelected(resource.getIsFav() == 1);
    }

    @Override
    public <T extends SimpleResourceItem> void setArticles(List<T> items) {
        // Replaces the list contents completely on every load.
        adapter.setNewData(items);
    }

    @Override
    public void setFavoriteState(boolean favorite) {
        // Re-enables the button that onFavoriteClick disabled, then shows the confirmed state.
        btnToolbarFavorite.setEnabled(true);
        btnToolbarFavorite.setSelected(favorite);
    }

    @Override
    public void showLoadError() {
        // Registers this fragment as the retry listener, so the button leads to onClick and starts
        // a reload.
        emptyView.show(false, getResources().getString(R.string.empty_view_load_fail), null,
                getResources().getString(R.string.empty_view_retry), this);
    }

    @Override
    public void showLoading() {
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        emptyView.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is a fragment field that lives until onDestroy, so it is detached from the
        // old RecyclerView and its listeners are cleared when the view goes away.
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected objects once the fragment itself is finished.
        this.adapter = null;
        this.itemDecoration = null;
        this.imageLoader = null;
    }

    public static EditorArticleFragment newInstance(
            String resourceName,
            String resourceId,
            int resourceType
    ) {
        Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        // Stores the type as a string because initData reads it with getString and parses it.
        args.putString("resourceType", String.valueOf(resourceType));
        EditorArticleFragment fragment = new EditorArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
