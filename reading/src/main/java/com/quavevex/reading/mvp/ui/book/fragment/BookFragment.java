/*
 * A screen that shows one book's details and its item list, and opens a catalog, share sheet and
 * favorite toggle from its toolbar. Creation arguments are read in initData, which wires the list
 * and asks the presenter to load the book together with its store. The presenter then calls back
 * through the view methods (showToolbar, showResourceDetail, showPublisher, showResourceList,
 * setFavorite) to fill the views. Some of those callbacks store objects as view tags, and the
 * click handler later reads them back to decide where to route. The storeId and storeType fields
 * are shared state: they start from the arguments, can be replaced by showPublisher, and are
 * passed along on every article route.
 */
package com.quavevex.reading.mvp.ui.book.fragment;

import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.BookComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.mvp.contract.MagazineContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.presenter.ResourcePresenter;
import com.quavevex.reading.mvp.ui.book.dialog.DialogBookCatalog;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.main.fragment.PictureBrowserFragment;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

@Route(path = "/resource/book")
public class BookFragment extends BaseFragment2<ResourcePresenter> implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, DialogActionListener, UserMenuCallback,
        MagazineContract.ResourceView {
    @BindView(R.id.layout_toolbar)
    FrameLayout layoutToolbar;
    @BindView(R.id.iv_resource_cover)
    ImageView ivResourceCover;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_author)
    TextView tvResourceAuthor;
    @BindView(R.id.layout_resource_author_intro)
    LinearLayout layoutResourceAuthorIntro;
    @BindView(R.id.tv_resource_author_intro)
    TextView tvResourceAuthorIntro;
    @BindView(R.id.layout_resource_intro)
    LinearLayout layoutResourceIntro;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.tv_resource_tag)
    TextView tvResourceTag;
    @BindView(R.id.layout_resource_source)
    LinearLayout layoutResourceSource;
    @BindView(R.id.iv_resource_source_logo)
    ImageView ivResourceSourceLogo;
    @BindView(R.id.tv_resource_source_name)
    TextView tvResourceSourceName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFavorite;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.layout_root)
    ConstraintLayout layoutRoot;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_logo)
    SupportImageView ivToolbarLogo;
    /**
     * Set by the BookComponent injection in setupFragmentComponent, released in onDestroyView and
     * nulled in onDestroy.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    ImageLoader imageLoader;
    /**
     * Store and resource identity, filled from the arguments in initData; storeId and storeType
     * may later be overwritten by showPublisher.
     */
    private String storeId;
    private int storeType;
    private String resourceId;
    private String resourceName;
    private int resourceType;

    /**
     * Both int parameters are stored as strings and parsed back with StringUtils.toInt in
     * initData, so the keys here must match the keys read there; for example, a resourceType of 3
     * is written as "3" and read back as 3.
     */
    public static BookFragment newInstance(String resourceName, String resourceId, int resourceType,
                                           String storeId, int storeType) {
        Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        args.putString("resourceType", String.valueOf(resourceType));
        args.putString("storeId", storeId);
        args.putString("storeType", String.valueOf(storeType));
        BookFragment fragment = new BookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        BookComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_book, container, false);
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.layout_toolbar));
        return view;
    }

    /**
     * Reads the arguments written by newInstance, so getArguments must not be null, which holds
     * when the fragment comes from newInstance. Setting up the toolbar and the list before the
     * load starts means the list adapter is attached before showResourceList can call setNewData.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        resourceName = args.getString("resourceName");
        resourceId = args.getString("resourceId");
        resourceType = StringUtils.toInt(args.getString("resourceType"));
        storeId = args.getString("storeId");
        storeType = StringUtils.toInt(args.getString("storeType"));
        initToolbar(R.id.toolbar, R.string.text_search);
        toolbarHelper.showFavoriteButton(true);
        toolbarHelper.showMenuButton(true);
        initRecyclerView();
        presenter.loadResourceWithStore(resourceId, resourceType, storeId, storeType);
    }

    /**
     * The item click listener is this fragment, so taps land in onItemClick; onDestroyView clears
     * it again.
     */
    private void initRecyclerView() {
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_toolbar_logo, R.id.tv_toolbar_title, R.id.iv_resource_cover,
            R.id.layout_resource_source, R.id.tv_resource_tag, R.id.toolbar_menu})
    @Override
    public void onClick(View v) {
        // Most branches act only when the view carries a tag under tag_key_common, and that tag is
        // set only inside showResourceDetail. Before the details arrive, taps on the cover, source
        // or tag do nothing.
        switch (v.getId()) {
            case R.id.iv_resource_cover:
                if (v.getTag(R.id.tag_key_common) != null) {
                    // The tag holds the cover URL string that showResourceDetail stored.
                    b(PictureBrowserFragment.newInstance((String) v.getTag(R.id.tag_key_common)));
                }
                break;
            case R.id.iv_toolbar_logo:
            case R.id.tv_toolbar_title:
                // storeId may be empty when no store was passed and showPublisher has not run; in
                // that case the toolbar logo and title do nothing.
                if (!TextUtils.isEmpty(storeId)) {
                    b(ResourceRouter.route(storeId, storeType));
                }
                break;
            case R.id.layout_resource_source:
                if (v.getTag(R.id.tag_key_common) != null) {
                    BasePublisher publisher = (BasePublisher) v.getTag(R.id.tag_key_common);
                    b(ResourceRouter.route(publisher.getResourceId(), publisher.getResourceType()));
                }
                break;
            // Not in the @OnClick list; showLoadError hands this fragment to emptyView as its
            // click listener, which is how the retry button reaches this case and repeats the
            // initial load.
            case R.id.empty_view_button:
                presenter.loadResourceWithStore(resourceId, resourceType, storeId, storeType);
                break;
            case R.id.tv_resource_tag:
                if (v.getTag(R.id.tag_key_common) != null) {
                    BaseResource resource = (BaseResource) v.getTag(R.id.tag_key_common);
                    b(ResourceRouter.newTagFragment(resource.getResourceName(),
                            resource.getResourceId(), resource.getResourceType()));
                }
                break;
            // The catalog dialog opens only when the loaded book has a non-empty resource list, so
            // a missing book, a null list or an empty list all make the menu tap a no-op.
            case R.id.toolbar_menu:
                BookResource book = presenter.getBookResource();
                if (book != null && book.getResources() != null && book.getResources().size() > 0) {
                    DialogBookCatalog.newInstance(book, "").setListener(this).show(getChildFragmentManager());
                }
                break;
            default:
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes every adapter item is a SimpleResourceItem. The current storeId and storeType
        // are passed along, so a store set by showPublisher carries into the article route.
        b(ResourceRouter.newArticleFragment(((SimpleResourceItem) adapter.getItem(position)).getResourceId(), storeId, storeType));
    }

    public void onEmptyData(@Nullable Object emptyData) {

    }

    @Override
    public void onRefreshClick() {
        // Reloads with only the resource id and type, unlike initData and the retry case, which
        // also pass the store pair.
        presenter.loadResource(resourceId, resourceType);
    }

    /**
     * The current favorite state is passed as the flag. For example, getIsFav() of 1 sends true,
     * and any other value sends false.
     */
    @Override
    public void onFavoriteClick() {
        // When not logged in, a dialog is shown and the method returns before touching the
        // favorite state. The positive button dismisses the dialog and then passes
        // ResourceRouter.route() to b.
        if (!presenter.isLoggedIn()) {
            new AlertDialog.Builder(context).setPositiveButton("确定",
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        b(ResourceRouter.route());
                    }
            ).setMessage(R.string.tip_text_login_fail).create().show();
            return;
        }
        SimpleResource resource = presenter.getBookResource();
        if (resource != null) {
            boolean favorite = resource.getIsFav() == 1;
            // The button stays disabled until the presenter calls setFavorite, which blocks
            // repeated taps while a request is in flight.
            btnToolbarFavorite.setEnabled(false);
            presenter.setFavorite(favorite, resourceId, resourceType);
        }
    }

    @Override
    public void onShareClick() {
        // Does nothing until the presenter holds a loaded book; the share link is built from
        // resourceId, not from the loaded resource.
        BookResource resource = presenter.getBookResource();
        if (resource != null) {
            DialogCommonShare
                    .newInstanceWithCover(resource.getResourceName(),
                            resource.getSummary(),
                            resource.getCoverImageUrl(),
                            ShareUrlBuilder.buildBookUrl(resourceId))
                    .show(getFragmentManager());
        }
    }

    public void showUserMenu() {
        BookResource resource = presenter.getBookResource();
        if (resource == null) {
            return;
        }
        // The menu is built with the same getIsFav() == 1 test used in onFavoriteClick, and this
        // fragment is set as the listener for the chosen action.
        UserMenuDialog.createResourceMenuWithFavorite(resource.getIsFav() == 1)
                .setListener(this)
                .show(getFragmentManager());
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showToolbar(String logoUrl, int logoWidth, int logoHeight, String searchText,
                            String color) {
        // Returns early if the view field is null, for example when the callback arrives after the
        // view is gone.
        if (ivToolbarLogo == null) return;
        if (!TextUtils.isEmpty(logoUrl)) {
            // The ratio is applied only when both sizes are positive. A zero or negative size
            // keeps the view's existing ratio while the logo still loads.
            if (logoWidth > 0 && logoHeight > 0) {
                ivToolbarLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, logoWidth, logoHeight);
            }
            ImageLoaderUtils.loadLogo(context, imageLoader, ivToolbarLogo, logoUrl);
            ivToolbarLogo.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space, so the toolbar layout
            // stays the same whichever of logo or title is shown.
            tvToolbarTitle.setVisibility(View.INVISIBLE);
        } else {
            tvToolbarTitle.setText(searchText);
            ivToolbarLogo.setVisibility(View.INVISIBLE);
            tvToolbarTitle.setVisibility(View.VISIBLE);
        }
        layoutRoot.setBackgroundColor(ColorUtils.parseColor(color));
    }

    @Override
    public void showResourceDetail(String cover, String name, String summary, String authorName,
                                   String authorSummary, BaseResource resource,
                                   String storeName, BasePublisher storeLogo, boolean isFavorite) {
        // The URL is kept as a tag so that a cover tap in onClick can open the picture browser
        // with it.
        ImageLoaderUtils.loadImage(getActivity(), imageLoader, ivResourceCover, cover);
        ivResourceCover.setTag(R.id.tag_key_common, cover);
        tvResourceName.setText(name);
        tvResourceAuthor.setText(authorName);
        // Each intro block is hidden when its text is null or empty.
        layoutResourceAuthorIntro.setVisibility(TextUtils.isEmpty(authorSummary) ? View.GONE : View.VISIBLE);
        tvResourceAuthorIntro.setText(authorSummary);
        layoutResourceIntro.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        tvResourceIntro.setText(summary);
        // The source row needs both a publisher and a non-empty store name. The publisher is
        // stored as a tag for the source click route.
        if (storeLogo != null && !TextUtils.isEmpty(storeName)) {
            tvResourceSourceName.setText(storeName);
            ImageLoaderUtils.loadImage(getActivity(), imageLoader, ivResourceSourceLogo, storeLogo.getDisplayImageUrl());
            layoutResourceSource.setTag(R.id.tag_key_common, storeLogo);
            layoutResourceSource.setVisibility(View.VISIBLE);
        } else {
            layoutResourceSource.setVisibility(View.GONE);
        }
        // With a resource named "Poetry", the label reads "# Poetry", and the resource itself is
        // stored as a tag for the tag route in onClick.
        if (resource != null) {
            tvResourceTag.setText("# " + resource.getResourceName());
            tvResourceTag.setTag(R.id.tag_key_common, resource);
            tvResourceTag.setVisibility(View.VISIBLE);
        } else {
            tvResourceTag.setVisibility(View.GONE);
        }
        btnToolbarFavorite.setSelected(isFavorite);
    }

    @Override
    public void showPublisher(SimplePublisher store) {
        // Replaces the store taken from the arguments, so later toolbar taps and article routes
        // use this publisher's id and type.
        storeId = store.getResourceId();
        storeType = store.getResourceType();
    }

    @Override
    public void showResourceList(List<SimpleResourceItem> items) {
        adapter.setNewData(items);
    }

    /**
     * The message argument is not shown; the empty view displays fixed load-fail and retry strings
     * instead.
     */
    @Override
    public void showLoadError(String message) {
        emptyView.show(false,
                getResources().getString(R.string.empty_view_load_fail),
                null,
                getResources().getString(R.string.empty_view_retry),
                this);
    }

    @Override
    public void showLoading() {
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        // The empty view is hidden 200 ms after loading ends. The null check covers the case where
        // the field has been cleared by the time the delayed task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emptyView != null) emptyView.hide();
            }
        }, 200);
    }

    @Override
    public void setFavorite(boolean isFav) {
        btnToolbarFavorite.setEnabled(true);
        btnToolbarFavorite.setSelected(isFav);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    /**
     * Receives the choice made in the catalog dialog opened from the toolbar menu. An item routes
     * the same way as a list tap, a publisher routes by its own id and type, and any other object
     * is ignored.
     */
    @Override
    public void onAction(Object object) {
        if (object instanceof SimpleResourceItem) {
            b(ResourceRouter.newArticleFragment(((SimpleResourceItem) object).getResourceId(), storeId,
                    storeType));
        } else if (object instanceof SimplePublisher) {
            SimplePublisher publisher = (SimplePublisher) object;
            b(ResourceRouter.route(publisher.getResourceId(), publisher.getResourceType()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the layout manager and releasing the adapter from the list, then dropping the
        // click listener, detaches the injected adapter from the destroyed view and from this
        // fragment.
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are nulled only after super.onDestroy has run, so nothing after
        // this point may use adapter or imageLoader.
        this.adapter = null;
        this.imageLoader = null;
    }

}
