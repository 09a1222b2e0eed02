/*
 * Shows a gift card just bought and lets the user edit its greeting, share it or open the gift
 * card records. initData reads giftCardId from the arguments built by newInstance and asks the
 * presenter to fetch the card, which showGiftCard draws; pull-to-refresh fetches it again. The
 * greeting is sent with presenter.exchangeGiftCard whenever its field loses focus, and
 * onKeyboardChange clears that focus when the keyboard hides, so closing the keyboard is what
 * submits an edit. Sharing reads the card kept by the presenter and does nothing while getGiftCard
 * returns null.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.GiftCardSuccessComponent;
import com.quavevex.reading.mvp.contract.GiftCardContract;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.presenter.GiftCardPresenter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogWechatShare;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ruffian.library.widget.REditText;

import javax.inject.Inject;

/**
 * 描述：购买成功
 */
public class BuyGiftCardSuccessFragment extends BaseFragment2<GiftCardPresenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnKeyboardListener,
        GiftCardContract.GiftCardView {

    /**
     * Filled by setupFragmentComponent and set to null in onDestroy.
     */
    @Inject
    ImageLoader     imageLoader;
    @Inject
    QMUITipDialog loadingDialog;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_gift_card_cover)
    SupportImageView     ivGiftCardCover;
    @BindView(R.id.tv_gift_card_name)
    TextView             tvGiftCardName;
    @BindView(R.id.edt_gift_card_intro)
    REditText            edtGiftCardIntro;

    /**
     * Read once in initData and used for every fetch, the greeting update and the share link.
     */
    private String giftCardId;

    /**
     * Stores the id under the key initData reads back.
     */
    public static BuyGiftCardSuccessFragment newInstance(String giftCardId) {
        Bundle args = new Bundle();
        args.putString("giftCardId", giftCardId);
        BuyGiftCardSuccessFragment fragment = new BuyGiftCardSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        GiftCardSuccessComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // This page registers itself as keyboard listener, so onKeyboardChange runs when the
        // keyboard shows or hides.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(this)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_card_buy_success, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        giftCardId = args.getString("giftCardId");

        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("礼品卡");
        setupViews();
        presenter.fetchGiftCard(giftCardId);
    }

    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // 失去焦点时提交祝福语
        edtGiftCardIntro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every loss of focus submits the current text, even when it is unchanged.
                if (!hasFocus) {
                    // The view is the greeting field itself, so the cast reads its text.
                    String giftCardIntro = ((TextView) v).getText().toString();
                    presenter.exchangeGiftCard(giftCardId, giftCardIntro);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.fetchGiftCard(giftCardId);
    }

    @Override
    @OnClick({
            R.id.btn_update_gift_card_intro,
            R.id.btn_gift_card_send,
            R.id.btn_gift_card_record
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_gift_card_intro:
                // The keyboard opens on the greeting field; the edit is saved only when that field
                // later loses focus.
                showSoftInput(edtGiftCardIntro);
                break;
            case R.id.btn_gift_card_send:
                // The share dialog takes name, wish and cover from the presenter's cached card and
                // a share URL built from giftCardId.
                if (presenter.getGiftCard() != null) {
                    DialogWechatShare
                            .newInstance(presenter.getGiftCard().getGiftName()
                                    , presenter.getGiftCard().getWish()
                                    , presenter.getGiftCard().getCoverImageUrl()
                                    , ShareUrlBuilder.giftCardShareUrl(giftCardId))
                            .show(getFragmentManager());
                }
                break;
            case R.id.btn_gift_card_record:
                // startWithPop drops this page, so going back from the records does not return
                // here.
                startWithPop(UserGiftCardFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        // When the keyboard hides, clearing focus fires the focus listener from setupViews, which
        // submits the greeting.
        if (!isPopup) {
            if (edtGiftCardIntro.hasFocus()) {
                edtGiftCardIntro.clearFocus();
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showGiftCard(UserGiftCard giftCard) {
        ImageLoaderUtils.loadImage(getContext()
                , imageLoader
                , ivGiftCardCover
                , giftCard.getCoverImageUrl());
        // Name line with the total count, e.g. a total of 3 gives "<name> X3".
        tvGiftCardName.setText(giftCard.getResourceName() + " X" + giftCard.getTotalCount());
        // Writing the wish into the field does not change focus, so it does not trigger a submit.
        edtGiftCardIntro.setText(giftCard.getWish());
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Errors are shown the same way as plain messages.
     */
    @Override
    public void showError(String err) {
        showMessage(err);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the injected objects are dropped so it does not outlive
        // the page.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        imageLoader = null;
    }

}
