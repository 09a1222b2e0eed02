/*
 * Shows the membership center screen: a collapsing header with the user's VIP status, an
 * auto-scrolling banner slider and a list of resource modules. Injection in setupFragmentComponent
 * must run before initData. initData wires the adapters through setupViews, draws the header from
 * the presenter's current user, then asks the presenter for banners and modules, which come back
 * through showBanners and showModules. Login, logout and refresh events on the event bus rerun
 * updateUserInfo, so the header and both buy buttons follow the account state. Taps on banners,
 * module views and header buttons open other fragments or in-app paths.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.BannerAdapter;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.di.component.MemberComponent;
import com.quavevex.reading.mvp.contract.UserContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserMemberCenterPresenter;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.quavevex.reading.widget.util.AppBarStateChangeListener;
import com.ruffian.library.widget.RTextView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.simple.eventbus.Subscriber;

/**
 * Registered under an ARouter path so it can be opened by route. It is both the presenter's view
 * and the click handler for the header buttons that the view binding class wires to onClick.
 */
@Route(path = "/page/member/center")
public class MemberCenterFragment extends BaseFragment2<UserMemberCenterPresenter>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BannerAdapter.ItemListener, UserContract.ContractView {

    /**
     * The Named qualifiers pick which of the component's adapter bindings each field receives. All
     * injected fields stay null until setupFragmentComponent runs.
     */
    @Inject
    @Named("SliderAdapter")
    BannerAdapter bannerAdapter;
    @Inject
    @Named("Adapter")
    SupportQuickAdapter adapter;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.btn_toolbar_right)
    ImageView btnToolbarRight;

    @BindView(R.id.layout_user_vip_normal)
    LinearLayout layoutUserVipNormal;

    @BindView(R.id.layout_user_vip)
    RelativeLayout layoutUserVip;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.tv_user_valid_date)
    TextView tvUserValidDate;
    @BindView(R.id.tv_pay)
    RTextView tvPay;
    @BindView(R.id.vp_user_center_slider)
    UltraViewPager vpUserCenterSlider;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * The argument bundle is empty, and nothing in this class reads arguments.
     */
    public static MemberCenterFragment newInstance() {
        Bundle args = new Bundle();
        MemberCenterFragment fragment = new MemberCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the member component with this fragment as the view and injects the annotated
        // fields, including the presenter and adapters that initData relies on.
        MemberComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        // Light status bar text over the colored header, with dark navigation icons on a
        // primary-colored navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary).init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_member_center, container, false);
        // Pushes the toolbar and placeholder down by the status bar height so the header is not
        // drawn under the status bar.
        ImmersionBar.setTitleBarMarginTop(activity, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.placeholder));
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The toolbar starts in expanded style with its title set. The app bar listener in
        // setupViews later switches the style and title visibility as the header collapses.
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyExpandedStyle();
        ((MyToolbar) toolbar).setToolbarTitle("会员中心");

        setupViews();

        // Refresh is requested with false, and the header is then drawn at once from the
        // presenter's current user rather than waiting for the refresh.
        presenter.refreshCurrentUser(false);
        updateUserInfo(presenter.isLoggedIn(), presenter.getCurrentUser());

        // The slider and the module list stay empty until showBanners and showModules supply data.
        presenter.loadResourceList();
        presenter.loadModuleItems();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {

    }

    AppBarStateChangeListener.State lastState;

    private void setupViews() {
        // Item and child clicks come back to this fragment. Child clicks find their
        // ModuleResourceItem in the clicked view's tag (see onItemChildClick).
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        vpUserCenterSlider.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // initialize builtIn indicator
        vpUserCenterSlider.initIndicator();
        //set style of indicators
        vpUserCenterSlider.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.colorAccent))
                .setNormalColor(Color.WHITE)
                .setRadius(ColorUtils.dpToPx(3d));
        //set the aligning style of indicator
        vpUserCenterSlider.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //set margin of indicator
        vpUserCenterSlider.getIndicator().setMargin(0, 0, 0, ColorUtils.dpToPx(5d));
        // build() applies the indicator settings made above, so it has to come after them.
        vpUserCenterSlider.getIndicator().build();
        // Slides loop endlessly and advance every 5000 ms.
        vpUserCenterSlider.setInfiniteLoop(true);
        vpUserCenterSlider.setAutoScroll(5000);

        // Banner taps come back to onBannerItemClick through this listener.
        bannerAdapter.setItemListener(this);
        vpUserCenterSlider.setAdapter(bannerAdapter);

        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (null != lastState && lastState == state) return;
                // Only the fully collapsed state shows the title and the collapsed style. Expanded
                // and in-between states both hide the title and keep the expanded style.
                if (state == State.EXPANDED) {
                    ((MyToolbar) toolbar).getTitleTextView().setVisibility(View.GONE);
                    ((MyToolbar) toolbar).applyExpandedStyle();
                } else if (state == State.COLLAPSED) {
                    ((MyToolbar) toolbar).getTitleTextView().setVisibility(View.VISIBLE);
                    ((MyToolbar) toolbar).applyCollapsedStyle();
                } else {
                    ((MyToolbar) toolbar).getTitleTextView().setVisibility(View.GONE);
                    ((MyToolbar) toolbar).applyExpandedStyle();
                }

            }
        });
    }

    
    public boolean useFragment() {
        return true;
    }

    @Override
    public void onBannerItemClick(BannerAdapter adapter, View view, int i) {
        // Banner items are cast to SimpleResource. An empty app URL makes the tap do nothing;
        // otherwise MainActivity opens the URL as an in-app path.
        String appUrl = ((SimpleResource) adapter.getItem(i)).getAppUrl();
        if (!TextUtils.isEmpty(appUrl)) {
            MainActivity.startWithPath(hostContext, appUrl);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cover, resource and publisher cases read their ModuleResourceItem from the view tag
        // and check its type before casting, so a missing or foreign tag turns the tap into a
        // no-op.
        switch (view.getId()) {
            case R.id.v_cover:
                //封面点击，特殊的App链接
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem item = (ModuleResourceItem) view.getTag();
                    String appUrl = item.getAppUrl();
                    if (!TextUtils.isEmpty(appUrl)) {
                        MainActivity.startWithPath(hostContext, appUrl);
                    }
                }
                break;
            case R.id.v_resource:
                //资源点击
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem item = (ModuleResourceItem) view.getTag();
                    // ResourceRouter picks the target screen from name, id and type. A null result
                    // means there is no screen, and the tap is ignored.
                    me.yokeyword.fragmentation.h fragment = ResourceRouter.route(item.getResourceName(),
                            item.getResourceId(), item.getResourceType());
                    if (null != fragment) {
                        startFragment((me.yokeyword.fragmentation.e) fragment);
                    }
                }
                break;
            case R.id.v_publisher:
                //进入商家主页/频道列表
                if (view.getTag() != null && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem item = (ModuleResourceItem) view.getTag();
                    // An expand value of 1 opens a fixed channel web page instead of the publisher
                    // route. The return leaves the method, so no routing follows.
                    if (item.getExpand() == 1) {
                        startFragment((me.yokeyword.fragmentation.e) UserBrowserFragment.newInstanceForUrl("https://www.readingclub.example/member/channel"));
                        return;
                    }
                    // Other publishers are routed by id and type only. Here too, null means
                    // nothing opens.
                    me.yokeyword.fragmentation.h fragment = ResourceRouter.route(item.getResourceId(), item.getResourceType());
                    if (null != fragment) {
                        startFragment((me.yokeyword.fragmentation.e) fragment);
                    }
                }
                break;
            case R.id.btn_module_more: {
                //模块内容列表
                ModuleResourceItem item = (ModuleResourceItem)adapter.getItem(position);
                startFragment((me.yokeyword.fragmentation.e) ModuleResourceListFragment.newInstance(
                        item.getResourceName(), item.getResourceId(), item.getResourceType()));
            }
            break;

        }

    }

    @OnClick({R.id.btn_toolbar_right, R.id.btn_submit, R.id.btn_use_help,
            R.id.v_user_rights_all, R.id.tv_pay})
    @Override
    public void onClick(View v) {
        // Ids come from the @OnClick list. tv_pay and btn_submit share one branch, so both open
        // the purchase screen whether the label says open or renew.
        switch (v.getId()) {
            case R.id.btn_toolbar_right://分享
                // The share dialog goes on the child fragment manager, so it belongs to this
                // fragment.
                DialogCommonShare.newInstance("书香阅读会员中心",
                        "书香阅读畅读VIP会员权益上新啦，你不来看看吗？",
                        "https://www.readingclub.example/member").show(getChildFragmentManager());
                break;
            case R.id.btn_use_help:
                //使用帮助
                startFragment((me.yokeyword.fragmentation.e) UserBrowserFragment
                        .newInstanceForUrl("https://www.readingclub.example/users/help?from=app"));
                break;
            case R.id.v_user_rights_all://会员权益
                startFragment((me.yokeyword.fragmentation.e) UserBrowserFragment
                        .newInstanceForUrl("https://www.readingclub.example/member/rights"));
                break;
            case R.id.tv_pay:
            case R.id.btn_submit://立即开通、立即续约
                startFragment((me.yokeyword.fragmentation.e) MemberBuyFragment.newInstance());
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void updateUserInfo(boolean isLoggedIn, SimpleUser user) {
        // The VIP display needs both the logged-in flag and a VIP user. A logout call (false,
        // null) never touches user, because && short-circuits before user.isVip().
        boolean isVip = isLoggedIn && user.isVip();
        if (isVip) {
            ImageLoaderUtils.loadImage(getContext(), imageLoader,
                    ivUserAvatar, user.getDisplayImageUrl());
            tvUserName.setText(user.getUsername());
            // MemberBadge picks the badge icon from the user's pay type.
            ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(user.getPayType()));
            // The valid-time string is inserted as it is, followed by the expiry suffix.
            tvUserValidDate.setText(String.format("%s到期", user.getValidTime()));
            layoutUserVipNormal.setVisibility(View.GONE);
            layoutUserVip.setVisibility(View.VISIBLE);
        } else {
            // Non-VIP and logged-out users see the normal layout. The VIP avatar, name and date
            // keep whatever was last set and are only hidden.
            layoutUserVipNormal.setVisibility(View.VISIBLE);
            layoutUserVip.setVisibility(View.GONE);

        }
        // Both labels switch between renew wording for VIPs and open wording otherwise. Either
        // button opens the same purchase screen.
        tvPay.setText(isVip ? "续约" : "开通");
        btnSubmit.setText(isVip ? "立即续约" : "立即开通");
    }

    @Override
    public void showBanners(List<SimpleResource> banners) {
        // The pager is refreshed after the data changes so it picks up the new pages.
        bannerAdapter.setData(banners);
        vpUserCenterSlider.refresh();
    }

    @Override
    public void showModules(List<ModuleResourceItem> modules) {
        // setNewData replaces the list contents rather than appending to them.
        adapter.setNewData(modules);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(hostContext, message);
    }

    @Override
    protected boolean useEventBus() {
        // Event bus registration is what lets the three @Subscriber methods below receive events.
        return true;
    }

    /**
     * Login and refresh both pass true with the delivered user, so the header shows VIP only if
     * that user is a VIP. Logout passes null, which updateUserInfo does not dereference when the
     * flag is false.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser simpleUser) {
        updateUserInfo(true, simpleUser);
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message msg) {
        updateUserInfo(false, null);
    }

    @Subscriber(tag = "UserRefresh")
    private void onUserRefresh(SimpleUser simpleUser) {
        updateUserInfo(true, simpleUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injected adapter lives as long as the fragment. Detaching the layout manager and
        // calling release on the recycler view cut the adapter's links to the destroyed view
        // hierarchy.
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped when the fragment itself goes away. onDestroyView
        // runs before this, so it still has the adapter to release.
        this.imageLoader = null;
        this.adapter = null;
    }
}
