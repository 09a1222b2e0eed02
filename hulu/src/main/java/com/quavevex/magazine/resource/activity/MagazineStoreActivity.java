/*
 * Shows one magazine store: a collapsing header with the store's avatar, name and follower count,
 * a two-tab area that switches between an info fragment and a resource fragment, and a small
 * floating header that slides in once the app bar is mostly collapsed. The store id arrives in the
 * intent. loadData fetches the store resource, keeps it in the resource field, posts its resource
 * id on the activity-scoped event bus and then binds the views and theme from it. The follow
 * buttons, the more-menu and theming all read that field and do nothing until it is set.
 */
package com.quavevex.magazine.resource.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.utils.StatusBarUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quavevex.magazine.app.event.MessageEvent;
import com.quavevex.magazine.app.util.ColorUtil;
import com.quavevex.magazine.resource.dialog.DialogResourceMore;
import com.quavevex.magazine.resource.fragment.MagazineInfoFragment;
import com.quavevex.magazine.resource.fragment.MagazineResourceFragment;
import com.quavevex.magazine.resource.model.ResourceShareInfo;
import com.quavevex.magazine.resource.model.TabItem2;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.resourcev2.magazine.MagazineResource;
import com.ruffian.library.widget.RRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 杂志铺主页
 */
public class MagazineStoreActivity extends BaseActivity {

    @BindView(R.id.bg_view)
    ImageView bgView;
    @BindView(R.id.bg_shadow_view)
    View bgShadowView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appbar_content_layout)
    AppBarLayout appbarContentLayout;
    @BindView(R.id.fragment_contain)
    FrameLayout frameContain;
    @BindView(R.id.iv_header_store_avatar)
    SimpleDraweeView ivHeaderStoreAvatar;
    @BindView(R.id.tv_header_store_name)
    TextView tvHeaderStoreName;
    @BindView(R.id.btn_header_store_follow)
    RelativeLayout btnHeaderStoreFollow;
    @BindView(R.id.v_header_store_follow)
    RRelativeLayout vHeaderStoreFollow;
    @BindView(R.id.v_header_store_un_follow)
    RRelativeLayout vHeaderStoreUnFollow;
    @BindView(R.id.layout_header_store)
    RelativeLayout layoutHeaderStore;
    @BindView(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.iv_store_avatar)
    SimpleDraweeView ivStoreAvatar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_intro)
    TextView tvStoreIntro;
    @BindView(R.id.btn_store_follow)
    RelativeLayout btnStoreFollow;
    @BindView(R.id.v_store_follow)
    RRelativeLayout vStoreFollow;
    @BindView(R.id.v_store_un_follow)
    RRelativeLayout vStoreUnFollow;
    @BindView(R.id.layout_resource)
    RelativeLayout layoutResource;

    public static final int TAB_INFO = 0;
    public static final int TAB_RESOURCE = 1;
    /**
     * Background shown before data arrives; it equals the "#F9F9F9" default that bindStoreInfo
     * applies when the store has no main color.
     */
    private static final int COLOR_LIGHT_BG = 0xfff9f9f9;
    /**
     * COLOR_WHITE and COLOR_DARK_TEXT are the two tints applyTheme chooses between for the texts,
     * the navigation icon and the more icon.
     */
    private static final int COLOR_WHITE = 0xffffffff;
    private static final int COLOR_DARK_TEXT = 0xff3f3f2f;
    /**
     * Bundle key under which onSaveInstanceState keeps the selected tab, so initView can restore
     * it.
     */
    private final String SAVE_TAB_KEY = "SAVE_CURRENT_TAB";
    /**
     * Index into fragments of the tab on screen. It must equal TAB_INFO or TAB_RESOURCE, because
     * the tab listener uses it to pick the fragment to hide.
     */
    private int currentTab;

    /**
     * Indexed by TAB_INFO and TAB_RESOURCE. The tab entries in initView are added in the same
     * order, so a tab position is also a fragment index.
     */
    private SupportFragment[] fragments = new SupportFragment[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magazine_store;
    }

    private String storeId;
    private String resourceId;
    /**
     * Store data from loadData. It is null until the request succeeds, and every handler that
     * reads it returns early while it is null.
     */
    private MagazineResource resource;
    /**
     * Set while the floating header is shown or sliding in; it keeps the offset listener from
     * restarting the same animation on every scroll callback.
     */
    private boolean headerVisible;

    /**
     * storeId is required, because parseIntent finishes the activity without it; resourceId is
     * passed on to MagazineResourceFragment and may be null.
     */
    public static void start(Context context, String storeId, String resourceId) {
        Intent intent = new Intent(context, MagazineStoreActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("resourceId", resourceId);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent() {
        storeId = getIntent().getStringExtra("storeId");
        resourceId = getIntent().getStringExtra("resourceId");
        // A missing or empty store id ends the activity, since both the request URL and both
        // fragments are built from it.
        if (TextUtils.isEmpty(storeId)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);

        StatusBarUtil.setTransparentForView(this, appbarLayout);

        //  获取当前的tab
        if (savedInstanceState != null) {
            // Defaults to 0 (TAB_INFO) when the key is absent. The value only matters when
            // fragments were restored, because the fresh-start branch below overwrites it.
            currentTab = savedInstanceState.getInt(SAVE_TAB_KEY, 0);
        }

        // After a configuration change or a process restore, the fragment manager already holds
        // both fragments, so finding the resource fragment decides which path runs.
        SupportFragment firstFragment = findFragment(MagazineResourceFragment.class);

        // Fresh start: create both fragments and open on the resource tab. Loading them on restore
        // as well would add duplicates on top of the restored ones.
        if (firstFragment == null) {
            fragments[TAB_INFO] = MagazineInfoFragment.newInstance(storeId);
            fragments[TAB_RESOURCE] = MagazineResourceFragment.newInstance(storeId, resourceId);

            //  加载默认显示的tab
            currentTab = TAB_RESOURCE;
            // Adds both fragments to the container at once and shows only the one at index
            // currentTab.
            loadMultipleRootFragment(R.id.fragment_contain, currentTab, fragments[TAB_INFO], fragments[TAB_RESOURCE]);
        } else {
            // The restored path reuses the existing instances, so the tab listener shows and hides
            // the fragments that are actually on screen.
            fragments[TAB_INFO] = findFragment(MagazineInfoFragment.class);
            fragments[TAB_RESOURCE] = firstFragment;
        }

        //  相关设置
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabItem2("关于"));
        tabEntities.add(new TabItem2("杂志"));

        tabLayout.setTabData(tabEntities);
        // Keeps the tab strip in step with the fragment shown: 1 on a fresh start, or the saved
        // value after a restore.
        tabLayout.setCurrentTab(currentTab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Shows the picked fragment and hides the old one before currentTab is updated;
                // updating it first would pass the same fragment twice.
                showHideFragment(fragments[position], fragments[currentTab]);
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Posted so it runs after layout, when the heights below hold measured values rather than
        // 0.
        appbarContentLayout.post(new Runnable() {
            @Override
            public void run() {
                // The background covers the app bar content, the toolbar and the status bar behind
                // them; for example 300 + 56 + 24 = 380 px.
                bgView.getLayoutParams().height = appbarContentLayout.getHeight() + toolbar.getHeight()
                        + getStatusBarHeight();
                bgView.requestLayout();
            }
        });

        // Placeholder color until bindStoreInfo replaces it with the store's main color.
        bgView.setBackgroundColor(COLOR_LIGHT_BG);
        appbarContentLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //  判断是否应该显示底部浮动的Header
                float totalScrollRange = appBarLayout.getTotalScrollRange() * 1f;

                // Fraction of the app bar collapsed, from 0 (expanded) to 1. verticalOffset runs
                // from 0 down to minus the range, so an offset of -300 with a range of 400 gives
                // 0.75. With a range of 0 the result is NaN, and neither branch below runs.
                float delta = Math.abs(verticalOffset) / totalScrollRange;

                // The headerVisible check makes each crossing of 0.65 animate only once. At
                // exactly 0.65 neither branch runs, and the header keeps its state.
                if (delta > 0.65f && !headerVisible) {
                    //  显示layoutHeader
                    headerVisible = true;
                    YoYo.with(Techniques.SlideInUp)
                            .duration(200)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Made visible as the slide-in starts, so the motion can be
                                    // seen from the beginning.
                                    layoutHeaderStore.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .playOn(layoutHeaderStore);
                } else if (delta < 0.65f && headerVisible) {
                    //  隐藏
                    headerVisible = false;
                    YoYo.with(Techniques.SlideOutDown)
                            .duration(200)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Hidden only after the slide-out ends, so the view stays
                                    // visible while it moves out. INVISIBLE keeps its space in the
                                    // layout.
                                    layoutHeaderStore.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .playOn(layoutHeaderStore);
                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initView reads this back into currentTab when the activity is recreated.
        outState.putInt(SAVE_TAB_KEY, currentTab);
    }

    @Override
    protected void loadData() {
        // The store id is appended directly to the endpoint path.
        String url = ApiUrls.MAGAZINE_STORE + storeId;
        Observable<HLResponse<MagazineResource>> request = OkGo.<HLResponse<MagazineResource>>get(url)
                .converter(new HLResponseConverter<HLResponse<MagazineResource>>() {
                })
                .adapt(new ObservableBody<HLResponse<MagazineResource>>());

        // The loading indicator opens when the request is subscribed, and doFinally closes it
        // after either success or error.
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        showProgress((Disposable) o);
                    }

                    protected void showProgress(@NonNull Disposable disposable) {
                        showLoading("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Unwraps the payload. RxJava 2 rejects a null returned from map, so a
                        // response without a result ends in onError and a toast.
                        return extractResult((HLResponse<MagazineResource>) o);
                    }

                    protected MagazineResource extractResult(HLResponse<MagazineResource> magazineResourceHLResponse)
                            throws Exception {
                        return magazineResourceHLResponse.result;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable from BaseActivity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        onResourceLoaded((MagazineResource) value);
                    }

                    protected void onResourceLoaded(MagazineResource magazineResource) {
                        // Stored first because bindStoreInfo, the follow toggle and the more
                        // dialog all read this field. The resource id the server returned is then
                        // posted on the bus scoped to this activity, where subscribers inside the
                        // activity receive it.
                        resource = magazineResource;
                        //  更新 resourceId
                        EventBusActivityScope.getDefault(MagazineStoreActivity.this)
                                .post(new MessageEvent(magazineResource.getResource()
                                        .getResourceId()));
                        //  设置相关数据
                        MagazineStoreActivity.this.bindStoreInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the error message; the page keeps its placeholder
                        // state and the request is not retried.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The large header and the floating header each have a follow button, and both go through the
     * same toggle.
     */
    @OnClick({R.id.btn_header_store_follow, R.id.btn_store_follow, R.id.toolbar_right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_header_store_follow:
            case R.id.btn_store_follow:
                toggleFollow();
                break;

            case R.id.toolbar_right_image:

                // The more dialog needs the loaded store's URL, name, note and image, so taps
                // before loadData succeeds are ignored.
                if(null == resource) {
                    return;
                }
                DialogResourceMore dialogResourceMore = DialogResourceMore
                        .newInstance(resource.getWebUrl(), ResourceShareInfo.from(resource.getResourceId()),
                                resource.getResourceName(), resource.getNote(),resource.getDisplayImage()
                        );
                dialogResourceMore.show(getSupportFragmentManager());

                break;

        }
    }


    /**
     * Fills the large and floating headers from resource and picks the color theme; it returns at
     * once if no data has loaded.
     */
    private void bindStoreInfo() {

        if (null == resource) {
            return;
        }

        // A missing main color falls back to the same light color shown before loading. This
        // writes into the shared resource object.
        if (TextUtils.isEmpty(resource.getMainColor())) {
            resource.setMainColor("#F9F9F9");
        }
        // A light main color gives true, which selects dark text and dark status bar icons in
        // applyTheme.
        applyTheme(ColorUtil.isLightColor(resource.getMainColor()));

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#'.
        bgView.setBackgroundColor(Color.parseColor(resource.getMainColor()));
        //  Header信息
        ivHeaderStoreAvatar.setImageURI(resource.getDisplayImage());
        tvHeaderStoreName.setText(resource.getResourceName());

        btnHeaderStoreFollow.setVisibility(View.VISIBLE);

        //  杂志铺信息
        ivStoreAvatar.setImageURI(resource.getDisplayImage());
        tvStoreName.setText(resource.getResourceName());
        // Shows the follower count followed by a fixed suffix; 128 gives "128人订阅".
        tvStoreIntro.setText(resource.getFollowersCount() + "人订阅");
        btnStoreFollow.setVisibility(View.VISIBLE);

        //  设置订阅按钮
        updateFollowState();
    }

    /**
     * Shows the followed or unfollowed badge in both headers together. An isFollow of 1 means
     * followed; any other value is treated as not followed.
     */
    private void updateFollowState() {
        if (null == resource) {
            return;
        }
        if (resource.getIsFollow() == 1) {
            //  已经关注
            vHeaderStoreFollow.setVisibility(View.VISIBLE);
            vHeaderStoreUnFollow.setVisibility(View.GONE);

            vStoreFollow.setVisibility(View.VISIBLE);
            vStoreUnFollow.setVisibility(View.GONE);

        } else {
            vHeaderStoreFollow.setVisibility(View.GONE);
            vHeaderStoreUnFollow.setVisibility(View.VISIBLE);

            vStoreFollow.setVisibility(View.GONE);
            vStoreUnFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true gives COLOR_DARK_TEXT with dark status icons and the dark overlay; false gives white
     * with light icons and the light overlay.
     */
    private void applyTheme(boolean isDarkTheme) {
        int theme = isDarkTheme ? COLOR_DARK_TEXT : COLOR_WHITE;
        if (isDarkTheme) {
            StatusBarUtil.setDarkIcons(this);
        } else {
            StatusBarUtil.setLightIcons(this);
        }
        bgShadowView.setBackgroundResource(isDarkTheme ? R.drawable.fg_magazine_main_dark :
                R.drawable.fg_magazine_main_light);
        toolbar.setNavigationColor(theme);
        // SRC_ATOP recolors the opaque pixels of the more icon with the theme color and keeps the
        // icon's shape.
        toolbarRightImage.getDrawable()
                .setColorFilter(theme, PorterDuff.Mode.SRC_ATOP);

        tvHeaderStoreName.setTextColor(theme);
        tvStoreName.setTextColor(theme);
        tvStoreIntro.setTextColor(theme);
    }

    /**
     * Calls unfollow or follow depending on the current flag. Both follow buttons are disabled
     * while the request runs, so a second tap cannot send a second request.
     */
    private void toggleFollow() {
        if (null == resource) {
            return;
        }

        // 0 -> 1 or 1 -> 0
        final boolean wasFollowed = resource.getIsFollow() == 1;

        // wasFollowed is captured before the request, so the result handler flips from the state
        // the request was based on: 1 sends unfollow and then writes 0.
        Observable<HLResponse<Void>> request = wasFollowed ? FollowApi.unfollow(resource.getResourceId()) : FollowApi
                .follow(resource.getResourceId());

        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        disableButtons((Disposable) o);
                    }

                    protected void disableButtons(@NonNull Disposable disposable) {
                        btnStoreFollow.setEnabled(false);
                        btnHeaderStoreFollow.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, error or disposal, which re-enables the buttons in
                        // every case.
                        btnStoreFollow.setEnabled(true);
                        btnHeaderStoreFollow.setEnabled(true);
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        onFollowResult((HLResponse<Void>) value);
                    }

                    protected void onFollowResult(HLResponse<Void> response) {
                        // The flag changes only after the server call succeeds. On error it keeps
                        // its old value and the badges stay as they are.
                        resource.setIsFollow(wasFollowed ? 0 : 1);   //  更改状态
                        updateFollowState();    //  刷新
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
