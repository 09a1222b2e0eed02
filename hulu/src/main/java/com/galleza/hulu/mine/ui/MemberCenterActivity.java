/*
 * Shows a user's membership status and lets them buy one of two membership plans, chosen by
 * swiping a card pager. Two locally built row lists, one per pager page, sit in a map keyed by
 * page index. Selecting a page swaps the recycler adapter's data and relabels the buy button. A
 * network chain loads the user detail, stores it in UserManager, then loads service cards whose
 * prices and resource ids are written into the rows before everything is redrawn. The checked row
 * becomes the payment request, and a successful payment reloads the whole screen.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.UserRight;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.pay.MembershipCard;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.pay.Services;
import com.galleza.hulu.entity.utils.MemberCenterEntity;
import com.galleza.hulu.entity.utils.MemberCenterType;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.MemberCardPagerAdapter;
import com.galleza.hulu.mine.adapter.MemberCenterAdapter;
import com.galleza.hulu.mine.presenter.PayContract;
import com.galleza.hulu.mine.presenter.PayPresenter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements the refresh listener so pull-to-refresh reloads the data, and the pay view so the
 * presenter can report payment outcomes back through payResult.
 */
public class MemberCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MemberCenterType, PayContract.PayView {
    @BindView(R.id.iv_user_avatar)
    SimpleDraweeView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_member_all)
    ImageView ivUserMemberAll;
    @BindView(R.id.iv_user_member_literature)
    ImageView ivUserMemberLiterature;
    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_open_membership)
    TextView btnOpenMembership;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    @BindView(R.id.viewpager_indicator)
    CircleIndicator viewPagerIndicator;

    private MemberCenterAdapter adapter;
    /**
     * Keys are pager positions: 0 maps to primaryEntities and 1 to literatureEntities, so
     * refreshMemberViews can look up rows with currentPage directly.
     */
    private ConcurrentMap<Integer, List<MemberCenterEntity>> entitiesByType;
    private List<MemberCenterEntity> primaryEntities;
    private List<MemberCenterEntity> literatureEntities;
    private PagerAdapter pagerAdapter;

    private String userId;
    /**
     * Index of the selected pager page; starts at 0, so the primary list is shown first.
     */
    private int currentPage;
    private PayPresenter payPresenter;



    /** The member centre of this user. */
    public static void start(Context context, com.galleza.hulu.entity.account.DetailUser user) {
        // A null user becomes a null id, which initData treats as empty and finishes the screen
        // on.
        start(context, user == null ? null : user.getUserId());
    }

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MemberCenterActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // finish() does not return from this method, so the presenter is still created when the id
        // is missing.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)){
            finish();
        }

        payPresenter = new PayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        initBackButton();
        swipeRefreshLayout.setOnRefreshListener(this);

        // Both lists must be registered and filled before refreshMemberViews runs below, because
        // it reads the list for currentPage out of this map.
        entitiesByType = new ConcurrentHashMap<>();
        primaryEntities = new ArrayList<>();
        entitiesByType.put(0, primaryEntities);
        literatureEntities = new ArrayList<>();
        entitiesByType.put(1, literatureEntities);

        initPrimaryEntities();
        initLiteratureEntities();

        showUserInfo();

        //recycler
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        // Created with no data; the first refreshMemberViews call below supplies the rows for page
        // 0.
        adapter = new MemberCenterAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //ultra view pager
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        pagerAdapter = new MemberCardPagerAdapter();
        ultraViewpager.setAdapter(pagerAdapter);
        // Each page takes 0.76 of the pager width, which leaves the neighbouring cards partly
        // visible.
        ultraViewpager.setMultiScreen(0.76f);
        ultraViewpager.setAutoMeasureHeight(true);
        ultraViewpager.setPageTransformer(false, new com.tmall.ultraviewpager.transformer.UltraScaleTransformer());
        viewPagerIndicator.setViewPager(ultraViewpager.getViewPager());
        // Lets the indicator redraw its dots when the pager adapter's data set changes.
        pagerAdapter.registerDataSetObserver(viewPagerIndicator.getDataSetObserver());

        ultraViewpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions are used as keys into entitiesByType, so a new page needs a
                // matching list under the same index.
                currentPage = position;
                refreshMemberViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshMemberViews();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with show type 2 (plan) or 3 (upgrade pack) can be selected; headers,
                // tips and benefit rows do nothing when tapped.
                MemberCenterEntity entity = MemberCenterActivity.this.adapter.getItem(position);
                if (entity.isChecked()) {
                    return;
                }
                if (entity.getShowType() == 2 || entity.getShowType() == 3) {
                    // move the check from the currently checked option to the clicked one,
                    // unless both carry the same resource
                    for (MemberCenterEntity en : MemberCenterActivity.this.adapter.getData()) {
                        // Finds the one row that is currently checked; if none is checked, the
                        // loop ends without selecting the tapped row. If the checked row has the
                        // same resource id as the tapped one, nothing changes.
                        if (en.isChecked()) {
                            if (en.getResourceId().equals(entity.getResourceId())) {
                                return;
                            }
                            en.setChecked(false);
                            entity.setChecked(true);
                            MemberCenterActivity.this.adapter.notifyDataChanged();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts the current page's list into the adapter, then sets the button to a renew label when
     * the user holds the matching right (key 1 on page 0, key 4 on page 1) and to an open label
     * otherwise.
     */
    private void refreshMemberViews() {
        adapter.setNewData(entitiesByType.get(currentPage));
        adapter.notifyDataChanged();

        Map<Integer, UserRight> userRightMap = UserManager.getInstance().getUserRightMap();

        if (currentPage == 0) {
            btnOpenMembership.setText(userRightMap.get(1) != null
                    ? "续费杂志大会员"
                    : "开通杂志大会员");
        } else if (currentPage == 1) {
            btnOpenMembership.setText(userRightMap.get(4) != null
                    ? "续费文学会员"
                    : "开通文学会员");
        }
    }

    @Override
    protected void loadData() {
        // Both the initial load and pull-to-refresh use the swipe spinner rather than a dialog.
        fetchMemberCenter(false);
    }

    @Override
    public void onRefresh() {
        fetchMemberCenter(false);
    }

    /**
     * Fills the header from the cached user in UserManager. Right key 1 takes priority over key 4.
     * With rights present but neither key, the end date of the first right in the list is shown.
     * With no rights, both badges are hidden.
     */
    private void showUserInfo() {
        DetailUser account = UserManager.getInstance().getUser();
        ivUserAvatar.setImageURI(account.getDisplayImage());
        tvUserName.setText(account.getUsername());
        StringBuilder intro = new StringBuilder();
        if (account.getUserRights() != null && account.getUserRights().size() > 0) {
            Map<Integer, UserRight> userRightMap = UserManager.getInstance().getUserRightMap();
            if (userRightMap.get(1) != null) {
                ivUserMemberAll.setVisibility(View.VISIBLE);
                ivUserMemberAll.setSelected(true);
                intro.append("杂志大会员有效期至：");
                intro.append(userRightMap.get(1).getEndDate());
            } else if (userRightMap.get(4) != null) {
                ivUserMemberAll.setVisibility(View.VISIBLE);
                ivUserMemberAll.setSelected(false);
                ivUserMemberLiterature.setVisibility(View.VISIBLE);
                intro.append("文学会员有效期至：");
                intro.append(userRightMap.get(4).getEndDate());
            } else {
                //other right of this service
                intro.append("会员有效期至：");
                intro.append(account.getUserRights().get(0).getEndDate());
            }
        } else {
            ivUserMemberAll.setVisibility(View.GONE);
            ivUserMemberLiterature.setVisibility(View.GONE);
            intro.append("当前未开通杂志大会员");
        }
        tvUserIntro.setText(intro.toString());
    }

    /**
     * Writes card data into the plan rows of both lists in place, so the adapter only needs a
     * data-changed notification. Each list handles only its first row with show type 2 and then
     * stops.
     */
    private void applyMembershipCards(List<MembershipCard> cards) {
        Map<Integer, MembershipCard> cardTypeMap = new HashMap<>(); // key is type
        for (MembershipCard card : cards) {
            // Cards are keyed by type; if two cards share a type, the later one wins.
            cardTypeMap.put(card.getType(), card);
        }

        for (int i = 0; i < primaryEntities.size(); i++) {
            MemberCenterEntity entity = primaryEntities.get(i);
            if (entity.getShowType() == 2) {
                // The primary plan uses a type 1 card, falling back to type 2. Type 3 feeds the
                // optional upgrade row, and type 4 feeds the literature plan.
                MembershipCard card = cardTypeMap.get(1);
                if (card == null) {
                    card = cardTypeMap.get(2);
                }
                if (card != null) {
                    entity.setResourceId(card.getResourceId());
                    entity.setResourceType(card.getType());
                    entity.setPrice(String.valueOf(card.getPrice()));
                } else {
                    // With no card, the plan row is removed and i moves back one, so i + 1 below
                    // points at the row that followed the removed one. After this the list has no
                    // type 2 row, so later fetches skip the primary list.
                    primaryEntities.remove(i);
                    i--;
                }

                // Example on first load: the plan row sits at index 1, so index 2 holds the tips
                // row (type 4). If a type 3 card exists, a new upgrade row is inserted at index 2.
                // On later loads index 2 already holds that upgrade row and is updated in place.
                entity = primaryEntities.get(i+1);
                card = cardTypeMap.get(3);
                if (card != null) {
                    if (entity.getShowType() != 3) {
                        entity = new MemberCenterEntity();
                        entity.setShowType(3);
                        entity.setTitle("升级包");
                        primaryEntities.add(i + 1, entity);
                    }

                    entity.setResourceId(card.getResourceId());
                    entity.setResourceType(card.getType());
                    entity.setPrice(String.valueOf(card.getPrice()));
                    // For the upgrade row, the intro text carries the card's day count.
                    entity.setIntro(String.valueOf(card.getDays()));
                } else {
                    // Removes an existing upgrade row when the server no longer returns a type 3
                    // card.
                    if (entity.getShowType() == 3) {
                        primaryEntities.remove(i+1);
                    }
                }

                break;
            }
        }

        for (int i = 0; i < literatureEntities.size(); i++) {
            MemberCenterEntity entity = literatureEntities.get(i);
            if (entity.getShowType() == 2) {
                MembershipCard card = cardTypeMap.get(4);
                if (card != null) {
                    entity.setResourceId(card.getResourceId());
                    entity.setResourceType(card.getType());
                    entity.setPrice(String.valueOf(card.getPrice()));
                } else {
                    // Without a type 4 card the literature plan row is removed. Unlike the primary
                    // loop, there is no index step back because the loop breaks immediately.
                    literatureEntities.remove(i);
                }
                break;
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * toastLoading selects a blocking dialog (true) or the swipe spinner (false) as the busy
     * indicator. The same flag chooses which indicator doFinally hides.
     */
    private void fetchMemberCenter(final boolean toastLoading) {
        //request api
        AccountApi.getUserDetail(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        showLoading((Disposable) o);
                    }

                    public void showLoading(@NonNull Disposable disposable) {
                        if (toastLoading) {
                            showDialog("请稍后");
                        } else {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Object, Observable<HLResponse<Services>>>() {
                    @Override
                    public Observable<HLResponse<Services>> apply(Object o) throws Exception {
                        // The second request starts only after the user detail arrives. The user
                        // is stored first, so showUserInfo later reads the fresh rights.
                        return updateUserAndFetchServices((HLResponse<DetailUser>) o);
                    }

                    public Observable<HLResponse<Services>> updateUserAndFetchServices(HLResponse<DetailUser> hlResponse) throws Exception {
                        //更新账户信息
                        UserManager.getInstance().updateUser(hlResponse.result);
                        //获取服务列表
                        return OkGo.<HLResponse<Services>>get(ApiUrls.SERVICES)
                                .params("payType", 28)
                                .converter(new ResponseConverter<HLResponse<Services>>() {
                                })
                                .adapt(new ObservableBody<HLResponse<Services>>());
                    }
                })
                .map(new Function<Object, List<MembershipCard>>() {
                    @Override
                    public List<MembershipCard> apply(Object o) throws Exception {
                        return extractServices((HLResponse<Services>) o);
                    }

                    public List<MembershipCard> extractServices(HLResponse<Services> hlResponse) throws Exception {
                        return hlResponse.result.getServices();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (toastLoading) {
                            dismissDialog();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleServices((List<MembershipCard>) o);
                    }

                    // Order matters: cards are applied to the lists before refreshMemberViews
                    // gives the current page's list back to the adapter, and showUserInfo reads
                    // the user stored earlier in the chain.
                    public void handleServices(List<MembershipCard> data) {
                        applyMembershipCards(data);
                        showUserInfo();
                        refreshMemberViews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure in the chain, the lists keep their previous contents and
                        // the user sees a toast that asks them to pull to refresh.
                        ToastUtils.show("加载失败，请下拉刷新");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.btn_open_membership)
    public void onViewClicked() {
        // Relies on the adapter to return the checked row. A row whose price was never filled from
        // a card has an empty price and is rejected with the parameter-error toast.
        MemberCenterEntity entity = adapter.getCheckedItem();
        if (entity != null && !TextUtils.isEmpty(entity.getPrice())) {
            PayModel model = new PayModel();
            model.setName(entity.getTitle());
            // The price string came from String.valueOf of the card price, so it parses back to a
            // double.
            model.setPrice(Double.valueOf(entity.getPrice()));
            model.setPayType(28);
            model.setProductId(entity.getResourceId());
            payPresenter.pay(model,this);
        } else {
            ToastUtils.show("参数有误");
        }
    }

    @Override
    public void payResult(boolean isSuccess, String message) {
        alertStatusMessage(isSuccess, message);
    }

    /**
     * Shows the presenter's message in a one-button dialog. Only on success does confirming it
     * reload the screen, and that reload uses the blocking dialog instead of the spinner.
     */
    public void alertStatusMessage(final boolean isSuccess, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isSuccess) {
                    // refresh
                    fetchMemberCenter(true);
                }
            }
        });
        builder.setMessage(msg);
        builder.create().show();
    }

    /**
     * Builds the fixed rows for page 0: a header, the plan row (type 2, pre-checked so a payable
     * option exists by default), a tips row (type 4), a second header, then four benefit rows
     * (type 5) with icons. applyMembershipCards relies on the plan row being directly followed by
     * the tips row or the upgrade row.
     */
    private void initPrimaryEntities() {
        MemberCenterEntity entity = new MemberCenterEntity();
        entity.setShowType(1);
        entity.setTitle("会员支付");
        primaryEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(2);
        entity.setTitle("年费杂志大会员");
        // The only row checked at start; the click handler keeps exactly one row checked by
        // swapping this flag.
        entity.setChecked(true);
        primaryEntities.add(entity);

        //提示相关
        entity = new MemberCenterEntity();
        entity.setShowType(4);
        primaryEntities.add(entity);

        //会员权益部分
        entity = new MemberCenterEntity();
        entity.setShowType(1);
        entity.setTitle("专享权益");
        primaryEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_all_1);
        entity.setTitle("全年畅读150+精品杂志");
        entity.setIntro("高质量价值阅读，涵盖时政、财经、文史、思想等众多门类，为你的求知欲提供补给");
        primaryEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_all_2);
        entity.setTitle("精英视角100+顶尖媒体人");
        entity.setIntro("顶尖编辑家和媒体人，帮你把握这个时代的生活、文化、人心和趣味");
        primaryEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_all_3);
        entity.setTitle("免费阅读 50+刊物短篇更新");
        entity.setIntro("囊括「文学会员」所有权益，严选短篇小说，充实你一周休闲阅读时光");
        primaryEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_all_4);
        entity.setTitle("专属客服");
        entity.setIntro("专属客服通道，沟通无阻，在24小时内回复会员问题");
        primaryEntities.add(entity);
    }

    /**
     * Same layout as the primary list, but with literature benefits. Its plan row is priced from
     * the type 4 card.
     */
    private void initLiteratureEntities() {
        MemberCenterEntity entity = new MemberCenterEntity();
        entity.setShowType(1);
        entity.setTitle("会员支付");
        literatureEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(2);
        entity.setTitle("年费文学会员");
        entity.setChecked(true);
        literatureEntities.add(entity);

        //提示相关
        entity = new MemberCenterEntity();
        entity.setShowType(4);
        literatureEntities.add(entity);

        //会员权益部分
        entity = new MemberCenterEntity();
        entity.setShowType(1);
        entity.setTitle("专享权益");
        literatureEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_literature_1);
        entity.setTitle("最强文学刊物阵容");
        entity.setIntro("聚集了华文世界超过70本文学刊物，为文学爱好者特别放送");
        literatureEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_literature_2);
        entity.setTitle("推荐文学经典");
        entity.setIntro("不随波不逐流，在喧嚣世界里，获得独立的认知价值");
        literatureEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_literature_3);
        entity.setTitle("展现中文之美");
        entity.setIntro("领略不受污染的中文写作，在字里行间，诗意的栖居");
        literatureEntities.add(entity);

        entity = new MemberCenterEntity();
        entity.setShowType(5);
        entity.setResId(R.drawable.ic_member_center_user_right_literature_4);
        entity.setTitle("讲述通俗故事");
        entity.setIntro("钻出象牙塔，走到十字街头，拿有趣的文字来取悦自己");
        literatureEntities.add(entity);
    }
}
