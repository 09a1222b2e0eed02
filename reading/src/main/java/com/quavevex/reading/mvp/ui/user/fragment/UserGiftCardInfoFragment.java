/*
 * Shows the details of one received gift card. newInstance packs a gift id and a card id into the
 * arguments; initData reads them, sets up the toolbar and pull-to-refresh, and asks the presenter
 * to load the gift by its id. showGiftCard, the UserCardContract view callback, fills in the
 * cover, name, card number, a user-and-date line and the wish text. Loading is shown with the
 * swipe-refresh spinner, and errors are turned into messages. One button opens the gift card store
 * and the other closes this screen.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import com.quavevex.reading.di.component.UserGiftCardInfoComponent;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.CardNumberFormatter;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.GiftCardInfoComponent;
import com.quavevex.reading.mvp.contract.UserCardContract;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.presenter.UserCardBagPresenter;
import com.quavevex.reading.mvp.ui.giftCard.GiftCardStoreFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.ruffian.library.widget.RTextView;

import javax.inject.Inject;

/**
 * 礼品卡详情
 */

public class UserGiftCardInfoFragment extends BaseFragment2<UserCardBagPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UserCardContract.UserCardBagView {

    /**
     * These bound fields cannot be private because the binding class assigns them directly.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_user_card_cover)
    SupportImageView ivUserCardCover;
    @BindView(R.id.tv_user_card_name)
    TextView tvUserCardName;
    @BindView(R.id.tv_user_card_num)
    TextView tvUserCardNum;
    @BindView(R.id.tv_user_card_date)
    TextView tvUserCardDate;
    @BindView(R.id.tv_user_card_intro)
    TextView tvUserCardIntro;
    @BindView(R.id.btn_gift_card_store)
    TextView btnGiftCardStore;
    @BindView(R.id.btn_finish)
    RTextView btnFinish;

    /**
     * Injected in setupFragmentComponent and released in onDestroy.
     */
    @Inject
    ImageLoader imageLoader;

    /**
     * giftId is used to load the card, while giftCardId is only formatted into the displayed card
     * number.
     */
    private String giftId, giftCardId;

    /**
     *
     * @param giftId 礼物ID
     * @param giftCardId 卡片ID
     */
    public static UserGiftCardInfoFragment newInstance(String giftId, String giftCardId) {
        // These keys must match the ones read in initData; a missing argument leaves the
        // corresponding id null.
        Bundle bundle = new Bundle();
        bundle.putString("giftId", giftId);
        bundle.putString("giftCardId", giftCardId);
        UserGiftCardInfoFragment fragment = new UserGiftCardInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as its view and injects the @Inject
        // fields, such as imageLoader.
        UserGiftCardInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_gift_card_info, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() returns null for a fragment created without arguments, so this screen
        // must be created through newInstance or these calls throw.
        giftId = getArguments().getString("giftId");
        giftCardId = getArguments().getString("giftCardId");
        // The casts that follow assume the toolbar in this layout is a MyToolbar; the title means
        // "My cards".
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("我的卡片");
        // After this registration a pull gesture calls onRefresh, which repeats the same load for
        // the same giftId.
        swipeRefreshLayout.setOnRefreshListener(this);
        presenter.loadGiftCard(giftId);
    }

    @Override
    public void onRefresh() {
        presenter.loadGiftCard(giftId);
    }

    /**
     * Butter Knife binds both buttons to this method through the binding class, so the id check
     * picks the action.
     */
    @OnClick({R.id.btn_gift_card_store, R.id.btn_finish})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_gift_card_store) {
            // Opens the store as a new fragment, while the finish branch calls pop to close this
            // one.
            start(GiftCardStoreFragment.newInstance());
        } else if (id == R.id.btn_finish) {
            pop();
        }
    }

    @Override
    public Context getActivityContext() {
        return this.activityContext;
    }

    @Override
    public void showLoading() {
        // The refresh spinner serves as the loading indicator for both the first load and pulled
        // reloads.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showGiftCard(UserGiftCard card) {
        // card.getUser() must not be null, or building the date line throws.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserCardCover, card.getCoverImageUrl());
        tvUserCardName.setText(card.getGiftName());
        tvUserCardNum.setText("No. " + CardNumberFormatter.format(giftCardId));
        tvUserCardDate.setText(card.getUser().getUsername() + " 赠于 " + card.getInviteeDate());
        // TextUtils.isEmpty treats null and "" alike, so a wish of "" or null gives GONE, while
        // "Happy birthday" gives VISIBLE.
        tvUserCardIntro.setVisibility(TextUtils.isEmpty(card.getWish()) ? View.GONE : View.VISIBLE);
        tvUserCardIntro.setText(card.getWish());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // imageLoader is dropped only after the superclass teardown, so nothing may use it after
        // this point.
        super.onDestroy();
        this.imageLoader = null;
    }
}
