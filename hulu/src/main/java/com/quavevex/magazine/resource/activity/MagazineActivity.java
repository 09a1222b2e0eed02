package com.quavevex.magazine.resource.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.c;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.app.util.ColorUtil;
import com.quavevex.magazine.resource.adapter.ResourceAdapter;
import com.quavevex.magazine.resource.model.ResourceShareInfo;
import com.quavevex.magazine.resource.dialog.DialogMemberVip;
import com.quavevex.magazine.resource.dialog.DialogResourceCover;
import com.quavevex.magazine.resource.dialog.DialogResourceMore;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.buy.ui.BuyDialog;
import com.galleza.hulu.common.dialog.listener.CatalogItemListener;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import com.galleza.hulu.entity.resourcev2.magazine.MagazineResource;
import com.galleza.hulu.entity.resourcev2.magazine.MagazineResourceItem;
import com.galleza.hulu.entity.type.ItemType;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.thor.ArticleRouter;
import com.ruffian.library.widget.RTextView;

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
import java.util.List;

public class MagazineActivity extends BaseActivity
            implements BaseQuickAdapter.OnItemClickListener, CatalogItemListener<Boolean>, ItemType{

    @BindView(R.id.iv_header_resource_cover)
    SimpleDraweeView ivHeaderResourceCover;
    @BindView(R.id.tv_header_resource_name)
    TextView tvHeaderResourceName;
    @BindView(R.id.tv_header_resource_intro)
    TextView tvHeaderResourceIntro;
    @BindView(R.id.layout_header_resource)
    RelativeLayout layoutHeaderResource;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.bg_view)
    ImageView bgView;
    @BindView(R.id.tv_bottom_get_resource)
    TextView tvBottomGetResource;
    @BindView(R.id.tv_bottom_buy_resource)
    RTextView tvBottomBuyResource;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.bg_shadow_view)
    View bgShadowView;
    @BindView(R.id.appbar_content_layout)
    AppBarLayout appbarContentLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.layout_resource)
    RelativeLayout layoutResource;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @BindView(R.id.iv_resource_cover)
    SimpleDraweeView ivResourceCover;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.tv_resource_detail)
    TextView tvResourceDetail;
    @BindView(R.id.iv_resource_user_avatar)
    SimpleDraweeView ivResourceUserAvatar;
    @BindView(R.id.tv_resource_user_name)
    TextView tvResourceUserName;
    @BindView(R.id.tv_magazine_catalog)
    TextView tvMagazineCatalog;

    private ResourceAdapter adapter;

    private String resourceId;

    /**
     * True while the compact header is shown.
     */
    private boolean headerShown;
    /**
     * Set before leaving for login or the member center, and consumed in onStart.
     */
    private boolean loginPending;
    private boolean memberCenterPending;

    private MagazineResource magazine;

    /**
     * Background shown before the detail arrives. bindResource replaces it with the magazine's
     * main color.
     */
    private static final int lightBgColor = 0xfff9f9f9;
    private static final int darkIconColor= 0xff3f3f2f;
    private static final int whiteColor = 0xffffffff;

    private PayModel payModel;

    public static void start(Context context, String resourceId) {
        Intent intent = new Intent(context, MagazineActivity.class);
        intent.putExtra("resourceId", resourceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magazine;
    }

    @Override
    protected void readIntentExtras() {
        // An absent or empty id closes the screen, since every request needs it.
        resourceId = getIntent().getStringExtra("resourceId");
        if (TextUtils.isEmpty(resourceId)) {
            finish();
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);

        c.a(this, appbarLayout);
        adapter = new ResourceAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Deferred until after layout, since getHeight returns 0 before the app bar has been
        // measured.
        appbarContentLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
                layoutParams.height = appbarContentLayout.getHeight() + toolbar.getHeight() + getStatusBarHeight();
                bgView.setLayoutParams(layoutParams);
            }
        });

        bgView.setBackgroundColor(lightBgColor);

        appbarContentLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // value is the collapsed fraction, 0 when expanded and 1 when fully collapsed. For
                // example, a range of 400 and an offset of -360 give 0.9, which is past 0.85, so
                // the compact header slides in. headerShown makes each crossing animate once
                // instead of on every scroll event, and a value of exactly 0.85 changes nothing.
                float total = appBarLayout.getTotalScrollRange() * 1f;
                float value = Math.abs(verticalOffset) / total;
                if (value > 0.85f && !headerShown) {
                    headerShown = true;
                    YoYo.with(Techniques.SlideInUp)
                            .duration(200)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    // Visible at the start so the slide-in can be seen.
                                    layoutHeaderResource.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).playOn(layoutHeaderResource);
                } else if (value < 0.85f && headerShown) {
                    headerShown = false;
                    YoYo.with(Techniques.SlideOutDown)
                            .duration(200)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Hidden only after the slide-out has played. INVISIBLE keeps
                                    // its layout space.
                                    layoutHeaderResource.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).playOn(layoutHeaderResource);
                }
            }
        });

        recyclerView.addItemDecoration(new com.d.a.b_2.a_2(3).a());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseResourceItem item = (BaseResourceItem) adapter.getItem(position);
        // An article opens when it is free, the user has rights, or the issue was bought.
        // Otherwise a logged-in user gets the membership dialog, and a logged-out user gets the
        // login prompt from checkLogin.
        if (item.getIsFree() != 1
                && magazine.getUserRight() != 1
                && magazine.getIsBuy() != 1) {
            if (checkLogin()) {
                DialogMemberVip.newInstance().show(getSupportFragmentManager());
            }
        } else {
            ArticleRouter.openArticle(this, item.getArticleId(), resourceId,1);
        }
    }

    @OnClick({R.id.iv_resource_cover, R.id.toolbar_right_image, R.id.tv_bottom_buy_resource,
              R.id.tv_bottom_get_resource, R.id.v_resource_user})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.iv_resource_cover:
                // Taps that arrive before the detail has loaded are ignored.
                if (magazine == null) return;
                DialogResourceCover.newInstance(magazine.getCoverImage()).showCover(getSupportFragmentManager());
                break;
            case R.id.toolbar_right_image:
                if (magazine == null) return;
                // Issue label in the form year 年 第 issue 期, for example issue 5 ends in "第5期".
                String issue = magazine.getYear() + "年" + "第" + magazine.getIssue() + "期";
                DialogResourceMore.newInstance(magazine.getWebUrl(),
                        ResourceShareInfo.build(magazine.getResourceId()),
                        magazine.getResourceName() + " " + issue,
                        magazine.getSubTitle(),
                        magazine.getCoverImage()).show(getSupportFragmentManager());
                break;
            case R.id.v_resource_user:
                if (magazine == null) return;
                ArticleRouter.openStore(this, magazine.getPublisher().getStoreId(), magazine.getResourceId());
                break;
            case R.id.tv_bottom_buy_resource:
                // The login check runs first, so a logged-out user is prompted even before the
                // detail loads.
                if (checkLogin() && magazine != null)
                    showBuyDialog();
                break;
            case R.id.tv_bottom_get_resource:
                if (checkLogin() && magazine != null) {
                    if (magazine.getUserRight() == 1) {
                        claimResource();
                    } else {
                        // Makes onStart reload the detail on return, in case the user became a
                        // member.
                        memberCenterPending = true;
                        MemberCenterActivity.start(this, UserManager.getInstance().getUser());
                    }
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On return from login or the member center, the detail is reloaded only if the state
        // actually changed. Each flag is cleared before it is checked so it acts once. Because of
        // the else-if, a pending member-center flag waits for a later onStart when both are set.
        if (loginPending) {
            loginPending = false;
            if (UserManager.getInstance().isLogin()) {
                loadMagazine();
            }
        } else if (memberCenterPending) {
            memberCenterPending = false;
            if (UserManager.getInstance().isVip()) {
                loadMagazine();
            }
        }
    }

    @Override
    protected void loadData() {
        loadMagazine();
    }

    /**
     * Fetches the issue detail, shows loading while subscribed, and then binds the header and the
     * list on the main thread.
     */
    private void loadMagazine() {
        ((Observable) OkGo.<HLResponse<MagazineResource>>get(ApiUrls.RESOURCE_DETAIL)
                .params("resourceId", resourceId)
                .params("resourceType", 1)
                .converter(new HLResponseConverter<HLResponse<MagazineResource>>(){})
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {
                        showLoading("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        HLResponse<MagazineResource> response = (HLResponse<MagazineResource>) o;
                        magazine = response.result;
                        // Swaps the "-l." part of the cover URL for "-z." before any view uses it.
                        magazine.setCoverImage(magazine.getCoverImage().replace("-l.", "-z."));
                        // The adapter gets one flat list: each column becomes a header row with
                        // template 3, followed by its articles, with template 1 when there is no
                        // cover image and template 2 when there is one.
                        List<BaseResourceItem> articles = new ArrayList<>();
                        // number counts articles across all columns and skips header rows, so it
                        // yields 1-based indices, the catalog total and the free-article rule for
                        // the whole issue rather than per column. For example, columns of 3 and 2
                        // articles give 7 rows, article indices 1 to 5, a count of 5, and only the
                        // first column's first two articles are free.
                        int number = 0;
                        for (MagazineResourceItem item : magazine.getItems()) {
                            BaseResourceItem category = new BaseResourceItem();
                            category.setTemplateType(3);
                            category.setTitle(item.getColumn());
                            articles.add(category);
                            for (BaseResourceItem article : item.getArticles()) {
                                number++;
                                if (TextUtils.isEmpty(article.getCoverImage())) {
                                    article.setTemplateType(1);
                                } else {
                                    article.setTemplateType(2);
                                }
                                // 前两篇文章可免费阅读
                                if (number == 1 || number == 2) {
                                    article.setIsFree(1);
                                }
                                // Line breaks are removed from summaries. The first summary also
                                // fills the detail line in the header.
                                article.setSummary(article.getSummary().replaceAll("\n", ""));
                                article.setIndex(number);
                                articles.add(article);
                            }
                        }
                        magazine.setCount(number);
                        // The header and bottom bar are bound inside the mapping step, which runs
                        // on the main thread because the switch to the main thread comes before
                        // it.
                        bindResource();
                        refreshBottomBar();
                        return articles;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        List<BaseResourceItem> items = (List<BaseResourceItem>) o;
                        // An empty result leaves the current list in place.
                        if (items != null && items.size() > 0) {
                            adapter.setNewData(items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show the error message. The list and header keep their
                        // previous state.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void bindResource() {
        if (magazine == null) return;

        // A missing main color falls back to the same light gray as lightBgColor.
        if (TextUtils.isEmpty(magazine.getMainColor()))
            magazine.setMainColor("#F9F9F9");
        // isLightColor is passed as the dark flag: a light main color gets dark text and icons,
        // and a dark one gets white.
        applyTheme(ColorUtil.isLightColor(magazine.getMainColor()));

        bgView.setBackgroundColor(Color.parseColor(magazine.getMainColor()));

        String issue = magazine.getYear() + "年" + "第" + magazine.getIssue() + "期";

        ivHeaderResourceCover.setImageURI(magazine.getCoverImage());
        tvHeaderResourceName.setText(magazine.getResourceName() + " " + issue);

        tvMagazineCatalog.setText("目录" + magazine.getCount() + "篇");

        ivResourceCover.setImageURI(magazine.getCoverImage());
        tvResourceName.setText(magazine.getResourceName() + " " + issue);
        // The detail line is set only when the first column has at least one article. Otherwise it
        // keeps its current text.
        if (magazine.getItems() != null
                && magazine.getItems().size() > 0
                && magazine.getItems().get(0).getArticles().size() > 0) {
            tvResourceDetail.setText(magazine.getItems().get(0).getArticles().get(0).getSummary());
        }

        ivResourceUserAvatar.setImageURI(magazine.getPublisher().getDisplayImage());
        tvResourceUserName.setText(magazine.getPublisher().getStoreName());
    }

    private void applyTheme(boolean dark) {

        // dark refers to the foreground color, not the background.
        int color = dark ? darkIconColor : whiteColor;
        if (dark) {
            c.e(this);
        } else {
            c.f(this);
        }
        bgShadowView.setBackgroundResource(dark ?
                R.drawable.fg_magazine_main_dark : R.drawable.fg_magazine_main_light);
        toolbar.setNavigationColor(color);
        toolbarRightImage.getDrawable().setColorFilter(color,
                PorterDuff.Mode.SRC_ATOP);

        // Compound drawables come in start, top, end, bottom order, so index 2 is the one after
        // the text.
        Drawable[] drawables = tvResourceUserName.getCompoundDrawables();
        if (drawables.length > 3 && drawables[2] != null) {
            drawables[2].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        tvHeaderResourceName.setTextColor(color);
        tvHeaderResourceIntro.setTextColor(color);
        tvResourceName.setTextColor(color);
        tvResourceIntro.setTextColor(color);
        tvResourceDetail.setTextColor(color);
        tvResourceUserName.setTextColor(color);
    }

    /**
     * Returns true only when logged in. Otherwise it shows a prompt and returns false. Confirming
     * sets loginPending so that onStart reloads the detail after login.
     */
    private boolean checkLogin() {
        if (!UserManager.getInstance().isLogin()) {
            new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    loginPending = true;
                    LoginHelper.login(MagazineActivity.this);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setMessage("还没有登录，请登录").create().show();
            return false;
        }
        return true;
    }

    /**
     * 领取当前杂志
     */
    private void claimResource() {
        ((Observable) OkGo.<HLResponse<Void>>post(ApiUrls.RECEIVE_RESOURCE)
                .params("payType", 32)
                .params("resourceId", magazine.getResourceId())
                .converter(new HLResponseConverter<HLResponse<Void>>(){})
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {
                        showLoading("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<Void> response) {
                        hideLoading();
                        // Both flags are set locally so the bottom bar hides without reloading the
                        // detail.
                        magazine.setIsBuy(1);
                        magazine.setUserRight(1);
                        refreshBottomBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private BuyDialog buyDialog;
    private void showBuyDialog() {
        payModel = new PayModel(32,
                magazine.getResourceName() + " " + magazine.getYear() + "年" + magazine.getIssue() + "期",
                "杂志",
                0,
                Double.parseDouble(magazine.getPrice()), magazine.getResourceId());
        // The dialog and its success listener are created once and reused, while payModel is
        // rebuilt on every call from the current magazine.
        if (buyDialog == null) {
            buyDialog = new BuyDialog(this);
            buyDialog.setOnBuySuccessListener(new BuyDialog.OnBuySuccessListener() {
                @Override
                public void onBuySuccess() {
                    // The same local update as after a claim, so the bottom bar hides right after
                    // a purchase.
                    magazine.setIsBuy(1);
                    magazine.setUserRight(1);
                    refreshBottomBar();
                }
            });
        }
        buyDialog.show(payModel);
    }

    /**
     * Bottom bar states: if bought, the bar is hidden. With rights, only the claim button shows.
     * Otherwise the member offer and the priced buy button both show.
     */
    private void refreshBottomBar() {
        if (magazine == null) return;

        if (magazine.getIsBuy() == 1) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
            if (magazine.getUserRight() == 1) {
                tvBottomGetResource.setText("立即领取");
                tvBottomGetResource.setVisibility(View.VISIBLE);
                tvBottomBuyResource.setVisibility(View.GONE);
            } else {
                tvBottomGetResource.setText("开通会员，免费领取");
                tvBottomBuyResource.setText("购买：￥ " + magazine.getPrice());
                tvBottomBuyResource.setVisibility(View.VISIBLE);
                tvBottomGetResource.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResult(Boolean success) {
        // Marks the member center as pending whatever the result, so the next onStart reloads if
        // the user is now a VIP.
        memberCenterPending = true;
    }

}
