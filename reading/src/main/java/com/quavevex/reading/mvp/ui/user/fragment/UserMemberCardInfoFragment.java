/*
 * Shows a member card. newInstance stores a userId argument, and initData reads it, prepares the
 * toolbar and pull-to-refresh, and asks the presenter to load user info. showMemberCard then fills
 * the avatar, name, member badge, validity text, a fixed card name, the card number and the
 * opening date from a SimpleUser. Loading is shown with the refresh spinner and errors become
 * messages. The finish button closes the screen.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.commonres.widget.textview.AlphanumTextView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.CardNumberFormatter;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.di.component.MemberCardInfoComponent;
import com.quavevex.reading.mvp.contract.UserCardContract;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserCardBagPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.ruffian.library.widget.RTextView;

import javax.inject.Inject;

/**
 * 会员卡详情
 */

public class UserMemberCardInfoFragment extends BaseFragment2<UserCardBagPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UserCardContract.UserCardBagView {

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_user_card_cover)
    SupportImageView ivUserCardCover;
    @BindView(R.id.tv_user_card_name)
    TextView tvUserCardName;
    @BindView(R.id.tv_user_card_num)
    AlphanumTextView tvUserCardNum;
    @BindView(R.id.tv_user_card_date)
    TextView tvUserCardDate;
    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.tv_user_valid_date)
    TextView tvUserValidDate;
    @BindView(R.id.btn_finish)
    RTextView btnFinish;

    /**
     * Injected in setupFragmentComponent and set to null in onDestroy.
     */
    @Inject
    ImageLoader imageLoader;

    private String userId;

    /**
     * Stores userId under the same key that initData reads back.
     */
    public static UserMemberCardInfoFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        UserMemberCardInfoFragment fragment = new UserMemberCardInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Uses the member card component while sharing UserCardBagPresenter with the gift card
        // screen.
        MemberCardInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_member_card_info, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Throws if the fragment has no arguments, so create it through newInstance.
        userId = getArguments().getString("userId");
        // The casts that follow assume the layout's toolbar is a MyToolbar; the title means "My
        // cards".
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("我的卡片");
        swipeRefreshLayout.setOnRefreshListener(this);
        // The same no-argument load runs on first display and again on every pull-to-refresh.
        presenter.loadUserInfo();
    }

    @Override
    public void onRefresh() {
        presenter.loadUserInfo();
    }

    /**
     * Only the finish button is bound here, so any other id falls through with no action.
     */
    @OnClick({R.id.btn_finish})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            pop();
        }
    }

    @Override
    public Context getActivityContext() {
        return this.activityContext;
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner doubles as the loading indicator.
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
    public void showMemberCard(SimpleUser user) {
        // Every value except the card name comes from the SimpleUser; the card name is a fixed
        // label naming the membership.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatar, user.getDisplayImageUrl());
        tvUserName.setText(user.getUsername());
        // MemberBadge maps the pay type to a drawable resource id, which becomes the badge image.
        ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(user.getPayType()));
        tvUserValidDate.setText(user.getValidTime());
        tvUserCardName.setText("畅读会员");
        // The user's card id is formatted and prefixed with "No. ", the same way the gift card
        // screen shows its number.
        tvUserCardNum.setText("No. " + CardNumberFormatter.format(user.getUserCardId()));
        // Prefixes the member date with a fixed label meaning "opened on".
        tvUserCardDate.setText("开通于 " + user.getMemberDate());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected loader after the superclass teardown; nothing may use it
        // afterwards.
        this.imageLoader = null;
    }
}
