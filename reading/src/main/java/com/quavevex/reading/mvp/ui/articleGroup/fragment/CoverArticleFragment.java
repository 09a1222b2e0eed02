/*
 * A screen for one cover-story resource, opened through the router path declared on the class. It
 * reads the name, id and type from its arguments and asks the injected presenter for the cover
 * group. The results fill a header (cover image, publisher logo, name, date, summary and a
 * background tinted with the resource's main color), an article list and a related-resource list
 * that appears only when it has entries. Clicks on items in either list go through ResourceRouter
 * and open the fragment it returns. The presenter holds the current resource, which the favorite,
 * share and more handlers read, and it reports results back through showResource, setArticles,
 * showResources and setFavoriteState.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.CoverArticleComponent;
import com.quavevex.reading.mvp.contract.GroupArticleContract;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.GroupArticlePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

@Route(path = "/resource/articleGroup/cover")
public class CoverArticleFragment extends BaseFragment2<GroupArticlePresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, GroupArticleContract.GroupArticleView, UserMenuCallback {

    @Inject
    @Named("Article")
    SupportQuickAdapter articleAdapter;
    @Inject
    @Named("Article")
    RecyclerView.ItemDecoration articleItemDecoration;

    @Inject
    @Named("Resource")
    SupportQuickAdapter resourceAdapter;
    @Inject
    @Named("Resource")
    RecyclerView.ItemDecoration resourceItemDecoration;

    /**
     * Used by showResource to load the cover and the publisher logo.
     */
    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.iv_resource_cover)
    SupportImageView ivResourceCover;
    @BindView(R.id.bg_gradient)
    View bgGradient;
    @BindView(R.id.iv_publisher_logo)
    SupportImageView ivPublisherLogo;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_date)
    TextView tvResourceDate;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.layout_more_resource)
    LinearLayout layoutMoreResource;
    @BindView(R.id.recycler_view_resource)
    RecyclerView recyclerViewResource;

    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFavorite;

    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    private String resourceName;
    private String resourceId;
    /**
     * Held as an int here, but it travels through the arguments as a string.
     */
    private int resourceType;

    /**
     * resourceType is stored as a string and parsed back with StringUtils.toInt in initData, so
     * both sides must keep that form.
     */
    public static CoverArticleFragment newInstance(String resourceName, String resourceId, int resourceType) {
        Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        args.putString("resourceType", String.valueOf(resourceType));
        CoverArticleFragment fragment = new CoverArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        CoverArticleComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    /**
     * Light status-bar text over the tinted header, and dark navigation icons on a navigation bar
     * in the primary color.
     */
    @Override
    protected void initImmersionBar() {
        // 重写状态栏配置
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_group_cover, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        this.resourceName = args.getString("resourceName");
        this.resourceId = args.getString("resourceId");
        this.resourceType = StringUtils.toInt(args.getString("resourceType"));

        initToolbar(R.id.toolbar, R.string.text_search);

        setSwipeBackEnable(true);
        setSwipeBackEnable(true);

        setupAdapters();

        // request data
        mPresenter.loadCoverGroup(resourceId, resourceType);
    }

    /**
     * Both adapters report clicks to this fragment's onItemClick, which handles either item type.
     * The decorations added here are removed again in onDestroyView.
     */
    private void setupAdapters() {
        // 相关文章列表
        articleAdapter.openLoadAnimation();
        recyclerView.setAdapter(articleAdapter);
        recyclerView.addItemDecoration(articleItemDecoration);
        articleAdapter.setOnItemClickListener(this);
        recyclerViewResource.setAdapter(resourceAdapter);
        recyclerViewResource.addItemDecoration(resourceItemDecoration);
        resourceAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.btn_module_more})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the full related-cover list for the same id and type, under a fixed title.
            case R.id.btn_module_more:
                // 查看相关封面列表
                b((e) GroupResourceListFragment.newInstance("相关封面", resourceId, resourceType));
                break;

            // Reached from the empty view's retry button, because showLoadError passes this
            // fragment as that button's listener.
            case R.id.empty_view_button:
                // 重新获取数据
                mPresenter.loadCoverGroup(resourceId, resourceType);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // SimpleResourceItem is tested before SimpleResource. Any other item falls back to a new
        // BaseResource and BasePublisher, whose default fields are passed to the router.
        Object object = adapter.getItem(position);
        BaseResource resource;
        BasePublisher publisher;
        if (object instanceof SimpleResourceItem) {
            SimpleResourceItem item = (SimpleResourceItem) object;
            resource = item;
            publisher = item.getStore();
        } else if (object instanceof SimpleResource) {
            SimpleResource simpleResource = (SimpleResource) object;
            resource = simpleResource;
            publisher = simpleResource.getStore();
        } else {
            resource = new BaseResource();
            publisher = new BasePublisher();
        }

        // The router picks the destination from the resource's name, id and type together with its
        // publisher's id and type. A null result opens nothing.
        h fragment = ResourceRouter.route(resource.getResourceName(), resource.getResourceId(), resource.getResourceType(), publisher.getResourceId(), publisher.getResourceType());
        if (fragment != null) {
            b((e) fragment);
        }
    }

    @Override
    public void onRefreshClick() {
        mPresenter.loadCoverGroup(resourceId, resourceType);
    }

    @Override
    public void onFavoriteClick() {

        // 未登录时提示登录
        if (!mPresenter.isLoggedIn()) {
            // The confirm button closes the prompt and opens whatever the no-argument route
            // returns.
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            b((e) ResourceRouter.route());
                        }
                    })
                    .setMessage(R.string.tip_text_login_fail)
                    .create()
                    .show();
            // Returns early, so no favorite request is sent while the user is logged out.
            return;
        }

        // Null until the presenter has loaded the resource; until then this handler does nothing.
        SimpleResource resource = mPresenter.getCurrentResource();
        if (resource != null) {
            // getIsFav() equal to 1 counts as favorited. The toolbar button stays disabled until
            // setFavoriteState re-enables it with the new state.
            boolean isFav = resource.getIsFav() == 1;
            btnToolbarFavorite.setEnabled(false);
            mPresenter.toggleFavorite(isFav, resourceId, resourceType);
        }
    }

    @Override
    public void onShareClick() {
        if (mPresenter.getCurrentResource() != null) {
            // The title puts a fixed prefix before the resource name, e.g. the name "Spring" gives
            // "封面故事|Spring". The share link is built from resourceId alone.
            DialogCommonShare.newInstanceWithCover("封面故事|" + mPresenter.getCurrentResource().getResourceName(),
                    mPresenter.getCurrentResource().getSummary(),
                    mPresenter.getCurrentResource().getCoverImageUrl(),
                    ShareUrlBuilder.buildResourceUrl(resourceId))
                    .show(getFragmentManager());
        }
    }

    public void onMoreClick() {
        if (mPresenter.getCurrentResource() != null) {
            // The menu's favorite entry reflects the current state, and this fragment is
            // registered as the menu's listener.
            UserMenuDialog.createResourceMenuWithFavorite(mPresenter.getCurrentResource().getIsFav() == 1).setListener(this).show(getFragmentManager());
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showResource(SimpleResource resource) {
        // The root background takes the main color. The header gradient runs top to bottom from
        // that color at 0.55 alpha (about 140 of 255) to fully opaque, so it blends into the root.
        int mainColor = ColorUtils.parseColor(resource.getMainColor());
        layoutRoot.setBackgroundColor(mainColor);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {com.qmuiteam.qmui.util.QMUIColorHelper.setColorAlpha(mainColor, 0.55F), com.qmuiteam.qmui.util.QMUIColorHelper.setColorAlpha(mainColor, 1.f)});
        bgGradient.setBackground(drawable);
        // getStore() and its head image must be non-null here.
        ImageResource publisherLogo = resource.getStore().getHeadImage();
        // The logo's ratio is set only when both width and height are positive, with height as the
        // reference side; otherwise the view keeps its own ratio.
        if (publisherLogo.getWidth() > 0 && publisherLogo.getHeight() > 0) {
            ivPublisherLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, publisherLogo.getWidth(), publisherLogo.getHeight());
        }
        ImageLoaderUtils.loadImage(mContext, imageLoader, ivPublisherLogo, publisherLogo.getUrl());
        ImageLoaderUtils.loadImage(mContext, imageLoader, ivResourceCover, resource.getCoverImageUrl());
        tvResourceName.setText(resource.getResourceName());
        tvResourceIntro.setText(resource.getSummary());
        tvResourceDate.setText(resource.getPubDate());
        // Uses the same "equal to 1" rule as onFavoriteClick.
        btnToolbarFavorite.setSelected(resource.getIsFav() == 1);
    }

    @Override
    public <T extends SimpleResourceItem> void setArticles(List<T> articles) {
        // set data
        articleAdapter.setNewData(articles);
    }

    @Override
    public void showResources(List<SimpleResource> resources) {
        // For a null or empty list, the old data and the section's current visibility stay
        // unchanged.
        if (resources == null || resources.size() == 0) {
            return;
        }

        resourceAdapter.setNewData(resources);
        layoutMoreResource.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFavoriteState(boolean isFav) {
        // Re-enables the button that onFavoriteClick disabled.
        btnToolbarFavorite.setEnabled(true);
        btnToolbarFavorite.setSelected(isFav);
    }

    public void onEmptyData(@Nullable Object data) {

    }

    @Override
    public void showLoadError() {
        // Shows the load-failure title with a retry button and no detail text.
        emptyView.show(false, getResources().getString(R.string.empty_view_load_fail), null, getResources().getString(R.string.empty_view_retry), this);
    }

    @Override
    public void showLoading() {
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        // Hides the whole empty view, so it also removes any error message shown.
        emptyView.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    /**
     * Undoes setupAdapters: each adapter is released from its list and loses its click listener,
     * and each list loses its decoration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        articleAdapter.release(recyclerView);
        articleAdapter.setOnItemClickListener(null);
        recyclerView.removeItemDecoration(articleItemDecoration);
        resourceAdapter.release(recyclerViewResource);
        resourceAdapter.setOnItemClickListener(null);
        recyclerViewResource.removeItemDecoration(resourceItemDecoration);
    }

    @Override
    public void onDestroy() {
        // onDestroyView can run more than once in a fragment's life, so the injected objects are
        // dropped only here.
        super.onDestroy();
        articleAdapter = null;
        resourceAdapter = null;
        articleItemDecoration = null;
        resourceItemDecoration = null;
        imageLoader = null;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

}
