/*
 * Shows one magazine issue: a header with cover, name and intro, a themed toolbar and a list of
 * the issue's items, all loaded through the injected ResourcePresenter. newInstance packs the
 * issue and its store into arguments. initData unpacks them, sets up the toolbar and list, and
 * asks the presenter to load; the presenter reports back through this class's
 * MagazineContract.ResourceView methods. The store id and type are kept in fields and can be
 * replaced by showPublisher. The title, logo, issue list button, item clicks and catalog actions
 * all route with whatever store is current. Favorite, share and the user menu read the presenter's
 * current book resource and do nothing until it exists.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.MagazineComponent;
import com.quavevex.reading.mvp.contract.MagazineContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.presenter.ResourcePresenter;
import com.quavevex.reading.mvp.ui.magazine.dialog.DialogMagazineCatalog;
import com.quavevex.reading.mvp.ui.main.fragment.CoverBrowserFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

/**
 * Registered under the router path shown. It is its own click, item-click, dialog-action and
 * user-menu listener, so views, dialogs, the adapter and the presenter all call back into this one
 * instance.
 */
@Route(path = "/resource/magazine")
public class MagazineFragment extends BaseFragment2<ResourcePresenter> implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, DialogActionListener, MagazineContract.ResourceView, UserMenuCallback {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_logo)
    SupportImageView ivToolbarLogo;
    @BindView(R.id.layout_toolbar)
    FrameLayout layoutToolbar;

    @BindView(R.id.iv_resource_cover)
    ImageView ivResourceCover;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Inject
    SupportQuickAdapter adapter;

    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFavorite;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.layout_root)
    ConstraintLayout layoutRoot;

    /**
     * Start with the values from the arguments and may be replaced by showPublisher; every later
     * navigation reads whatever values they hold at that moment.
     */
    private String storeId;
    private int storeType;
    private String resourceId;
    private int resourceType;
    private String resourceName;

    /**
     * Both ints are stored as strings, so initData must read them back with StringUtils.toInt; for
     * example, resourceType 3 is stored as "3" and parsed back to 3.
     */
    public static MagazineFragment newInstance(String resourceName, String resourceId,
                                               int resourceType, String storeId, int storeType) {
        Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        args.putString("resourceType", String.valueOf(resourceType));
        args.putString("storeId", storeId);
        args.putString("storeType", String.valueOf(storeType));
        MagazineFragment fragment = new MagazineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the injected adapter, image loader and presenter; those fields are null until this
        // runs.
        MagazineComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_magazine, container, false);
        // Adds a top margin to the toolbar layout equal to the status bar height, so the toolbar
        // sits below the status bar.
        ImmersionBar.setTitleBarMarginTop(mActivity,
                view.findViewById(R.id.layout_toolbar));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assumes arguments exist with the keys written by newInstance; a fragment created another
        // way has none to read.
        Bundle args = getArguments();
        resourceName = args.getString("resourceName");
        resourceId = args.getString("resourceId");
        resourceType = StringUtils.toInt(args.getString("resourceType"));
        storeId = args.getString("storeId");
        storeType = StringUtils.toInt(args.getString("storeType"));

        // The toolbar is set up first, and only then are the favorite and menu buttons shown
        // through toolbarHelper.
        initToolbar(R.id.toolbar, R.string.text_search);
        toolbarHelper.showFavoriteButton(true);
        toolbarHelper.showMenuButton(true);

        // The adapter is attached before the load starts, so showResourceList always has a bound
        // list to fill.
        initRecyclerView();

        // Loads with both the issue and its store; the results come back through the view methods
        // further down.
        presenter.loadResourceWithStore(resourceId, resourceType, storeId, storeType);
    }

    private void initRecyclerView() {
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_toolbar_title, R.id.iv_toolbar_logo,
            R.id.toolbar_menu, R.id.iv_resource_cover, R.id.btn_issue_list})
    @Override
    public void onClick(View v) {
        // The title, logo and issue list button share one branch that routes to the current store;
        // an empty storeId makes the tap do nothing.
        switch (v.getId()) {
            case R.id.btn_issue_list:
            case R.id.iv_toolbar_logo:
            case R.id.tv_toolbar_title:
                if (!TextUtils.isEmpty(storeId)) {
                    me.yokeyword.fragmentation.e fragment =
                            (me.yokeyword.fragmentation.e) ResourceRouter.route(storeId, storeType);
                    b((fragment));
                }
                break;
            // Retry from the empty view shown by showLoadError, which registers this fragment as
            // the button's listener; it reloads with the same four values as initData.
            case R.id.empty_view_button:
                presenter.loadResourceWithStore(resourceId, resourceType, storeId, storeType);
                break;
            case R.id.iv_resource_cover:
                // The tag holds the cover URL set in showResourceInfo; before that call, or when
                // the URL was null, the tap is ignored.
                if (v.getTag(R.id.tag_key_common) != null) {
                    me.yokeyword.fragmentation.e fragment = (me.yokeyword.fragmentation.e)
                            CoverBrowserFragment.newInstance((String) v.getTag(R.id.tag_key_common));
                    b((fragment));
                }
                break;
            case R.id.toolbar_menu:
                // The catalog opens only when the presenter holds a resource with at least one
                // entry; a missing or empty list does nothing.
                BookResource resource = presenter.getBookResource();
                if (resource != null && resource.getResources() != null
                        && resource.getResources().size() > 0) {
                    DialogMagazineCatalog.newInstance(resource, "").setListener(this).show(getChildFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items whose template type is 34 open an article, routed with the current store; a
        // tap on any other item is ignored.
        SimpleResourceItem item = (SimpleResourceItem) adapter.getItem(position);
        if (item.getTemplateType() == 34) {
            me.yokeyword.fragmentation.e fragment = (me.yokeyword.fragmentation.e)
                    ResourceRouter.newArticleFragment(item.getResourceId(), storeId, storeType);
            b((fragment));
        }
    }

    @Override
    public void onRefreshClick() {
        // Unlike the empty-view retry, this reload passes only the resource id and type, with no
        // store.
        presenter.loadResource(resourceId, resourceType);
    }

    @Override
    public void onFavoriteClick() {
        // A logged-out user gets a dialog whose confirm button routes with no arguments; the
        // favorite state is left unchanged.
        if (!presenter.isLoggedIn()) {
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            me.yokeyword.fragmentation.e fragment =
                                    (me.yokeyword.fragmentation.e) ResourceRouter.route();
                            b((fragment));
                        }
                    })
                    .setMessage(R.string.tip_text_login_fail)
                    .create()
                    .show();
            return;
        }
        // Nothing happens until the presenter has a resource; getIsFav() == 1 is read as
        // favorited, as in showUserMenu.
        boolean isFavorite;
        SimpleResource resource = presenter.getBookResource();
        if (resource != null) {
            isFavorite = resource.getIsFav() == 1;
        } else {
            return;
        }
        // The button stays disabled until setFavorite re-enables it, so taps in the meantime are
        // ignored.
        btnToolbarFavorite.setEnabled(false);
        // The current state is passed, not the wanted one; for example, getIsFav() of 1 sends
        // true.
        presenter.setFavorite(isFavorite, resourceId, resourceType);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onShareClick() {
        // Nothing is shown before the resource loads. The share title is formatted from the
        // resource's name, year and issue, and the link is built from resourceId alone.
        BookResource resource = presenter.getBookResource();
        if (resource != null) {
            DialogCommonShare.newInstanceWithCover(
                    getString(R.string.text_share_magazine_title, resource.getResourceName(),
                            resource.getYear(), resource.getIssue()),
                    resource.getSummary(),
                    resource.getCoverImageUrl(),
                    ShareUrlBuilder.buildShareUrl(resourceId))
                    .show(getFragmentManager());
        }
    }

    @Override
    public void showUserMenu() {
        BookResource resource = presenter.getBookResource();
        if (resource == null) {
            return;
        }
        // The menu's favorite entry reflects getIsFav() == 1 at the moment the menu opens; the
        // user's choices come back through this fragment as listener.
        UserMenuDialog.createResourceMenuWithFavorite(resource.getIsFav() == 1)
                .setListener(this).show(getFragmentManager());
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showToolbar(String sndLogoUrl, int sndLogoWidth, int sndLogoHeight,
                            String sndLogoTitle, String color) {
        // Returns early once the bound views have been cleared, since unbind sets them to null, so
        // a late callback touches no views.
        if (ivToolbarLogo == null) {
            return;
        }
        if (!TextUtils.isEmpty(sndLogoUrl)) {
            // A ratio is applied only when both sizes are positive. For example, 120 by 40 sets a
            // 3:1 box measured from the height, while a 0 in either size keeps the view's current
            // ratio.
            if (sndLogoWidth > 0 && sndLogoHeight > 0) {
                ivToolbarLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, sndLogoWidth, sndLogoHeight);
            }
            ImageLoaderUtils.loadLogo(mContext, imageLoader, ivToolbarLogo, sndLogoUrl);
            // INVISIBLE rather than GONE keeps the hidden view's space, so the toolbar layout does
            // not shift when it switches between logo and title.
            ivToolbarLogo.setVisibility(View.VISIBLE);
            tvToolbarTitle.setVisibility(View.INVISIBLE);
        } else {
            tvToolbarTitle.setText(sndLogoTitle);
            ivToolbarLogo.setVisibility(View.INVISIBLE);
            tvToolbarTitle.setVisibility(View.VISIBLE);
        }
        // The whole root view takes the color string as parsed by ColorUtils.
        layoutRoot.setBackgroundColor(ColorUtils.parseColor(color));
    }

    @Override
    public void showResourceInfo(String sndCoverUrl, String sndResourceName, String sndIntro,
                                 boolean isFavorite) {
        ImageLoaderUtils.loadCover(getActivity(), imageLoader, ivResourceCover, sndCoverUrl);
        // Stores the URL so a tap on the cover in onClick can open it in CoverBrowserFragment.
        ivResourceCover.setTag(R.id.tag_key_common, sndCoverUrl);
        tvResourceName.setText(sndResourceName);
        tvResourceIntro.setText(sndIntro);
        // The selected state of the favorite button mirrors the flag the presenter passes in.
        btnToolbarFavorite.setSelected(isFavorite);
    }

    @Override
    public void showPublisher(SimplePublisher publisher) {
        // Replaces the store that came from the arguments, so later title, item and catalog
        // navigation route to this publisher.
        storeId = publisher.getResourceId();
        storeType = publisher.getResourceType();
    }

    @Override
    public void showResourceList(List<SimpleResourceItem> data) {
        adapter.setNewData(data);
    }

    @Override
    public void showLoadError(String msg) {
        emptyView.show(false,
                getResources().getString(R.string.empty_view_load_fail),
                null, getResources().getString(R.string.empty_view_retry),
                this);
    }

    @Override
    public void showLoading() {
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        // Hides after 200 ms, posted to the calling thread's Looper. The null check covers the
        // views being unbound before the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emptyView != null) {
                    emptyView.hide();
                }
            }
        }, 200);
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        // Re-enables the button disabled in onFavoriteClick.
        btnToolbarFavorite.setEnabled(true);
        btnToolbarFavorite.setSelected(isFavorite);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void onAction(Object item) {
        // Catalog actions. An article item opens with the current store, and a publisher routes by
        // its own id and type; any other item type is ignored.
        if (item instanceof SimpleResourceItem) {
            me.yokeyword.fragmentation.e fragment = (me.yokeyword.fragmentation.e)
                    ResourceRouter.newArticleFragment(((SimpleResourceItem) item).getResourceId(),
                            storeId, storeType);
            b((fragment));
        } else if (item instanceof SimplePublisher) {
            SimplePublisher publisher = (SimplePublisher) item;
            me.yokeyword.fragmentation.e fragment = (me.yokeyword.fragmentation.e)
                    ResourceRouter.route(publisher.getResourceId(), publisher.getResourceType());
            b((fragment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the layout manager and releasing the adapter drop their hold on the destroyed
        // view tree; the adapter object itself is kept until onDestroy.
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are dropped only when the fragment itself is destroyed, after its
        // views are already gone.
        adapter = null;
        imageLoader = null;
    }
}
