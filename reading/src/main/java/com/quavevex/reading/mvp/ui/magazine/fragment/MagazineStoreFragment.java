/*
 * Shows the magazine newsstand screen: a banner slider, a strip of updated magazines, three ranked
 * covers with a paged module, a resource grid, and a user card. initData sets up the slider and
 * both lists, then asks the presenter to load the store and the user info. The presenter pushes
 * results back through the show methods of the view contract. Taps on bound buttons, list items
 * and banner items either go to the presenter (paging, reload) or start a new fragment, with a
 * login check before user-specific screens. Login and logout events refresh the user card.
 * onDestroyView detaches the lists and image loads, and onDestroy drops the injected
 * collaborators.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.BannerAdapter;
import com.quavevex.reading.app.adapter.SpaceItemDecoration;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.FragmentComponentBuilder;
import com.quavevex.reading.mvp.contract.MagazineStoreContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.MagazineStorePresenter;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment;
import com.quavevex.reading.mvp.ui.main.fragment.UserResourceFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.user.fragment.UserCenterFragment;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ruffian.library.widget.RRelativeLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;

import org.simple.eventbus.Subscriber;

/**
 * 报亭
 */

public class MagazineStoreFragment extends BaseFragment2<MagazineStorePresenter> implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        MagazineStoreContract.MagazineStoreView,
        BannerAdapter.ItemListener{

    /**
     * Banner slider; its injected adapter is attached in setupSlider.
     */
    @BindView(R.id.vp_magazine_store_slider)
    UltraViewPager vpMagazineStoreSlider;

    @BindView(R.id.layout_user_login)
    View layoutUserLogin;
    @BindView(R.id.layout_user_login_normal)
    View layoutUserLoginNormal;
    @BindView(R.id.layout_user)
    RRelativeLayout layoutUser;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_login_type)
    TextView tvUserLoginType;

    @BindView(R.id.tv_user_state)
    TextView tvUserState;
    @BindView(R.id.iv_user_state)
    ImageView ivUserState;

    @BindView(R.id.layout_updated)
    LinearLayout layoutUpdated;

    @BindView(R.id.rv_updated_magazine)
    RecyclerView rvUpdatedMagazine;
    /**
     * Injected by name. "ModuleLayoutManager" and "ModuleAdapter" drive rvUpdatedMagazine, while
     * "LayoutManager" and "Adapter" drive rvMagazine.
     */
    @Inject
    @Named("ModuleLayoutManager")
    GridLayoutManager moduleLayoutManager;
    @Inject
    @Named("ModuleAdapter")
    SupportQuickAdapter moduleAdapter;

    /**
     * Each of the three ranked covers carries its SimpleResource as a view tag under
     * tag_key_common. showRankCovers sets the tag and onClick reads it.
     */
    @BindView(R.id.iv_resource_cover_one)
    SupportImageView ivResourceCoverOne;
    @BindView(R.id.iv_resource_cover_two)
    SupportImageView ivResourceCoverTwo;
    @BindView(R.id.iv_resource_cover_three)
    SupportImageView ivResourceCoverThree;
    @BindView(R.id.tv_resource_name_one)
    TextView tvResourceNameOne;
    @BindView(R.id.tv_resource_intro_one)
    TextView tvResourceIntroOne;
    @BindView(R.id.tv_resource_name_two)
    TextView tvResourceNameTwo;
    @BindView(R.id.tv_resource_intro_two)
    TextView tvResourceIntroTwo;
    @BindView(R.id.tv_resource_name_three)
    TextView tvResourceNameThree;
    @BindView(R.id.tv_resource_intro_three)
    TextView tvResourceIntroThree;

    @BindView(R.id.tv_resource_module_title)
    TextView tvResourceModuleTitle;

    @BindView(R.id.rv_magazine)
    RecyclerView rvMagazine;
    @Inject
    @Named("LayoutManager")
    GridLayoutManager layoutManager;
    @Inject
    @Named("Adapter")
    SupportQuickAdapter adapter;

    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    @Inject
    @Named("SliderAdapter")
    BannerAdapter sliderAdapter;
    @Inject
    ImageLoader imageLoader;

    /**
     * The fragment takes no arguments, so the bundle stays empty.
     */
    public static MagazineStoreFragment newInstance() {
        Bundle args = new Bundle();
        MagazineStoreFragment fragment = new MagazineStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Fills the @Inject fields, including the adapters and image loader that setupSlider and
        // the show methods use.
        FragmentComponentBuilder.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_magazine_store, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, "报亭");
        setSwipeBackEnable(true);

        // Adapters and listeners are attached before the presenter starts loading, so the results
        // find their lists ready.
        setupSlider();

        presenter.loadStore();
        presenter.updateUserInfo();
    }

    private void setupSlider(){
        vpMagazineStoreSlider.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        vpMagazineStoreSlider.initIndicator(); // 初始化indicator
        // Radius and margin are given in dp and converted to pixels. build is called after every
        // setter so the finished style is applied.
        vpMagazineStoreSlider.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(getResources().getColor(R.color.colorAccent)).setNormalColor(Color.WHITE).setRadius(ColorUtils.dpToPx(3.0));
        vpMagazineStoreSlider.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        vpMagazineStoreSlider.getIndicator().setMargin(0, 0, 0, ColorUtils.dpToPx(5.0));
        vpMagazineStoreSlider.getIndicator().build();

        vpMagazineStoreSlider.setInfiniteLoop(true);
        // Advances every 5000 ms (5 seconds) and loops from the last page back to the first.
        vpMagazineStoreSlider.setAutoScroll(5000);

        // Banner taps come back to onBannerItemClick.
        sliderAdapter.setItemListener(this);

        vpMagazineStoreSlider.setAdapter(sliderAdapter);

        moduleAdapter.setOnItemClickListener(this);
        moduleAdapter.setOnItemChildClickListener(this);
        // onDestroyView removes the decoration at index 0, which matches this single decoration
        // added to each list.
        rvUpdatedMagazine.addItemDecoration(new SpaceItemDecoration(5, 0, 5, 0));
        rvUpdatedMagazine.setAdapter(moduleAdapter);
        rvUpdatedMagazine.setLayoutManager(moduleLayoutManager);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Only the main grid animates items as they appear; the updated strip does not.
        adapter.openLoadAnimation();
        rvMagazine.addItemDecoration(new SpaceItemDecoration(5,0,5,10));
        rvMagazine.setAdapter(adapter);
        rvMagazine.setLayoutManager(layoutManager);
    }

    @OnClick({
            R.id.btn_magazine_store_group, R.id.btn_magazine_store_story,
            R.id.btn_magazine_store_rank, R.id.btn_toolbar_right, R.id.btn_updated_magazine,
            R.id.iv_resource_cover_one, R.id.iv_resource_cover_two, R.id.iv_resource_cover_three,
            R.id.v_resource_module_change, R.id.layout_user,
            R.id.btn_magazine_store_category, R.id.layout_magazine_store_category
    })
    @Override
    public void onClick(View view) {
        // Holds whatever object a cover view carries as its tag.
        Object tag;

        switch (view.getId()) {
            case R.id.layout_user://用户入口
                // 登录校验
                if (presenter.isLoggedIn()) {
                    start((me.yokeyword.fragmentation.e) UserCenterFragment.newInstance());
                } else {
                    start((me.yokeyword.fragmentation.e) ResourceRouter.route());
                }
                break;
            case R.id.btn_magazine_store_rank://排行榜
                // String.valueOf turns a missing tag into the text "null" instead of throwing.
                start((me.yokeyword.fragmentation.e) MagazineRankFragment.newInstance(String.valueOf(view.getTag())));
                break;
            case R.id.btn_magazine_store_group:
            case R.id.btn_magazine_store_story:
                // The button's own label becomes the list title and its tag becomes the id passed
                // along.
                start((me.yokeyword.fragmentation.e) ModuleResourceListFragment.newInstance(((TextView) view).getText().toString(), String.valueOf(view.getTag())));
                break;
            case R.id.iv_resource_cover_one://排行榜封面
            case R.id.iv_resource_cover_two://排行榜封面
            case R.id.iv_resource_cover_three://排行榜封面
                tag = view.getTag(R.id.tag_key_common);
                // instanceof is false for null, so covers whose tag was never set are ignored, for
                // example taps before showRankCovers has run.
                if (tag != null && tag instanceof SimpleResource) {
                    openResource((SimpleResource) tag);
                }
                break;
            case R.id.v_resource_module_change:// 换一换
                // While the presenter reports more pages, this button loads the next page of the
                // module. On the last page it opens the full list for the header resource instead.
                if (presenter.hasMorePages()) {//刷新
                    presenter.loadNextPage(true);
                } else {//查看更多
                    SimpleResource recommendResource = presenter.getHeaderResource();
                    if (recommendResource != null) {
                        start((me.yokeyword.fragmentation.e) ModuleResourceListFragment.newInstance(recommendResource.getResourceName(), recommendResource.getResourceId(), recommendResource.getResourceType()));
                    }
                }
                break;
            case R.id.btn_toolbar_right:
                // 登录校验
                if (presenter.isLoggedIn()) {
                    // This toolbar button passes type 2, and the updated-magazines button below
                    // passes type 1, straight to UserResourceFragment.newInstanceWithType.
                    start((me.yokeyword.fragmentation.e) UserResourceFragment.newInstanceWithType(2));
                } else {
                    start((me.yokeyword.fragmentation.e) ResourceRouter.route());
                }
                break;
            case R.id.btn_updated_magazine:
                // 登录校验
                if (presenter.isLoggedIn()) {
                    start((me.yokeyword.fragmentation.e) UserResourceFragment.newInstanceWithType(1));
                } else {
                    start((me.yokeyword.fragmentation.e) ResourceRouter.route());
                }
                break;
            // showLoadError gives the empty view this fragment as its retry listener, so retry
            // taps land here and reload the whole store.
            case R.id.empty_view_button://错误页重试
                presenter.loadStore();
                break;
            case R.id.btn_magazine_store_category:
            case R.id.layout_magazine_store_category:
                start((me.yokeyword.fragmentation.e) MagazineCategoryFragment.newInstance());
                break;
        }
    }

    @Override
    public void onBannerItemClick(BannerAdapter adapter, View view, int position) {
        // Banner items are SimpleResource objects; an empty or null app URL does nothing.
        String linkPath = ((SimpleResource) adapter.getItem(position)).getAppUrl();
        if(!TextUtils.isEmpty(linkPath)){
            MainActivity.startWithPath(activityContext, linkPath);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleResource simpleResource = (SimpleResource) adapter.getItem(position);
        // Only items with resource type 1 open on tap; taps on other types are ignored.
        if (simpleResource.getResourceType() == 1) {
            openResource(simpleResource);
        }
    }

    private void openResource(SimpleResource simpleResource) {
        // Builds the route from the resource's name, id and type plus the id and type of its store
        // publisher. Nothing starts when the router returns null.
        SimplePublisher publisher = simpleResource.getStore();
        h fragment = ResourceRouter.route(simpleResource.getResourceName(), simpleResource.getResourceId(), simpleResource.getResourceType(),
                publisher.getResourceId(), publisher.getResourceType());
        if (fragment != null) start((me.yokeyword.fragmentation.e) fragment);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleResource simpleResource = (SimpleResource) adapter.getItem(position);
        // The ad cover opens its app URL in the main activity. The module's more button opens the
        // full list for that module.
        switch (view.getId()) {
            case R.id.iv_ad_cover:
                String linkPath = simpleResource.getAppUrl();
                if(!TextUtils.isEmpty(linkPath)){
                    MainActivity.startWithPath(activityContext, linkPath);
                }
                break;
            case R.id.btn_module_more:
                start((me.yokeyword.fragmentation.e) ModuleResourceListFragment.newInstance(simpleResource.getResourceName(), simpleResource.getResourceId(), simpleResource.getResourceType()));
                break;
        }
    }

    /**
     * Lets code outside this fragment refresh the user card without going through the event bus.
     */
    public void refreshUserState() {
        presenter.updateUserInfo();
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public void showUserInfo(boolean isLogin, boolean isVip, String avatarUrl, String loginType) {
        // Login status picks which header layout shows. VIP status picks the card gradient, the
        // badge image over the state text, and the login-type text colour.
        layoutUserLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        layoutUserLoginNormal.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        layoutUser.getHelper().a(getResources().getIntArray(isVip ? R.array.bg_gradient_card_vip : R.array.bg_gradient_card_vip_normal));
        tvUserState.setVisibility(isVip ? View.INVISIBLE : View.VISIBLE);
        ivUserState.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        tvUserLoginType.setTextColor(getResources().getColor(isVip ? R.color.text_FFE6D3 : R.color.text_726765));
        // A logged-out user gets empty login-type text and an empty avatar URL, so the previous
        // user's details are replaced.
        tvUserLoginType.setText(isLogin ? loginType : "");
        ImageLoaderUtils.loadAvatar(getContext(), imageLoader, ivUserAvatar, isLogin ? avatarUrl : "");
    }

    @Override
    public void showSliderData(List<SimpleResource> sliderResources) {
        sliderAdapter.setData(sliderResources);
        vpMagazineStoreSlider.refresh();
    }

    @Override
    public void showUpdatedMagazines(List<SimpleResource> magazines) {
        // An empty list hides the whole updated section, but the adapter still receives the list.
        layoutUpdated.setVisibility(magazines.size() > 0 ? View.VISIBLE : View.GONE);
        moduleAdapter.setNewData(magazines);
    }

    public <T extends BaseResource> void onPreloadList(List<T> list) {

    }

    @Override
    public void showRankCovers(Map<Integer, SimpleResource> covers, boolean isRank) {
        // The module title comes from the intro of the presenter's header resource.
        tvResourceModuleTitle.setText(presenter.getHeaderResource().getIntro());

        // Map keys 0, 1 and 2 fill the first, second and third cover slots, in that order.
        ImageLoaderUtils.loadCover(activityContext, imageLoader, ivResourceCoverOne, covers.get(0).getCoverImageUrl());
        ImageLoaderUtils.loadCover(activityContext, imageLoader, ivResourceCoverTwo, covers.get(1).getCoverImageUrl());
        ImageLoaderUtils.loadCover(activityContext, imageLoader, ivResourceCoverThree, covers.get(2).getCoverImageUrl());

        // Each intro line is built as year, "年", issue, "期"; a year Y and issue N give "YN期" with
        // "年" between them, for example "Y年N期".
        String s1 = covers.get(0).getYear();
        String s2 = covers.get(0).getIssue();
        String s3 = covers.get(1).getYear() + "年" + covers.get(1).getIssue() + "期";
        String s4 = covers.get(2).getYear() + "年" + covers.get(2).getIssue() + "期";

        // The tag carries the resource so that a tap on the cover can open it.
        ivResourceCoverOne.setTag(R.id.tag_key_common, covers.get(0));
        tvResourceNameOne.setText(covers.get(0).getResourceName());
        tvResourceIntroOne.setText(s1 + "年" + s2 + "期");

        ivResourceCoverTwo.setTag(R.id.tag_key_common, covers.get(1));
        tvResourceNameTwo.setText(covers.get(1).getResourceName());
        tvResourceIntroTwo.setText(s3);

        ivResourceCoverThree.setTag(R.id.tag_key_common, covers.get(2));
        tvResourceNameThree.setText(covers.get(2).getResourceName());
        tvResourceIntroThree.setText(s4);
    }

    @Override
    public <T extends BaseResource> void showModuleResources(List<T> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showLoadError(String errorMessage) {
        // Shows the fixed failure text and a retry button whose taps go to onClick. The
        // errorMessage argument is not displayed.
        emptyView.show(false, getResources().getString(R.string.empty_view_load_fail), null, getResources().getString(R.string.empty_view_retry), this);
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
        com.jess.arms.c.a_2.d(activityContext, message);
    }

    /**
     * Both subscriptions only reload the user info, so the event payloads go unused.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser simpleUser) {
        presenter.updateUserInfo();
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message message) {
        presenter.updateUserInfo();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears image loads on the cover views while those views are being torn down.
        ImageLoaderUtils.clear(activityContext, imageLoader, ivResourceCoverOne);
        ImageLoaderUtils.clear(activityContext, imageLoader, ivResourceCoverTwo);
        ImageLoaderUtils.clear(activityContext, imageLoader, ivResourceCoverThree);

        // Detaching the layout manager, decoration and adapter cuts links from the old views to
        // these objects, which live on until onDestroy.
        rvMagazine.setLayoutManager(null);
        rvMagazine.removeItemDecoration(rvMagazine.getItemDecorationAt(0));
        adapter.release(rvMagazine);
        adapter.setOnItemClickListener(null);

        rvUpdatedMagazine.setLayoutManager(null);
        rvUpdatedMagazine.removeItemDecoration(rvUpdatedMagazine.getItemDecorationAt(0));
        moduleAdapter.release(rvUpdatedMagazine);
        moduleAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected collaborators once the fragment itself is destroyed.
        adapter = null;
        layoutManager = null;
        moduleAdapter = null;
        moduleLayoutManager = null;

        imageLoader = null;
    }

    public void onSliderCleared(@Nullable Object source) {

    }
}
