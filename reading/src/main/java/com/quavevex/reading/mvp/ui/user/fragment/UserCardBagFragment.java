/*
 * Shows the signed-in user's card bag: a paged list of owned gift and member cards, plus entry
 * rows to the card store, purchase history, code redemption, customer service, auto-renew and the
 * membership screen. Dagger injection in setupFragmentComponent supplies the presenter, adapter
 * and touch helper, and initData wires the list before the first presenter.refresh().
 * Pull-to-refresh and scroll-to-end call back into the presenter. The presenter then answers
 * through the view methods: showCards replaces the data, appendCards adds a page, and the
 * load-more methods set the footer state. onDestroyView detaches every adapter listener because
 * the adapter object lives until onDestroy.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.UserCardBagComponent;
import com.quavevex.reading.mvp.contract.UserCardContract;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.presenter.UserCardBagPresenter;
import com.quavevex.reading.mvp.ui.giftCard.GiftCardStoreFragment;
import com.quavevex.reading.mvp.ui.giftCard.UserGiftCardFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：我的卡包
 */
public class UserCardBagFragment extends BaseFragment2<UserCardBagPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserCardContract.UserCardBagView {
    /**
     * Injected once per fragment instance and kept across view recreation; it is only nulled in
     * onDestroy, so each new view must re-attach it in initRecyclerView.
     */
    @Inject
    SupportQuickAdapter adapter;
    /**
     * Holds an ItemTouchHelper despite the field name; initRecyclerView attaches it to the list.
     */
    @Inject
    ItemTouchHelper itemDecoration;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.layout_auto_renew)
    RelativeLayout layoutAutoRenew;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static UserCardBagFragment newInstance() {
        Bundle args = new Bundle();

        UserCardBagFragment fragment = new UserCardBagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserCardBagComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_card_bag, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("我的卡包");
        initRecyclerView();
        // The auto-renew row shows only while the presenter reports a network connection,
        // otherwise it is GONE and takes no space.
        layoutAutoRenew.setVisibility(presenter.isNetworkAvailable() ? View.VISIBLE : View.GONE);
        // Logged-in VIP users see "立即续约" and everyone else sees "立即开通"; both labels lead to the
        // same member screen in onClick.
        btnSubmit.setText(presenter.isLoggedIn() && presenter.getCurrentUser().isVip() ? "立即续约" : "立即开通");
        // Runs after initRecyclerView so the first showCards/showLoading callbacks find the
        // adapter and refresh layout already wired.
        presenter.refresh();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        // Binds the load-more footer to this RecyclerView; onLoadMoreRequested fires when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        itemDecoration.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    /**
     * These six ids are attached by the view binding; any other id falls to the empty default
     * branch.
     */
    @OnClick({R.id.layout_auto_renew, R.id.btn_submit, R.id.layout_buy_record, R.id.layout_card_store, R.id.layout_cdkey, R.id.layout_wechat_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_card_store:
                //礼品卡商店
                start(GiftCardStoreFragment.newInstance());
                break;
            case R.id.layout_buy_record:
                //购买记录
                start(UserGiftCardFragment.newInstance());
                break;
            case R.id.layout_auto_renew:
                //自动续费
                openAutoRenew();
                break;
            case R.id.layout_wechat_service:
                //微信客服
                start(WechatServiceUserFragment.newInstance());
                break;
            case R.id.layout_cdkey:
                //兑换礼品码
                start(GiftCodeFragment.newInstance());
                break;
            case R.id.btn_submit:
                //立即开通/立即续约
                start(MemberCenterFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * Fires an ACTION_VIEW intent for a custom-scheme subscriptions URI, leaving the handling app
     * to the system.
     */
    private void openAutoRenew(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("pay://com.huawei.hwid.external/subscriptions?package=com.example.reader&appid=YOUR_APP_ID");
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Template type 0 opens gift-card details with both ids, 1 opens member-card details with
        // the gift id, and any other value does nothing.
        UserGiftCard item = (UserGiftCard) adapter.getItem(position);
        if (item.getTemplateType() == 0) {
            //礼品卡
            start(UserGiftCardInfoFragment.newInstance(item.getGiftId(), item.getGiftCardId()));
        } else if (item.getTemplateType() == 1) {
            //会员卡
            start(UserMemberCardInfoFragment.newInstance(item.getGiftId()));
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public void showCards(List<UserGiftCard> list) {
        adapter.setNewData(list);
    }

    @Override
    public void appendCards(List<UserGiftCard> list) {
        adapter.addData(list);
    }

    /**
     * showLoading and hideLoading drive only the pull-to-refresh spinner, not the load-more
     * footer.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showError(String msg) {
        com.jess.arms.c.a_2.d(getContext(), msg);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Passing true to loadMoreEnd hides the footer once the presenter has no further pages.
     */
    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    /**
     * The adapter outlives this view, so its listeners and recycler link are cleared here to stop
     * it holding the destroyed view tree.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
