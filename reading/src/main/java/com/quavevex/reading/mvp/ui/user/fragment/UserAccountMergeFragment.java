/*
 * Shows two accounts that clash over the same phone number or third-party login, lets the user
 * pick the one to keep, and asks the presenter to merge them. The factories pack the account,
 * platform id, phone flag and both users into the arguments. initData unpacks them,
 * refreshUserInfo fills both account cards, and updateSelection marks the chosen one. Submit opens
 * a confirmation dialog whose reply arrives in onAction; a WHAT_NEXT reply with arguments calls
 * mergeAccounts. The presenter then calls showMergedState, after which the same button only closes
 * the screen, so every click handler reads the shared currentSelected and merged flags.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.UserAccountMergeComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.presenter.UserAccountMergePresenter;
import com.quavevex.reading.mvp.contract.UserAccountMergeContract.UserAccountMergeView;
import com.quavevex.reading.mvp.ui.user.dialog.AccountMergeDialog;
import com.jess.arms.http.imageloader.ImageLoader;
import com.ruffian.library.widget.RLinearLayout;

import javax.inject.Inject;

/**
 * <p>账号合并</p>
 */
public class UserAccountMergeFragment extends BaseFragment2<UserAccountMergePresenter>
        implements View.OnClickListener, DialogActionListener, UserAccountMergeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.iv_user_avatar)
    SupportImageView ivUserAvatar;
    @BindView(R.id.iv_user_account_type)
    ImageView ivUserAccountType;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_member_type)
    ImageView ivUserMemberType;
    @BindView(R.id.iv_user_checked)
    ImageView ivUserChecked;
    @BindView(R.id.layout_user)
    RLinearLayout layoutUser;

    @BindView(R.id.iv_user_avatar_other)
    SupportImageView ivUserAvatarOther;
    @BindView(R.id.iv_user_account_type_other)
    ImageView ivUserAccountTypeOther;
    @BindView(R.id.tv_account_type_other)
    TextView tvAccountTypeOther;
    @BindView(R.id.tv_user_name_other)
    TextView tvUserNameOther;
    @BindView(R.id.iv_user_member_type_other)
    ImageView ivUserMemberTypeOther;
    @BindView(R.id.iv_user_checked_other)
    ImageView ivUserCheckedOther;
    @BindView(R.id.layout_user_other)
    RLinearLayout layoutUserOther;
    @BindView(R.id.tv_account_merge_tips)
    TextView tvAccountMergeTips;
    @BindView(R.id.tv_account_merge_warn)
    TextView tvAccountMergeWarn;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Inject
    ImageLoader imageLoader;

    @Inject
    com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;

    /**
     * Phone number or third-party account being bound; it is passed unchanged to every presenter
     * text builder and to the merge request.
     */
    private String account;
    private boolean isPhone;      // 是否为手机号
    private int snsId;            // 第三方平台ID（如果是手机号，则snsId为0）
    private String snsName;       // 第三方平台名字

    private BaseUser currentUser; // 当前用户
    private BaseUser otherUser;   // 另外一个用户

    private boolean currentSelected = true; // 默认选择当前用户
    /**
     * Goes from false to true only in showMergedState and is never reset; once true, card taps are
     * ignored and submit pops the fragment.
     */
    private boolean merged = false;         // 是否已合并

    /**
     * 新建第三方平台的合并账号实例
     * @param account 账号
     * @param snsId 第三方平台
     * @param currentUser 当前用户
     * @param otherUser 目标用户
     * @return UserAccountMergeFragment
     */
    public static UserAccountMergeFragment newInstanceForSns(String account, int snsId, BaseUser currentUser, BaseUser otherUser) {
        // Delegates with isPhone false, so snsId names the third-party platform that supplies the
        // other card's login icon.
        return newInstance(account, snsId, false, currentUser, otherUser);
    }

    /**
     * 新建手机号的合并账号实例
     * @param account 账号
     * @param currentUser 当前用户
     * @param otherUser 目标用户
     * @return UserAccountMergeFragment
     */
    public static UserAccountMergeFragment newInstanceForPhone(String account, BaseUser currentUser, BaseUser otherUser) {
        // Passes snsId 0 with isPhone true, so the other card's login icon comes from
        // MemberBadge.getLoginTypeIcon(0).
        return newInstance(account, 0, true, currentUser, otherUser);
    }

    /**
     * The keys written here must match the ones read in initData; both users are stored with
     * putSerializable and read back with a cast to BaseUser.
     */
    private static UserAccountMergeFragment newInstance(String account, int snsId, boolean isPhone, BaseUser currentUser, BaseUser otherUser) {
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putInt("snsId", snsId);
        args.putBoolean("isPhone", isPhone);
        args.putSerializable("currentUser", currentUser);
        args.putSerializable("otherUser", otherUser);
        UserAccountMergeFragment fragment = new UserAccountMergeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the DI component with this fragment as its view and fills the @Inject fields
        // imageLoader and loadingDialog, which initData and the loading callbacks use.
        UserAccountMergeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_account_merge, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Precondition: the fragment was made by one of the factories, since otherwise
        // getArguments returns null and the reads below throw.
        Bundle args = getArguments();
        account = args.getString("account");
        snsId = args.getInt("snsId");
        isPhone = args.getBoolean("isPhone");

        currentUser = (BaseUser) args.getSerializable("currentUser");
        otherUser = (BaseUser) args.getSerializable("otherUser");
        snsName = presenter.getPlatformName(snsId);

        initToolbar(R.id.toolbar);
        refreshUserInfo();
        // Applies the default choice of the current user, so the current card starts checked and
        // disabled.
        updateSelection();
    }

    private void refreshUserInfo() {
        // The false argument asks for the wording used before the merge; showMergedState repeats
        // these three calls with true.
        tvTitle.setText(presenter.buildBindResultMessage(isPhone, snsId, account, false));
        tvSubtitle.setText(presenter.buildConflictMessage(isPhone, snsId, account, false));
        tvAccountMergeWarn.setText(presenter.buildMergeHint(isPhone, snsId, account, false));

        // 当前用户
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatar, currentUser.getDisplayImageUrl());
        // The current card's login icon comes from the presenter's current user, while the other
        // card uses snsId, the platform being bound.
        ivUserAccountType.setImageResource(MemberBadge.getLoginTypeIcon(presenter.getCurrentUser().getLoginType()));
        tvUserName.setText(currentUser.getUsername());
        ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(currentUser.getPayType()));

        // 目标用户
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatarOther, otherUser.getDisplayImageUrl());
        ivUserAccountTypeOther.setImageResource(MemberBadge.getLoginTypeIcon(snsId)); // 账号第三方平台类型
        tvUserNameOther.setText(otherUser.getUsername());
        ivUserMemberTypeOther.setImageResource(MemberBadge.getMemberTypeIcon(otherUser.getPayType()));
    }

    /**
     * The selected card is disabled and only its check mark shows; for example, with
     * currentSelected false, layoutUser is enabled, ivUserChecked is hidden and ivUserCheckedOther
     * is shown.
     */
    private void updateSelection() {
        layoutUser.setEnabled(!currentSelected);
        ivUserChecked.setVisibility(currentSelected ? View.VISIBLE : View.INVISIBLE);

        layoutUserOther.setEnabled(currentSelected);
        ivUserCheckedOther.setVisibility(currentSelected ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.layout_user, R.id.layout_user_other, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        // Card taps change the selection only before the merge; once merged is true they do
        // nothing.
        switch (v.getId()) {
            case R.id.layout_user:
                if (!merged) {
                    currentSelected = true;
                    updateSelection();
                }
                break;
            case R.id.layout_user_other:
                if (!merged) {
                    currentSelected = false;
                    updateSelection();
                }
                break;
            case R.id.btn_submit:
                // After a merge the button reads finish and pops this fragment; before that,
                // confirmation goes through AccountMergeDialog, which reports back to onAction
                // because this fragment is its listener.
                if (merged) {
                    pop();
                } else {
                    AccountMergeDialog.newInstance()
                            .setResultListener(this)
                            .show(getFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onAction(Object o) {
        // 接收对话框回传的消息
        if (o != null && o instanceof Message) {
            // Only Message objects are handled; null or any other type is ignored.
            Message message = (Message) o;
            switch (message.what) {
                // Opens the URL carried in the message in a UserBrowserFragment stacked on this
                // screen.
                case ArgsUtil.WHAT_WEB_PAGE: // 打开网页
                    startFragment(UserBrowserFragment.newInstanceForUrl(ArgsUtil.getArgs(message)));
                    break;
                case ArgsUtil.WHAT_NEXT: // 合并账号
                    // The merge runs only when the message carries arguments; a bare WHAT_NEXT
                    // does nothing.
                    if (ArgsUtil.hasArgs(message)) {
                        mergeAccounts();
                    }
                    break;
            }
        }
    }

    private void mergeAccounts() {
        // The selected user is kept and the other is given up; for example, with currentSelected
        // false, otherUser's id is prioritized and currentUser's id is abandoned.
        String prioritizedUserId = (currentSelected ? currentUser : otherUser).getUserId();
        String abandonedUserId = (currentSelected ? otherUser : currentUser).getUserId();
        presenter.mergeAccount(isPhone, snsId, account, prioritizedUserId, abandonedUserId);
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showMergedState() {
        // Sets the one-way merged flag first, so later clicks see the finished state.
        merged = true;
        // The kept account is labelled as current, and the dropped one is shown in the accent
        // colour, half transparent and struck through.
        if (currentSelected) {
            tvAccountType.setText("当前帐号：");
            tvAccountTypeOther.setText("已注销帐号：");
            tvAccountTypeOther.setTextColor(getResources().getColor(R.color.colorAccent));
            tvUserNameOther.setAlpha(0.5f);
            // setFlags replaces all paint flags, so anti-aliasing is passed again together with
            // strike-through.
            tvUserNameOther.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvAccountTypeOther.setText("当前帐号：");
            tvAccountType.setText("已注销帐号：");
            tvAccountType.setTextColor(getResources().getColor(R.color.colorAccent));
            tvUserName.setAlpha(0.5f);
            tvUserName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        tvTitle.setText(presenter.buildBindResultMessage(isPhone, snsId, account, true));
        tvSubtitle.setText(presenter.buildConflictMessage(isPhone, snsId, account, true));
        // The merge tips are hidden, and the three texts are rebuilt with the merged flag set to
        // true.
        tvAccountMergeTips.setVisibility(View.GONE);
        tvAccountMergeWarn.setText(presenter.buildMergeHint(isPhone, snsId, account, true));
        // From here on onClick sees merged set to true, so this button closes the screen instead
        // of opening the dialog.
        btnSubmit.setText(R.string.text_finish);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown the same way as errors.
        showErrorMessage(message);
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
    public void showErrorMessage(@NonNull String msg) {
        com.jess.arms.c.a_2.d(context, msg);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still open when the fragment is destroyed is closed before its
        // reference is dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        imageLoader = null;
    }
}
