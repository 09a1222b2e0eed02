/*
 * Shows a menu dialog with the current user's avatar, name, daily sign-in and membership card,
 * plus action buttons whose enabled state depends on mode flags. A factory method stores those
 * flags in the fragment arguments. initData reads them back, sets the button states and fills the
 * user section from the presenter. Each click goes through onClick to a UserMenuCallback and
 * usually ends with dismiss(). A sign-in click disables the sign layout and asks the presenter to
 * check status, while updateSignStatus either reloads the user info or re-enables the layout and
 * shows the error.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.UserCenterComponent;
import com.quavevex.reading.mvp.contract.UserCenterContract;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserCenterPresenter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ruffian.library.widget.RTextView;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Dialog fragment that also acts as the UserCenterView, so the presenter can push user info and
 * sign-in results back into it.
 */
public class UserMenuDialog extends BaseDialog<UserCenterPresenter> implements View.OnClickListener,
        UserCenterContract.UserCenterView {

    /**
     * Alpha for disabled action buttons; enabled ones get 1.0.
     */
    private static final float DISABLED_ALPHA = 0.3f;

    /**
     * Filled by setupFragmentComponent; this class only dismisses it and drops it in onDestroy.
     */
    @Inject
    QMUITipDialog tipDialog;

    /**
     * Handed to ImageLoaderUtils to load the avatar, and set to null in onDestroy.
     */
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;

    @BindView(R.id.tv_user_source)
    RTextView tvUserSource;

    @BindView(R.id.layout_user_sign)
    ViewGroup layoutUserSign;

    @BindView(R.id.tv_sign_calendar)
    TextView tvSignCalendar;

    @BindView(R.id.tv_user_sign)
    TextView tvUserSign;

    @BindView(R.id.layout_user_sign_normal)
    ViewGroup layoutUserSignNormal;

    @BindView(R.id.tv_user_valid_date)
    TextView tvUserValidDate;

    @BindView(R.id.tv_user_state)
    TextView tvUserState;

    @BindView(R.id.layout_member_card_vip)
    FrameLayout layoutMemberCardVip;

    @BindView(R.id.layout_member_card_normal)
    FrameLayout layoutMemberCardNormal;

    @BindView(R.id.btn_user_share)
    TextView btnUserShare;

    @BindView(R.id.btn_user_favorite)
    TextView btnUserFavorite;

    @BindView(R.id.btn_user_speech)
    TextView btnUserSpeech;

    @BindView(R.id.btn_user_font)
    TextView btnUserFont;

    @BindView(R.id.btn_user_refresh)
    TextView btnUserRefresh;

    /**
     * Mode flags read from arguments in initData. If both article and resource mode are true, the
     * article branch in updateButtonStates wins.
     */
    private boolean isResourceMode;
    private boolean isArticleMode;
    private boolean isFavorite;

    /**
     * Receives the menu actions. While it is null, every click is ignored and the dialog stays
     * open. It is cleared in onDestroyView and is not kept in arguments, so a re-created dialog
     * has none until setListener is called again.
     */
    private UserMenuCallback listener;

    /**
     * No mode: favorite, speech and font are disabled, and favorite shows as not selected.
     */
    public static UserMenuDialog createDefault() {
        return newInstance(false, false, false);
    }

    /**
     * Resource mode: of the three mode-driven buttons, only favorite is enabled, and its selected
     * state comes from isFavorite.
     */
    public static UserMenuDialog createResourceMenu(boolean isFavorite) {
        return newInstance(false, true, isFavorite);
    }

    /**
     * Builds exactly the same arguments as createResourceMenu.
     */
    public static UserMenuDialog createResourceMenuWithFavorite(boolean isFavorite) {
        return newInstance(false, true, isFavorite);
    }

    /**
     * Article mode: favorite, speech and font are all enabled, and favorite is selected when
     * isFavorite is true.
     */
    public static UserMenuDialog createArticleMenu(boolean isFavorite) {
        return newInstance(true, false, isFavorite);
    }

    /**
     * Takes article first, then resource. The flags are kept in the arguments Bundle so they are
     * still there when the fragment is re-created, and initData reads them back under the same
     * keys.
     */
    public static UserMenuDialog newInstance(boolean isArticleMode,boolean isResourceMode, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isArticleMode", isArticleMode);
        bundle.putBoolean("isResourceMode", isResourceMode);
        bundle.putBoolean("isFavorite", isFavorite);
        UserMenuDialog fragment = new UserMenuDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so it can be chained after a factory call.
     */
    public UserMenuDialog setListener(UserMenuCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this dialog as the view and injects the @Inject fields,
        // such as tipDialog and imageLoader.
        UserCenterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for bottom gravity before the view is built.
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_user_menu, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is used without a null check, which works for dialogs built by
        // newInstance; the false defaults cover only missing keys.
        isArticleMode = getArguments().getBoolean("isArticleMode", false);
        isResourceMode = getArguments().getBoolean("isResourceMode", false);
        isFavorite = getArguments().getBoolean("isFavorite", false);

        // Must follow the flag reads because it branches on them, and must precede user info,
        // which does not touch these buttons.
        updateButtonStates();

        // 显示当前用户信息
        showUserInfo(presenter.isLoggedIn(), presenter.getCurrentUser());
    }

    /**
     * 根据当前模式更新按钮状态
     */
    private void updateButtonStates() {
        // Each branch sets enabled and alpha on favorite, speech and font, and the selected state
        // of favorite, so calling this again fully resets the three buttons.
        if (isArticleMode) {
            // 文章模式：所有按钮可用
            btnUserFavorite.setEnabled(true);
            btnUserSpeech.setEnabled(true);
            btnUserFont.setEnabled(true);
            btnUserFavorite.setAlpha(1.0f);
            btnUserSpeech.setAlpha(1.0f);
            btnUserFont.setAlpha(1.0f);
            // 设置收藏按钮状态
            btnUserFavorite.setSelected(isFavorite);
        } else if (isResourceMode) {
            // 资源模式：只有收藏可用
            btnUserFavorite.setEnabled(true);
            btnUserSpeech.setEnabled(false);
            btnUserFont.setEnabled(false);
            btnUserFavorite.setAlpha(1.0f);
            btnUserSpeech.setAlpha(DISABLED_ALPHA);
            btnUserFont.setAlpha(DISABLED_ALPHA);
            // 设置收藏按钮状态
            btnUserFavorite.setSelected(isFavorite);
        } else {
            // 默认模式：收藏、朗读、字体按钮不可用，收藏按钮显示未收藏状态
            btnUserFavorite.setEnabled(false);
            btnUserSpeech.setEnabled(false);
            btnUserFont.setEnabled(false);
            btnUserFavorite.setAlpha(DISABLED_ALPHA);
            btnUserSpeech.setAlpha(DISABLED_ALPHA);
            btnUserFont.setAlpha(DISABLED_ALPHA);
            // 设置收藏按钮为未收藏状态
            btnUserFavorite.setSelected(false);
        }
    }

    @OnClick({
            R.id.layout_user,
            R.id.btn_user_card_bag,
            R.id.layout_user_sign,
            R.id.layout_user_sign_normal,
            R.id.layout_member_card_vip,
            R.id.layout_member_card_normal,
            R.id.btn_user_share,
            R.id.btn_user_favorite,
            R.id.btn_user_speech,
            R.id.btn_user_font,
            R.id.btn_user_refresh,
            R.id.btn_user_setting,
            R.id.btn_user_menu
    })
    @Override
    public void onClick(View v) {
        // With no listener the click is dropped and the dialog is not dismissed.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            // The header opens the user center for a logged-in user and the login flow for a
            // guest.
            case R.id.layout_user:
                if (presenter.isLoggedIn()) {
                    listener.onUserCenterClick();
                } else {
                    listener.onLoginClick();
                }
                dismiss();
                break;
            case R.id.btn_user_menu:
                listener.onUserCenterClick();
                dismiss();
                break;
            case R.id.btn_user_card_bag:
                // A guest gets no callback here, but the dialog still closes.
                if (presenter.isLoggedIn()) {
                    listener.onCardBagClick();
                }
                dismiss();
                break;
            case R.id.layout_user_sign:
                if (presenter.isLoggedIn()) {
                    // The layout is disabled first so a second tap cannot start another check. The
                    // label is set to signed in ahead of the result, and updateSignStatus resets
                    // it on failure. For a guest nothing happens and the dialog stays open.
                    v.setEnabled(false);
                    tvUserSign.setText("已签到");
                    presenter.loadVerifyStatus();
                }
                break;
            // showUserInfo shows this layout only to guests, so it leads to login.
            case R.id.layout_user_sign_normal:
                listener.onLoginClick();
                dismiss();
                break;
            // Both card variants share one callback.
            case R.id.layout_member_card_vip:
            case R.id.layout_member_card_normal:
                listener.onMemberCardClick();
                dismiss();
                break;
            case R.id.btn_user_share:
                listener.onShareClick();
                dismiss();
                break;

            case R.id.btn_user_favorite:
                listener.onFavoriteClick();
                dismiss();
                break;

            case R.id.btn_user_speech:
                listener.onSpeechClick();
                dismiss();
                break;

            case R.id.btn_user_font:
                listener.onFontClick();
                dismiss();
                break;

            case R.id.btn_user_refresh:
                listener.onRefreshClick();
                dismiss();
                break;

            case R.id.btn_user_setting:
                listener.onSettingClick();
                dismiss();
                break;
        }
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showUserInfo(boolean isLogin, SimpleUser user) {
        // When isLogin is false, user is never dereferenced in this method, so it may be null; the
        // avatar is then loaded with an empty URL.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatar, isLogin ? user.getDisplayImageUrl() : "");
        tvUserName.setText(isLogin ? user.getUsername() : "游客");
        tvUserSource.setVisibility(isLogin && !TextUtils.isEmpty(user.getChannel()) ? View.VISIBLE : View.GONE);
        // Exactly one of the two sign layouts is visible: the sign-in entry for a logged-in user,
        // the login entry for a guest.
        layoutUserSign.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        layoutUserSignNormal.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (isLogin) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Pads the day of the month to two digits, so 7 becomes "07" and 15 stays "15".
            String tip = day < 10 ? new String("0" + day) : String.valueOf(day);
            tvSignCalendar.setText(tip);
            // hasIncomeGold equal to 1 means today's sign-in is done: the layout is disabled and
            // labelled as signed. Any other value leaves it clickable.
            layoutUserSign.setEnabled(user.getHasIncomeGold() != 1);
            tvUserSign.setText(isLogin && user.getHasIncomeGold() == 1 ? "已签到" : "每日签到");
            tvUserSource.setText(user.getChannel());
        }
        // A VIP user sees the expiry card. Everyone else, guests included, sees the normal card
        // with a state line.
        if (isLogin && user.isVip()) {
            tvUserValidDate.setText(user.getValidTime() + "到期");
            layoutMemberCardVip.setVisibility(View.VISIBLE);
            layoutMemberCardNormal.setVisibility(View.GONE);
        } else {
            tvUserState.setText(isLogin ? "尚未开通会员" : "尚未登录账户");
            layoutMemberCardVip.setVisibility(View.GONE);
            layoutMemberCardNormal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSignStatus(boolean success, String msg) {
        if (success) {
            // On success the user info is reloaded (with false passed to the presenter), and the
            // sign layout is left disabled here.
            presenter.loadUserInfo(false);
        } else {
            showError(msg);
            // Re-enabling lets the user retry after a failed sign-in.
            layoutUserSign.setEnabled(true);
        }
        // Replaces the label that onClick set before the result arrived.
        tvUserSign.setText(success ? "已签到" : "每日签到");
    }

    @Override
    public void showMessage(String msg) {
        // Shows a toast with style 1; showError differs only by passing 2.
        CommonToast.makeText(context, 1, msg).show();
    }

    @Override
    public void showError(String msg) {
        CommonToast.makeText(context, 2, msg).show();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener means late clicks reach no host, and the dialog stops holding a
        // reference to it.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tip dialog that is still showing is closed before its reference is dropped.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        this.tipDialog = null;
        this.imageLoader = null;
    }
}
