/*
 * Lets a user who signed in by phone merge two accounts into one and keep whichever they choose.
 * The phone number and both users come in through the arguments bundle, and initData fills two
 * account cards from them. Tapping a card changes the selection. Submit opens a confirmation
 * dialog, which reports back through onAction and starts the presenter's merge with the chosen
 * account as the target. When the presenter calls showMergedState, the selection is locked, the
 * discarded account is struck through, and submit becomes a finish button.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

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
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.di.component.UserAccountMergeComponent;
import com.quavevex.reading.mvp.contract.UserAccountMergeContract;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.presenter.UserAccountMergePresenter;
import com.quavevex.reading.mvp.ui.user.dialog.AccountMergeDialog;
import com.quavevex.reading.mvp.ui.user.fragment.UserBrowserFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ruffian.library.widget.RLinearLayout;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * 手机登录账号合并
 */
public class PhoneMergeFragment extends BaseFragment2<UserAccountMergePresenter> implements View.OnClickListener, DialogActionListener, UserAccountMergeContract.UserAccountMergeView {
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
	QMUITipDialog loadingDialog;

	private String phone;
	/**
	 * Both users are Serializable arguments read back in initData, so they must be non-null
	 * whenever newInstance is used.
	 */
	private BaseUser currentUser, otherUser;
	/**
	 * The current account starts selected. True means currentUser is the target that is kept and
	 * otherUser is the source.
	 */
	private boolean currentUserChecked = true;
	/**
	 * Set once by showMergedState and never cleared. After that, card taps are ignored and submit
	 * hands control back to the parent fragment.
	 */
	private boolean merged = false;

	/**
	 * Packs the arguments into a Bundle rather than a constructor so the fragment can be recreated
	 * with the same phone and users.
	 */
	public static PhoneMergeFragment newInstance(String phone, BaseUser currentUser, BaseUser otherUser) {
		Bundle args = new Bundle();
		args.putString("phone", phone);
		args.putSerializable("currentUser", currentUser);
		args.putSerializable("otherUser", otherUser);
		PhoneMergeFragment fragment = new PhoneMergeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		UserAccountMergeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_phone_merge, container, false);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		Bundle args = getArguments();
		phone = args.getString("phone");
		currentUser = (BaseUser) args.getSerializable("currentUser");
		otherUser = (BaseUser) args.getSerializable("otherUser");

		initToolbar(R.id.toolbar);
		updateUserInfo();
		updateCheckState();
	}

	private void updateUserInfo() {
		// The last argument false asks the presenter for the pre-merge texts. showMergedState
		// repeats these three calls with true.
		tvTitle.setText(mPresenter.buildBindResultMessage(true, 0, phone, false));
		tvSubtitle.setText(mPresenter.buildConflictMessage(true, 0, phone, false));
		tvAccountMergeWarn.setText(mPresenter.buildMergeHint(true, 0, phone, false));

		ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatar, currentUser.getDisplayImageUrl());
		// The login-type icon for the current card comes from the presenter's current user, not
		// from the currentUser argument.
		ivUserAccountType.setImageResource(MemberBadge.getLoginTypeIcon(mPresenter.getCurrentUser().getLoginType()));
		tvUserName.setText(currentUser.getUsername());
		ivUserMemberType.setImageResource(MemberBadge.getMemberTypeIcon(currentUser.getPayType()));

		ImageLoaderUtils.loadImage(getContext(), imageLoader, ivUserAvatarOther, otherUser.getDisplayImageUrl());
		// The other card always passes 0 as its login type.
		ivUserAccountTypeOther.setImageResource(MemberBadge.getLoginTypeIcon(0));
		tvUserNameOther.setText(otherUser.getUsername());
		ivUserMemberTypeOther.setImageResource(MemberBadge.getMemberTypeIcon(otherUser.getPayType()));
	}

	private void updateCheckState() {
		// The selected card is disabled, so only the other card reacts to taps, and only the
		// selected card shows its check mark. For example, with currentUserChecked true,
		// layoutUser is disabled and ivUserCheckedOther is invisible.
		layoutUser.setEnabled(!currentUserChecked);
		ivUserChecked.setVisibility(currentUserChecked ? View.VISIBLE : View.INVISIBLE);
		layoutUserOther.setEnabled(currentUserChecked);
		ivUserCheckedOther.setVisibility(currentUserChecked ? View.INVISIBLE : View.VISIBLE);
	}

	@OnClick({R.id.layout_user, R.id.layout_user_other, R.id.btn_submit})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_user:
				// Selection changes only before the merge so that the result screen cannot be
				// altered.
				if (!merged) {
					currentUserChecked = true;
					updateCheckState();
				}
				break;
			case R.id.layout_user_other:
				if (!merged) {
					currentUserChecked = false;
					updateCheckState();
				}
				break;
			case R.id.btn_submit:
				// After the merge the button reads finish and passes control to the parent
				// fragment instead of opening the dialog again.
				if (merged) {
					((h) getParentFragment()).w();
				} else {
					// This fragment is the dialog's result listener, so the user's answer comes
					// back through onAction.
					AccountMergeDialog.newInstance().setResultListener(this).show(getFragmentManager());
				}
				break;
		}
	}

	@Override
	public void onAction(Object message) {
		// The instanceof test also rejects null. Objects that are not Message, and unknown what
		// codes, are ignored.
		if (message != null && message instanceof Message) {
			Message msg = (Message) message;
			switch (msg.what) {
				case ArgsUtil.WHAT_WEB_PAGE:
					String url = ArgsUtil.getString(msg);
					b(UserBrowserFragment.newInstanceForUrl(url));
					break;
				case ArgsUtil.WHAT_NEXT:
					// A false answer from the dialog closes it without merging.
					if (ArgsUtil.getBoolean(msg)) {
						mergeAccounts();
					}
					break;
			}
		}
	}

	private void mergeAccounts() {
		// Targets the selected account and merges the other into it. With the other card selected,
		// targetUserID is otherUser's id and sourceUserID is currentUser's id.
		String targetUserID = (currentUserChecked ? currentUser : otherUser).getUserId();
		String sourceUserID = (currentUserChecked ? otherUser : currentUser).getUserId();
		mPresenter.mergeAccount(true, 0, phone, targetUserID, sourceUserID);
	}

	@Override
	public Context getHostContext() {
		return mContext;
	}

	@Override
	public void showMergedState() {
		// Setting merged first locks the card taps and switches the submit button's behaviour.
		merged = true;
		// The kept account is labelled as the current one. The discarded account's label turns the
		// accent colour and its name is faded to half opacity.
		if (currentUserChecked) {
			tvAccountType.setText("当前帐号：");
			tvAccountTypeOther.setText("已注销帐号：");
			tvAccountTypeOther.setTextColor(getResources().getColor(R.color.colorAccent));
			tvUserNameOther.setAlpha(0.5f);
			// setFlags replaces every paint flag, so anti-aliasing must be passed again together
			// with strike-through.
			tvUserNameOther.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			tvAccountTypeOther.setText("当前帐号：");
			tvAccountType.setText("已注销帐号：");
			tvAccountType.setTextColor(getResources().getColor(R.color.colorAccent));
			tvUserName.setAlpha(0.5f);
			tvUserName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}

		// Passing true asks the presenter for the post-merge wording.
		tvTitle.setText(mPresenter.buildBindResultMessage(true, 0, phone, true));
		tvSubtitle.setText(mPresenter.buildConflictMessage(true, 0, phone, true));
		// The pre-merge tips are hidden once the merge is done.
		tvAccountMergeTips.setVisibility(View.GONE);
		tvAccountMergeWarn.setText(mPresenter.buildMergeHint(true, 0, phone, true));
		btnSubmit.setText(R.string.text_finish);
	}

	@Override
	public void showErrorMessage(String message) {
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
		com.jess.arms.c.a_2.d(mContext, message);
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
		// Dismisses a loading dialog that is still showing before the references are dropped, so
		// its window is not left attached.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		imageLoader = null;
	}
}
