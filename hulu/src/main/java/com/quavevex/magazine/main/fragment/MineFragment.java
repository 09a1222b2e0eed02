package com.quavevex.magazine.main.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.account.activity.AccountSettingActivity;
import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.main.adapter.BannerAdapter;
import com.quavevex.magazine.main.widget.HeaderStatusListener;
import com.quavevex.magazine.main.widget.UserCollapsibleLayout;
import com.quavevex.magazine.resource.dialog.DialogResourceMore;
import com.quavevex.magazine.user.activity.CDKeyActivity;
import com.quavevex.magazine.user.activity.MoneyIncomeActivity;
import com.quavevex.magazine.user.activity.MoneyIncomeListActivity;
import com.quavevex.magazine.user.activity.TakeMoneyActivity;
import com.quavevex.magazine.user.dialog.GoldRewardDialog;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.UserRight;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.FormatUtils;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.mine.SettingActivity;
import com.galleza.hulu.mine.ui.AboutActivity;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.mine.ui.MineAccountActivity;
import com.galleza.hulu.mine.ui.PayBuyRecordActivity;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: user header, gold, income, reading time, member card and a banner. It redraws on
 * login and logout bus events and reloads user detail each time it becomes visible.
 */
public class MineFragment extends BaseSupportFragment {

    /**
     * isLoggedIn and user move together. user is non-null whenever isLoggedIn is true, and
     * refreshUserInfo and the click handlers dereference user on that basis alone.
     */
    private boolean isLoggedIn;
    private DetailUser user;
    /**
     * Tracks the toolbar user bar's state so setVisibility runs only when the state actually
     * changes, not on every header callback.
     */
    private boolean toolbarUserVisible = false;

    @BindView(R.id.iv_toolbar_user_avatar)
    SimpleDraweeView ivToolbarUserAvatar;
    @BindView(R.id.layout_toolbar_user)
    RelativeLayout layoutToolbarUser;
    @BindView(R.id.collapsible_layout)
    UserCollapsibleLayout collapsibleLayout;
    @BindView(R.id.iv_user_avatar)
    SimpleDraweeView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_main_user_gold)
    TextView tvMainUserGold;
    @BindView(R.id.tv_main_user_gold_str)
    TextView tvMainUserGoldStr;
    @BindView(R.id.tv_main_user_gold_count)
    TextView tvMainUserGoldCount;
    @BindView(R.id.v_main_user_gold)
    RelativeLayout vMainUserGold;
    @BindView(R.id.tv_main_user_reading_time)
    TextView tvMainUserReadingTime;
    @BindView(R.id.tv_main_user_money_income)
    TextView tvMainUserMoneyIncome;
    @BindView(R.id.iv_main_member_card_icon)
    ImageView ivMainMemberCardIcon;
    @BindView(R.id.iv_main_member_card_name)
    ImageView ivMainMemberCardName;
    @BindView(R.id.tv_main_member_card_intro)
    TextView tvMainMemberCardIntro;
    @BindView(R.id.tv_main_member_card_rights)
    TextView tvMainMemberCardRights;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewPager;
    @BindView(R.id.iv_toolbar_member_status_all)
    ImageView ivToolbarMemberStatusAll;
    @BindView(R.id.iv_toolbar_member_status_literature)
    ImageView ivToolbarMemberStatusLiterature;
    @BindView(R.id.iv_member_status_all)
    ImageView ivMemberStatusAll;
    @BindView(R.id.iv_member_status_literature)
    ImageView ivMemberStatusLiterature;
    @BindView(R.id.user_card_overlay)
    RelativeLayout userCardOverlay;

    private BannerAdapter bannerAdapter;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_v2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Login state is read once at creation. Later changes arrive only through
        // onDetailUserEvent and onLogoutEvent.
        isLoggedIn = UserManager.getInstance().isLogin();
        if (isLoggedIn) {
            user = UserManager.getInstance().getUser();
        }
    }

    @Override
    public void initView(View view) {
        refreshUserInfo();
        // bannerAdapter is created here, and loadBanners' onNext writes into it.
        initBanner();
        // the small user bar in the toolbar is shown only while the header is collapsed
        collapsibleLayout.setOnHeaderStatusChangedListener(new HeaderStatusListener() {
            @Override
            public void onCollapsed() {
                if (!toolbarUserVisible) {
                    layoutToolbarUser.setVisibility(View.VISIBLE);
                    toolbarUserVisible = true;
                }
            }

            @Override
            public void onExpanded() {
                if (toolbarUserVisible) {
                    layoutToolbarUser.setVisibility(View.GONE);
                    toolbarUserVisible = false;
                }
            }

            // A half-expanded header counts as expanded, so the toolbar bar shows only when the
            // header is fully collapsed.
            @Override
            public void onHalfExpanded() {
                if (toolbarUserVisible) {
                    layoutToolbarUser.setVisibility(View.GONE);
                    toolbarUserVisible = false;
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onScroll(int verticalOffset, int maxScrollRange, float scrollRatio, boolean scrollUp) {

            }
        });
    }

    @Override
    public void loadData() {
        loadBanners();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads on every visit while logged in, so balances changed on other screens show up
        // when the user comes back.
        if (isLoggedIn) {
            loadUserDetail();
        }
    }

    private void refreshUserInfo() {
        // When logged out, every field gets a placeholder. No branch touches user unless
        // isLoggedIn is true.
        tvUserName.setText(isLoggedIn ? user.getUsername() : "登录或注册");
        ivToolbarUserAvatar.setImageURI(isLoggedIn ? user.getDisplayImage() : "");
        ivUserAvatar.setImageURI(isLoggedIn ? user.getDisplayImage() : "");

        refreshGoldInfo();

        tvMainUserMoneyIncome.setText(isLoggedIn ? FormatUtils.formatMoney(user.getIncomeBalance()) : "0.00");
        // Integer division drops the remainder: a value of 125 shows as "2".
        tvMainUserReadingTime.setText(isLoggedIn ? String.valueOf(user.getVisitDuratin() / 60) : "0");

        refreshMemberCard();
    }

    private void refreshGoldInfo() {
        vMainUserGold.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        if (isLoggedIn) {
            // 1 is the value claimDailyGold stores after a successful claim. The label then points
            // to tomorrow's reward.
            tvMainUserGoldStr.setText(user.getHasIncomeGold() == 1 ? "明日可领取" : "今日可领取");
            // 18 must match the amount claimDailyGold adds locally and passes to the reward
            // dialog. Change all three together.
            tvMainUserGold.setText("18枚金币");
        }
        tvMainUserGoldCount.setText(isLoggedIn ? String.valueOf(user.getGoldBalance()) : "0");
    }

    private void refreshMemberCard() {
        Map<Integer, UserRight> userRights = UserManager.getInstance().getUserRights();

        // Key 1 takes precedence over key 4. A user holding both gets the key-1 card.
        boolean hasMemberRight = userRights.get(1) != null;
        boolean hasLiteratureRight = userRights.get(4) != null;

        // These defaults are the key-1 styling. They also apply, unchanged, when the user holds no
        // right.
        int bgRes = R.drawable.bg_main_member_card_all;
        int memberIconRes = R.drawable.ic_main_member_card_icon_all;
        int memberNameRes = R.drawable.ic_main_member_card_name_all;
        int cardSubTextColor = getResources().getColor(R.color.public_text_8B8674);
        int cardTextColor = getResources().getColor(R.color.public_text_FFE7C6);
        String cardIntroString = "";

        if (hasMemberRight) {
            cardIntroString = "大会员期至：" + userRights.get(1).getEndDate();
            ivToolbarMemberStatusAll.setVisibility(View.VISIBLE);
            ivMemberStatusAll.setVisibility(View.VISIBLE);
            ivToolbarMemberStatusLiterature.setVisibility(View.GONE);
            ivMemberStatusLiterature.setVisibility(View.GONE);
        } else if (hasLiteratureRight) {
            cardIntroString = "文学会员期至：" + userRights.get(4).getEndDate();
            bgRes = R.drawable.bg_main_member_card_literature;
            memberIconRes = R.drawable.ic_main_member_card_icon_literature;
            memberNameRes = R.drawable.ic_main_member_card_name_literature;
            cardSubTextColor = getResources().getColor(R.color.public_white);
            cardTextColor = getResources().getColor(R.color.public_white);
            ivToolbarMemberStatusAll.setVisibility(View.GONE);
            ivMemberStatusAll.setVisibility(View.GONE);
            ivToolbarMemberStatusLiterature.setVisibility(View.VISIBLE);
            ivMemberStatusLiterature.setVisibility(View.VISIBLE);
        } else {
            cardIntroString = "开通星河读刊大会员，150种名刊大刊畅读一整年";
            ivToolbarMemberStatusAll.setVisibility(View.GONE);
            ivMemberStatusAll.setVisibility(View.GONE);
            ivToolbarMemberStatusLiterature.setVisibility(View.GONE);
            ivMemberStatusLiterature.setVisibility(View.GONE);
        }

        userCardOverlay.setBackgroundResource(bgRes);
        ivMainMemberCardIcon.setImageResource(memberIconRes);
        ivMainMemberCardName.setImageResource(memberNameRes);
        tvMainMemberCardIntro.setText(cardIntroString);
        tvMainMemberCardIntro.setTextColor(cardSubTextColor);
        tvMainMemberCardRights.setTextColor(cardTextColor);

    }

    private void initBanner() {
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        ultraViewPager.getIndicator().setMargin(0, 0, 0, DensityUtils.dp2px(5.0));

        ultraViewPager.getIndicator().build();
        // The banner loops endlessly and auto-scrolls every 5000 ms (5 s per page).
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.setAutoScroll(5000);

        // The adapter starts empty. loadBanners fills it, and if that request fails the banner
        // stays empty.
        bannerAdapter = new BannerAdapter(null);
        ultraViewPager.setAdapter(bannerAdapter);
    }

    @OnClick({R.id.layout_user, R.id.toolbar_right_image, R.id.v_main_user_gold, R.id.v_main_user_money_income,
            R.id.tv_main_user_income_withdrawal, R.id.tv_main_member_card_rights, R.id.user_card_overlay,
            R.id.tv_main_user_wallet, R.id.tv_main_user_withdrawal, R.id.tv_main_user_member_sell,
            R.id.layout_main_user_c_d_key, R.id.layout_main_user_order, R.id.layout_main_user_score,
            R.id.layout_main_user_share, R.id.layout_main_user_account, R.id.layout_main_user_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_image:
                SettingActivity.start(getContext());
                break;
            case R.id.layout_user:
                // Taps on the header only lead somewhere when logged out. A logged-in tap does
                // nothing.
                if (!isLoggedIn) {
                    LoginHelper.startLogin(getContext());
                }
                break;
            case R.id.v_main_user_gold:
                // Each checkLogin-gated branch may read user. This relies on user having been set
                // whenever checkLogin passes.
                if (UserManager.getInstance().checkLogin(getContext())) {
                    claimDailyGold(view);
                }
                break;
            case R.id.v_main_user_money_income:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    MoneyIncomeActivity.start(getContext(), user.getUserId());
                }
                break;
            case R.id.tv_main_user_income_withdrawal:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    MoneyIncomeListActivity.start(getContext());
                }
                break;
            case R.id.tv_main_member_card_rights:
            case R.id.user_card_overlay:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    MemberCenterActivity.start(getContext(), user.getUserId());
                }
                break;
            case R.id.tv_main_user_wallet:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    MineAccountActivity.start(getContext());
                }
                break;
            case R.id.tv_main_user_withdrawal:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    TakeMoneyActivity.start(getContext(), user.getUserId());
                }
                break;
            case R.id.tv_main_user_member_sell:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    BrowserActivity.start(getContext(), "", "https://mall.magazine-app.example/promotion/invite", true);
                }
                break;
            case R.id.layout_main_user_c_d_key:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    CDKeyActivity.start(getContext());
                }
                break;
            case R.id.layout_main_user_order:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    PayBuyRecordActivity.start(getContext(), 2);
                }
                break;
            case R.id.layout_main_user_score:
                // Checked first because startActivity throws ActivityNotFoundException when no app
                // handles the market: scheme.
                if (isMarketAvailable()) {
                    Uri uri = Uri
                            .parse("market://details?id=" + getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the store open in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.show("您尚未安装应用市场");
                }
                break;
            case R.id.layout_main_user_share:

                DialogResourceMore.newInstance("https://www.magazine-app.example", "星河读刊","150种名刊大刊","").show(getChildFragmentManager());

                break;
            case R.id.layout_main_user_account:
                if (UserManager.getInstance().checkLogin(getContext())) {
                    AccountSettingActivity.start(getContext());
                }
                break;
            case R.id.layout_main_user_about:
                AboutActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when at least one activity resolves a market: details link. The package id in
     * the probe only fills the URI.
     */
    public boolean isMarketAvailable() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return (list.size() == 0) ? false : true;
    }

    /**
     * Requests the first page, up to 10 items (start 0, take 10), of resource type 37. Errors are
     * ignored, so the banner keeps whatever it had.
     */
    private void loadBanners() {
        GetRequest<HLResponse<ListResult<SimpleResource>>> getRequest = OkGo.<HLResponse<ListResult<SimpleResource>>>get(ApiUrls.RESOURCE_LIST)
                .params("type", 37)
                .params("start", 0)
                .params("take", 10)
                .converter(new HLResponseConverter<HLResponse<ListResult<SimpleResource>>>() {
                });

        Observable<List<SimpleResource>> observable = getRequest.adapt(new ObservableBody<HLResponse<ListResult<SimpleResource>>>())
                .subscribeOn(Schedulers.io())
                .map(new Function<HLResponse<ListResult<SimpleResource>>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> listListResult) throws Exception {
                        // Assumes both result and items are present. A null here reaches the empty
                        // onError and is dropped.
                        return listListResult.result.items;
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SimpleResource>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<SimpleResource> value) {
                        bannerAdapter.setData(value);
                        ultraViewPager.refresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a task completion that grants the daily gold. The Consumer disables the tapped view
     * and the Action re-enables it, so repeat taps cannot send parallel claims while one is
     * pending.
     */
    private void claimDailyGold(View view) {
        PostRequest<HLResponse<Void>> postRequest = OkGo.<HLResponse<Void>>post(ApiUrls.FINISH_TASK)
                .params("taskId", "5bc45100ee920a0067760ed2")
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                });

        Observable<HLResponse<Void>> observable = postRequest.adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                    }
                });

        observable.subscribe(new Observer<HLResponse<Void>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HLResponse<Void> value) {
                // Updates the local copy instead of refetching. For example, a balance of 100
                // becomes 118 and the claim flag is set to 1.
                GoldRewardDialog.create(getContext(), 18).show();
                user.setGoldBalance(user.getGoldBalance() + 18);
                user.setHasIncomeGold(1);

                // Saved back through UserManager so its copy matches what this screen shows.
                UserManager.getInstance().saveUser(user, false);
                refreshGoldInfo();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The raw throwable message is shown as-is.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadUserDetail() {
        // Requires a non-null user. It is only called from onVisible when isLoggedIn is true.
        FollowApi.getUserDetail(user.getUserId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Observer<HLResponse<DetailUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HLResponse<DetailUser> value) {
                        // The server copy replaces user entirely. The full redraw also refreshes
                        // the member card from UserManager's rights.
                        user = value.result;
                        UserManager.getInstance().saveUser(value.result, false);
                        refreshUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Any non-null DetailUser posted on the bus counts as a login. A null is ignored so the
     * user/isLoggedIn pairing holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailUserEvent(DetailUser userEntity) {
        if (userEntity != null) {
            this.user = userEntity;
            isLoggedIn = true;
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg msg) {
        // Both fields are cleared before redrawing, so refreshUserInfo takes its placeholder
        // branches and never reads the null user.
        isLoggedIn = false;
        user = null;
        refreshUserInfo();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
