/*
 * Shows one article group owned by a publisher: its cover, name, summary and article count, a
 * paged list of its articles, and a footer module listing related groups. initData reads the
 * arguments that newInstance wrote, wires both injected adapters, then asks the presenter to load
 * the group. Results come back through the view callbacks: showResource, setArticles/addArticles,
 * showResources, the load-more callbacks and updateFollowState. Most click handlers read
 * presenter.getCurrentResource() and do nothing while it is null. Details edited in another
 * fragment return through onFragmentResult under request code 200 and are passed to the presenter.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseMvpFragment;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.FragmentComponent;
import com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;
import com.quavevex.reading.mvp.presenter.GroupArticlePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.main.view.ModuleView;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;

@Route(path = "/resource/articleGroup/special")
public class UserArticleFragment extends BaseMvpFragment<GroupArticlePresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GroupArticleView, UserMenuCallback {

    @BindView(R.id.iv_resource_cover)
    SupportImageView ivResourceCover;
    @BindView(R.id.iv_publisher_logo)
    SupportImageView ivPublisherLogo;
    @BindView(R.id.tv_publisher_name)
    TextView tvPublisherName;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.tv_resource_article_count)
    TextView tvResourceArticleCount;
    @BindView(R.id.btn_edit_intro)
    ImageView btnEditIntro;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_toolbar_favorite)
    ImageView btnToolbarFollow;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    @Inject
    ModuleView moduleView;
    @Inject
    @Named(value = "Article")
    SupportQuickAdapter articleAdapter;
    @Inject
    @Named(value = "Article")
    RecyclerView.ItemDecoration articleItemDecoration;
    @Inject
    @Named(value = "Resource")
    SupportQuickAdapter resourceAdapter;
    @Inject
    @Named(value = "Resource")
    RecyclerView.ItemDecoration resourceItemDecoration;
    @Inject
    ImageLoader imageLoader;
    private String resourceName;
    private String resourceId;
    private int resourceType;

    /**
     * resourceType is stored as a string and parsed back in initData, so 3 becomes "3" and then 3
     * again. resourceName and resourceId are stored as given, including null.
     */
    public static UserArticleFragment newInstance(String resourceName, String resourceId, int resourceType) {
        final Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        args.putString("resourceType", String.valueOf(resourceType));
        final UserArticleFragment fragment = new UserArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Fills the @Inject fields. Every later use of moduleView, the adapters, the decorations
        // and imageLoader depends on this having run.
        FragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary).init();
    }

    protected boolean isEnabled() {
        return false;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_group_user, container, false);
        // Pushes the toolbar placeholder and the publisher header down by the status bar height,
        // so they are not drawn under the status bar.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.toolbar_placeholder),
                view.findViewById(R.id.layout_publisher));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance or given these three keys some other way.
        final Bundle bundle = getArguments();
        resourceName = bundle.getString("resourceName");
        resourceId = bundle.getString("resourceId");
        resourceType = StringUtils.toInt(bundle.getString("resourceType"));

        initToolbar(R.id.toolbar, R.string.text_search);

        // The favorite slot shows the follow icon. Its selected state follows getIsFollow() in
        // showResource and updateFollowState.
        btnToolbarFollow.setImageResource(R.drawable.ic_toolbar_bottom_follow);

        setSwipeBackEnable(true);
        setSwipeBackEnable(true);

        setupAdapters();

        presenter.loadUserGroup(resourceId, resourceType);
    }

    /**
     * The article adapter drives the main list, with load-more paging tied to recyclerView. The
     * resource adapter fills moduleView's inner list, and moduleView itself becomes the article
     * list's footer in showResources. Both adapters report taps to onItemClick, which tells items
     * apart by their type.
     */
    private void setupAdapters() {
        articleAdapter.openLoadAnimation();
        recyclerView.setAdapter(articleAdapter);
        recyclerView.addItemDecoration(articleItemDecoration);
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.setOnLoadMoreListener(this, recyclerView);

        moduleView.setModuleTitle("更多专刊");
        moduleView.setModuleMoreListener(this);
        moduleView.getRecyclerView().setAdapter(resourceAdapter);
        moduleView.getRecyclerView().addItemDecoration(resourceItemDecoration);
        resourceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only resourceId is passed, so the position of the next page is not tracked in this
        // fragment.
        presenter.loadComments(resourceId);
    }

    @OnClick({R.id.layout_publisher, R.id.btn_edit_intro})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_publisher:
                // Before the group has loaded there is no publisher to route to, so taps on the
                // header are ignored.
                if (presenter.getCurrentResource() != null) {
                    SimplePublisher store = presenter.getCurrentResource().getStore();
                    b((me.yokeyword.fragmentation.e) ResourceRouter.route(store.getResourceId(), store.getResourceType()));
                }
                break;
            case R.id.btn_module_more:
                // Opens a list of related groups for the same resourceId and resourceType.
                b((me.yokeyword.fragmentation.e) GroupResourceListFragment.newInstance("相关专刊", resourceId, resourceType));
                break;
            case R.id.empty_view_button:
                // The retry action reloads the whole group, the same way onRefreshClick does.
                presenter.loadUserGroup(resourceId, resourceType);
                break;
            case R.id.btn_edit_intro:
                SimpleResource simpleResourceResource = presenter.getCurrentResource();
                if (simpleResourceResource == null) {
                    return;
                }
                // The current name, cover URL and summary prefill the editor. Request code 200 is
                // the value onFragmentResult checks.
                startForResult(UpdateGroupInfoFragment.newInstance(resourceId, resourceType
                        , simpleResourceResource.getResourceName(), simpleResourceResource.getCoverImageUrl(), simpleResourceResource.getSummary())
                        , 200);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items from both adapters arrive here, and both comment items and group items carry their
        // publisher in getStore(). Any other item type falls back to empty resource and publisher
        // objects. The routing result is used only when it is non-null, so such a tap may do
        // nothing.
        BaseResource baseResource;
        BasePublisher resourceStore;
        Object item = adapter.getItem(position);
        if (item instanceof ResourceItemComment) {
            baseResource = (ResourceItemComment) adapter.getItem(position);
            resourceStore = ((ResourceItemComment) baseResource).getStore();
        } else if (item instanceof SimpleResource) {
            baseResource = (SimpleResource) adapter.getItem(position);
            resourceStore = ((SimpleResource) baseResource).getStore();
        } else {
            baseResource = new BaseResource();
            resourceStore = new BasePublisher();
        }
        final h to = ResourceRouter.route(baseResource.getResourceName(),
                baseResource.getResourceId(), baseResource.getResourceType(),
                resourceStore.getResourceId(), resourceStore.getResourceType());
        if (to != null) {
            b((me.yokeyword.fragmentation.e) to);
        }
    }

    @Override
    public void onRefreshClick() {
        presenter.loadUserGroup(resourceId, resourceType);
    }

    @Override
    public void onFavoriteClick() {
        // A user who is not logged in gets a dialog instead of a follow toggle. Its confirm button
        // routes to the target of the no-argument ResourceRouter.route().
        if (!presenter.isLoggedIn()) {
            new AlertDialog.Builder(context).setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                b((me.yokeyword.fragmentation.e) ResourceRouter.route());
            }).setMessage(R.string.tip_text_login_fail).create().show();
        } else if (presenter.getCurrentResource() != null) {
            // Only 1 counts as following; any other value means not following. The button stays
            // disabled until updateFollowState re-enables it, which blocks repeated taps while the
            // toggle is pending.
            boolean isFollowing = presenter.getCurrentResource().getIsFollow() == 1;
            btnToolbarFollow.setEnabled(false);
            presenter.toggleFollow(isFollowing, resourceId, resourceType);
        }
    }

    @Override
    public void onShareClick() {
        if (presenter.getCurrentResource() != null) {
            // The share title is the group name with a "专刊|" prefix, together with the summary,
            // the cover and a share URL built from resourceId.
            DialogCommonShare.newInstanceWithCover(
                    "专刊|" + presenter.getCurrentResource().getResourceName(),
                    presenter.getCurrentResource().getSummary(),
                    presenter.getCurrentResource().getCoverImageUrl(),
                    ShareUrlBuilder.buildShareUrl(resourceId))
                    .show(getFragmentManager());
        }
    }

    public void onMenuClick() {
        if (presenter.getCurrentResource() != null) {
            // The menu marks favorite as active when getIsFav() is 1, and it reports choices back
            // to this fragment as UserMenuCallback.
            UserMenuDialog
                    .createResourceMenuWithFavorite(presenter.getCurrentResource().getIsFav() == 1)
                    .setListener(this)
                    .show(getFragmentManager());
        }
    }

    /*<-----------------------------------------------Interface Implementation----------------------------------------------->*/

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showResource(SimpleResource currentResource) {
        // Requires getStore() to be non-null on the resource passed in.
        tvPublisherName.setText(currentResource.getStore().getResourceName());
        ImageLoaderUtils.loadImage(context, imageLoader, ivPublisherLogo, currentResource.getStore().getDisplayImageUrl());
        ImageLoaderUtils.loadImage(context, imageLoader, ivResourceCover, currentResource.getCoverImageUrl());
        tvResourceName.setText(currentResource.getResourceName());
        tvResourceIntro.setText(currentResource.getSummary());
        // An article count of 12 shows as "（共12篇）".
        tvResourceArticleCount.setText("（共" + currentResource.getArticlesCount() + "篇）");
        // The edit button appears only when getIsStoreManager() is 1; in every other case it is
        // gone and takes no space.
        btnEditIntro.setVisibility(currentResource.getIsStoreManager() == 1 ? View.VISIBLE : View.GONE);
        btnToolbarFollow.setSelected(currentResource.getIsFollow() == 1);
    }

    @Override
    public <T extends SimpleResourceItem> void setArticles(List<T> articleList) {
        // setNewData replaces the whole list, while addArticles appends one page after a
        // load-more.
        articleAdapter.setNewData(articleList);
    }

    @Override
    public <T extends SimpleResourceItem> void addArticles(List<T> articleList) {
        articleAdapter.addData(articleList);
    }

    @Override
    public void showResources(List<SimpleResource> resources) {
        resourceAdapter.setNewData(resources);
        // Removing existing footers first keeps moduleView as the article list's only footer when
        // this runs again, for example after a refresh.
        if (articleAdapter.getFooterLayoutCount() > 0) {
            articleAdapter.removeAllFooterView();
        }
        articleAdapter.setFooterView(moduleView);
    }

    @Override
    public void updateFollowState(boolean isFollowing) {
        // Re-enables the button that onFavoriteClick disabled, so the user can toggle again.
        btnToolbarFollow.setEnabled(true);
        btnToolbarFollow.setSelected(isFollowing);
    }

    @Override
    public void showLoadError() {
        // This fragment is the retry listener, so clicks on the retry button arrive in onClick.
        emptyView.show(false, getResources().getString(R.string.empty_view_load_fail), null, getResources().getString(R.string.empty_view_retry), UserArticleFragment.this);
    }

    @Override
    public void onLoadMoreComplete() {
        articleAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true asks the adapter to hide its end-of-list view rather than show it.
        articleAdapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        articleAdapter.loadMoreFail();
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
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 200, the editor started from btn_edit_intro, updates
        // the group. Cancelled edits are ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            String avatarUrl = UpdateGroupInfoFragment.getCoverImage(data);
            String nickName = UpdateGroupInfoFragment.getResourceName(data);
            String description = UpdateGroupInfoFragment.getSummary(data);
            presenter.updateResourceDetails(avatarUrl, nickName, description);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapters and decorations are fields that live until onDestroy, so here they are
        // detached from the views being torn down. moduleView is injected rather than inflated, so
        // its inner list keeps its decoration and listeners unless they are removed here.
        articleAdapter.release(recyclerView);
        articleAdapter.setOnItemClickListener(null);
        articleAdapter.setOnLoadMoreListener(null, null);
        articleAdapter.removeAllFooterView();
        recyclerView.removeItemDecoration(articleItemDecoration);
        resourceAdapter.release(moduleView.getRecyclerView());
        resourceAdapter.setOnItemClickListener(null);
        moduleView.getRecyclerView().removeItemDecoration(resourceItemDecoration);
        moduleView.setModuleMoreListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected objects once the fragment itself is finished. By this point
        // onDestroyView has already detached them from the views.
        moduleView = null;
        articleAdapter = null;
        resourceAdapter = null;
        articleItemDecoration = null;
        resourceItemDecoration = null;
        imageLoader = null;
    }
}
