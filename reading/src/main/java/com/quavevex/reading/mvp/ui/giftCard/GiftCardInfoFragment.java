/*
 * Shows one gift card's details and lays out the page differently for a sender (type 1) than for a
 * recipient. initData reads the card id and type from the arguments set by newInstance, then asks
 * the presenter to fetch the card, and the presenter answers through showGiftCard; pull-to-refresh
 * repeats the same fetch. The wish text is edited in place and is passed to the presenter's
 * exchangeGiftCard whenever the editor loses focus, which the keyboard-close listener and the
 * confirm button both lead to. The send button opens a share dialog built from the card the
 * presenter currently holds.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.GiftCardInfoComponent;
import com.quavevex.reading.mvp.contract.GiftCardContract;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.presenter.GiftCardPresenter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogWechatShare;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

import me.yokeyword.fragmentation.e;

import javax.inject.Inject;

/**
 * 卡片信息
 **/
public class GiftCardInfoFragment extends BaseFragment2<GiftCardPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnKeyboardListener, GiftCardContract.GiftCardView {

  /**
   * Read from the arguments in initData. It is then used for fetching, for saving the wish and for
   * building the share link.
   */
  private String giftCardId;
  /**
   * The value 1 selects the sender layout in showGiftCard. Any other value gives the recipient
   * layout.
   */
  private int giftCardType;


  /**
   * Filled with the card's invitees, but only in sender mode.
   */
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout) MySwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.iv_user_avatar) SupportImageView ivUserAvatar;
  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.tv_user_intro) TextView tvUserIntro;

  @BindView(R.id.iv_gift_card_cover) SupportImageView ivGiftCardCover;
  @BindView(R.id.tv_gift_card_name) TextView tvGiftCardName;
  @BindView(R.id.edt_gift_card_intro) REditText edtGiftCardIntro;
  @BindView(R.id.layout_edit_gift_card_intro) LinearLayout layoutEditGiftCardIntro;
  @BindView(R.id.tv_gift_card_intro) TextView tvGiftCardIntro;
  @BindView(R.id.btn_gift_card_send) TextView btnGiftCardSend;

  @BindView(R.id.tv_gift_card_count) TextView tvGiftCardCount;
  @BindView(R.id.layout_users) RLinearLayout layoutUsers;
  @BindView(R.id.btn_gift_card_store) TextView btnGiftCardStore;

  /**
   * These injected fields are filled by setupFragmentComponent and set back to null in onDestroy.
   */
  @Inject ImageLoader imageLoader;
  @Inject SupportQuickAdapter adapter;
  @Inject QMUITipDialog loadingDialog;

  /**
   * initData calls getArguments() without a null check, so the fragment should be created through
   * this factory. The keys written here must match the keys read there.
   */
  public static GiftCardInfoFragment newInstance(String giftCardId, int giftCardType) {
    Bundle args = new Bundle();
    args.putString("giftCardId", giftCardId);
    args.putInt("giftCardType", giftCardType);
    GiftCardInfoFragment fragment = new GiftCardInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the injection component with this fragment as the view, which fills the @Inject
    // fields below.
    GiftCardInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // keyboardEnable adjusts the layout when the soft keyboard opens, and the listener sends each
    // keyboard open or close to onKeyboardChange.
    ImmersionBar.with(this)
        .keyboardEnable(true)
        .setOnKeyboardListener(this)
        .init();
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gift_card_info, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    this.giftCardId = getArguments().getString("giftCardId");
    this.giftCardType = getArguments().getInt("giftCardType");
    // The casts assume the view with id toolbar in this layout is a MyToolbar.
    initToolbar(R.id.toolbar);
    ((MyToolbar) toolbar).applyDefaultStyle();
    ((MyToolbar) toolbar).setToolbarTitle("礼品卡");
    initListeners();
    // This is the first load. The result comes back through showGiftCard, or through showError on
    // failure.
    presenter.fetchGiftCard(giftCardId);
  }

  private void initListeners() {
    swipeRefreshLayout.setOnRefreshListener(this);
    recyclerView.setAdapter(adapter);

    // Losing focus is the only save trigger. Each time it happens the current text is sent, even
    // if the text did not change.
    edtGiftCardIntro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (!b) {
          presenter.exchangeGiftCard(giftCardId, ((TextView) view).getText().toString());
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    presenter.fetchGiftCard(giftCardId);
  }

  @OnClick({R.id.btn_update_gift_card_intro, R.id.btn_gift_card_store, R.id.btn_gift_card_send})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // Only hides the keyboard. If the keyboard then closes while the editor has focus,
      // onKeyboardChange clears the focus and the focus listener saves the wish.
      case R.id.btn_update_gift_card_intro :
        hideKeyboard(edtGiftCardIntro);
        break;
      case R.id.btn_gift_card_store :
        // The cast to e is needed by start(). The store page is pushed on top of this one.
        start((e) GiftCardStoreFragment.newInstance());
        break;
      case R.id.btn_gift_card_send :
        // While the presenter holds no card, for example before the first fetch succeeds, a tap
        // does nothing.
        if (presenter.getGiftCard() != null) {
          DialogWechatShare.newInstance(presenter.getGiftCard().getGiftName(), presenter.getGiftCard().getWish(),
              presenter.getGiftCard().getCoverImageUrl(),
              ShareUrlBuilder.buildGiftCardUrl(giftCardId))
              .show(getFragmentManager());
        }
        break;
    }
  }

  @Override
  public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
    // Clearing focus here makes the focus listener fire. This turns dismissing the keyboard into a
    // save of the wish.
    if (!isPopup && edtGiftCardIntro.hasFocus()) {
      edtGiftCardIntro.clearFocus();
    }
  }

  @Override
  public Context getHostContext() {
    return mActivity;
  }

  @Override
  public void showGiftCard(UserGiftCard giftCard) {
    // For example, useCount 3 with totalCount 3 gives used = true, while 2 of 3 gives false. A
    // count above the total also counts as used.
    final boolean isSender = giftCardType == 1;
    final boolean used = giftCard.getUseCount() >= giftCard.getTotalCount();
    final BaseUser user = giftCard.getUser();
    ImageLoaderUtils.loadAvatar(getContext(), imageLoader, ivUserAvatar, user.getDisplayImageUrl());
    tvUserName.setText(user.getUsername());
    tvUserIntro.setVisibility(isSender ? View.GONE : View.VISIBLE);
    // A recipient sees a line built from the right name and right type. A sender's line is emptied
    // and hidden.
    tvUserIntro.setText(isSender ? "" :
            "送你一张云间阅读" + giftCard.getUserRightName() + giftCard.getUserRightType());

    ImageLoaderUtils.loadCover(getContext(), imageLoader, ivGiftCardCover, giftCard.getCoverImageUrl());
    tvGiftCardName.setText(giftCard.getResourceName());

    // Only a sender with cards still left can edit the wish and send. Everyone else gets read-only
    // text and a disabled button: "已领完" for a sender with no cards left, "已领取" for a recipient.
    if (isSender && !used) {
      layoutEditGiftCardIntro.setVisibility(View.VISIBLE);
      tvGiftCardIntro.setVisibility(View.GONE);
      btnGiftCardSend.setEnabled(true);
      btnGiftCardSend.setText("立即送出");
    } else {
      layoutEditGiftCardIntro.setVisibility(View.GONE);
      tvGiftCardIntro.setVisibility(View.VISIBLE);
      btnGiftCardSend.setEnabled(false);
      btnGiftCardSend.setText(isSender ? "已领完" : "已领取");
    }

    // Both the editor and the read-only text get the wish, so whichever one is visible shows the
    // same text.
    edtGiftCardIntro.setText(giftCard.getWish());
    tvGiftCardIntro.setText(giftCard.getWish());

    // The invitee section is shown only to senders, and the store button only to recipients.
    layoutUsers.setVisibility(isSender ? View.VISIBLE : View.GONE);
    btnGiftCardStore.setVisibility(isSender ? View.GONE : View.VISIBLE);

    // The count text and the invitee list are updated only for senders. In recipient mode the
    // adapter keeps whatever data it already had.
    if (isSender) {
      tvGiftCardCount.setText("已领 " + giftCard.getUseCount() + " 张，共 " + giftCard.getTotalCount() + " 张");
      adapter.setNewData(giftCard.getInvitees());
    }
  }

  @Override
  public void showRefreshing() {
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  public void hideRefreshing() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void showError(String message) {
    showMessage(message);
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
    // Detaches the listener, the layout manager and the adapter from views that are going away,
    // since the fragment itself can outlive its view.
    swipeRefreshLayout.setOnRefreshListener(null);
    recyclerView.setLayoutManager(null);
    adapter.release(recyclerView);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.adapter = null;
    // Dismisses the dialog if it is still showing, so it does not outlive its host, and only then
    // drops the reference.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    this.loadingDialog = null;
    this.imageLoader = null;
  }

  /**
   * Ignores any data passed in. The card only ever comes from the presenter.
   */
  @Override
  public void setData(@Nullable Object data) {

  }
}
