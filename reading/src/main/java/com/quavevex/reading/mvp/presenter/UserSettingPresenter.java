/*
 * Drives the user-settings screen: it reads the cached user from UserManager, sends profile edits,
 * third-party and mobile account bindings, SMS captcha requests and logout through the injected
 * model, and clears the app's cache folders. Apart from logout, each request follows the same
 * RxJava pattern: the call runs on an I/O thread, the view's loading indicator is shown on
 * subscribe and hidden in doFinally, and results arrive on the main thread. On success the cached
 * SimpleUser is changed and then saved or persisted through UserManager before the view gets a
 * callback such as refreshUserInfo, onAccountBound or onAccountUnbound. All profile edits funnel
 * into updateUserInfo, whose key constants decide both what is sent and which cached field is
 * changed.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.quavevex.reading.R;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.AccountTokenHelper;
import com.quavevex.reading.app.util.AppSettingsHelper;
import com.quavevex.reading.mvp.contract.UserSettingContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.user.AccountBinding;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONObject;

/**
 * 我的信息、登录、退出、账号绑定
 */
@com.jess.arms.a.c.b_2
public class UserSettingPresenter extends BasePresenter<UserSettingContract.Model, UserSettingContract.View> {
	/**
	 * These strings are sent to the server as the setting name and are also the case labels in
	 * handleUserUpdate, so they must stay compile-time constants; a key with no case there is
	 * still saved but leaves the cached user's fields unchanged.
	 */
	private static final String coverImageIdKey = "coverImageId";
	private static final String usernameKey = "username";
	private static final String genderKey = "gender";
	private static final String dateBirthKey = "dateBirth";
	private static final String placeKey = "place";

	/**
	 * Injected after construction, so it cannot be used inside the constructor; it is handed to
	 * every ErrorHandleSubscriber and to the permission request, and is set to null in onDestroy.
	 */
	@Inject
	RxErrorHandler rxErrorHandler;
	/**
	 * Used only by clearCache to reach the internal and external cache directories.
	 */
	@Inject
	Application application;

	@Inject
	public UserSettingPresenter(UserSettingContract.Model model, UserSettingContract.View rootView) {
		super(model, rootView);
	}

	/**
	 * 获取当前用户信息
	 *
	 * @return
	 */
	public SimpleUser getUser() {
		// Callers can set fields without a null check; when no user is cached they get a new blank
		// SimpleUser instead.
		SimpleUser user = UserManager.getInstance().getUser();
		return user != null ? user : new SimpleUser();
	}

	/**
	 * 是否已登录
	 *
	 * @return
	 */
	public boolean isLoggedIn() {
		return UserManager.getInstance().isLoggedIn();
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		// Fire-and-forget: both the result and any error of the server logout are ignored.
		mModel.logout().subscribeOn(Schedulers.io()).subscribe(result -> {}, throwable -> {});

		// Runs right after subscribing, without waiting for the logout request, so the local
		// session is cleared even if that request fails.
		UserManager.getInstance().clearUser();
	}

	/**
	 * 获取登录的描述文案
	 *
	 * @return
	 */
	public String getLoginDescription() {
		StringBuilder sb = new StringBuilder();

		if (isLoggedIn()) {
			sb.append("你已使用");

			// Type 0 reads as mobile, 3 as WeChat and 4 as Huawei, the same 3 and 4 that
			// bindAccount and getPlatformName use; any other value reads as "other".
			switch (getUser().getLoginType()) {
				case 0:
					sb.append("手机号");
					break;
				case 3:
					sb.append("微信");
					break;
				case 4:
					sb.append("华为");
					break;
				default:
					sb.append("其他");
			}
			sb.append("登录 葫芦时刻");
		}

		// Empty when not logged in.
		return sb.toString();
	}

	/**
	 * 请求内存读写权限
	 */
	public void requestStoragePermission() {
		// The anonymous callback covers the three outcomes: the no-argument method runs on grant
		// and opens the avatar picker, and the other two receive the denied permissions.
		com.jess.arms.utils.PermissionUtil.b(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
			@Override
			public void a() {
				// 权限申请成功
				mRootView.openAvatarPicker();
			}

			@Override
			public void a(List<String> deniedPermission) {
				// A plain denial only shows a toast and leaves the picker closed, so the user can
				// be asked again later.
				mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.toast_request_permissions_failure));
			}

			@Override
			public void b(List<String> deniedPermission) {
				// 权限被永久拒绝时打开应用设置
				AppSettingsHelper.getInstance().openAppSettings(mRootView.getActivity());
			}
		}, mRootView.getRxPermissions(), rxErrorHandler);
	}

	/**
	 * 上传封面图片
	 * @param imagePath
	 */
	public void uploadCoverImage(String imagePath) {
		// The first subscribeOn puts the upload on an I/O thread; the later
		// subscribeOn(mainThread) only decides where doOnSubscribe runs, so showLoading touches
		// the view on the main thread, and observeOn brings onNext and doFinally back there too.
		mModel.uploadAvatar(imagePath)
		 .subscribeOn(Schedulers.io())
		 .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
		 .subscribeOn(AndroidSchedulers.mainThread())
		 .observeOn(AndroidSchedulers.mainThread())
		 .doFinally(() -> hideLoadingOnFinally())
		 .compose(com.jess.arms.c.j.a(mRootView))
		 .subscribe(new ErrorHandleSubscriber<ImageResource>(rxErrorHandler) {
			 @Override
			 public void onNext(ImageResource imageResource) {
				 handleCoverImage(imageResource);
			 }

			 /**
			  * 处理封面图片上传结果
			  */
			 public void handleCoverImage(ImageResource imageResource) {
				 // A successful upload starts a second request that stores the new image id under
				 // coverImageIdKey; the URL is passed along only so the cached user's display
				 // image is updated once that second request succeeds.
				 updateUserInfo(coverImageIdKey, imageResource.getId(), imageResource.getUrl());
			 }

			 @Override
			 public void onError(Throwable t) {
				 // Delegates to the default handling, which hands the error to rxErrorHandler.
				 super.onError(t);
			 }
		 });
	}

	private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideLoadingOnFinally() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 更新用户昵称
	 * @param username
	 */
	public void updateUsername(String username) {
		updateUserInfo(usernameKey, username, null);
	}

	/**
	 * 更新性别
	 * @param gender
	 */
	public void updateGender(String gender) {
		updateUserInfo(genderKey, gender, null);
	}

	/**
	 * 更新用户生日信息
	 * @param dateBirth
	 */
	public void updateDateBirth(String dateBirth) {
		updateUserInfo(dateBirthKey, dateBirth, null);
	}

	/**
	 * 更新用户所在地
	 * @param place
	 */
	public void updatePlace(String place) {
		updateUserInfo(placeKey, place, null);
	}

	/**
	 * 调用网络接口更新用户信息
	 * @param key 参数key，用于保证客户端的缓存用户的信息和服务器一致
	 * @param value 参数值，用于传递给远程服务更新
	 * @param imageUrl 封面图片地址，用于更新缓存的封面图片
	 */
	private void updateUserInfo(final String key, final String value, final String imageUrl) {
		// The cached user is edited only after the server accepts the change, so a failed request
		// leaves local data as it was.
		mModel.updateUserSetting(key, value)
		 		.subscribeOn(Schedulers.io())
		 		.doOnSubscribe(disposable -> showUpdateLoading(disposable))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> hideUpdateLoading())
				.compose(com.jess.arms.c.j.a(mRootView))
				.subscribe(new ErrorHandleSubscriber<BaseJson>(rxErrorHandler) {
					@Override
					public void onNext(BaseJson baseJson) {
						handleUserUpdate(baseJson);
					}

					/**
					 * 用户信息更新处理
					 * @param baseJson
					 */
					public void handleUserUpdate(final BaseJson baseJson) {
						final SimpleUser user = getUser();

						// For example updatePlace with a city name sends place plus that value
						// and, on success, sets only the place field; imageUrl is read only in the
						// cover-image case and is null for the other four keys.
						switch (key) {
							case coverImageIdKey: user.setDisplayImage(new ImageResource(imageUrl)); break;	// 封面图片
							case usernameKey: user.setUsername(value); break;	// 用户名
							case genderKey: user.setGender(value); break;		// 性别
							case dateBirthKey: user.setDateBirth(value); break;	// 出生日期
							case placeKey: user.setPlace(value); break;	// 所在地
						}
						// 保存用户信息
						UserManager.getInstance().saveUser(user);
						// 回调成功
						mRootView.refreshUserInfo();
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
					}
				});
	}

	private void showUpdateLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideUpdateLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 授权第三方平台进行绑定
	 *
	 * @param platform 平台
	 */
	public void authorizeShareMedia(SHARE_MEDIA platform) {
		// 平台未安装
		if (!mRootView.getShareApi().isInstall(mRootView.getContext(), platform)) {
			// The install check comes first for every platform, including the Huawei branch.
			mRootView.showMessage("请安装客户端后重试~");

		// 已安装
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			// umAuthListener receives the WeChat profile and starts the binding request from
			// there.
			mRootView.getShareApi().getPlatformInfo((android.app.Activity) mRootView.getContext(), platform, umAuthListener);

		} else if (platform == SHARE_MEDIA.MORE) {	// 华为的登录校验
			// Asks for id, uid, ID token, access token and email on top of the default sign-in
			// parameters.
			HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
					.setId()
					.setUid()
					.setIdToken()
					.setAccessToken()
					.setEmail()
					.createParams();
			HuaweiIdAuthService service = HuaweiIdAuthManager.getService(mRootView.getActivity(), authParams);

			// This only launches the Huawei sign-in screen; nothing in this method reads its
			// result or calls bindAccount. Any other installed platform falls through and nothing
			// happens.
			Intent intent = service.getSignInIntent();
			mRootView.startActivity(intent);
		}
	}

	/**
	 * 微信第三方绑定的回调
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// The loading shown here is not hidden in onComplete; bindAccount's doFinally hides it
			// once the bind request ends.
			mRootView.showLoading();
		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
			if (share_media == SHARE_MEDIA.WEIXIN) {
				// The openid, screen_name, iconurl and unionid values from the returned map become
				// the user id, name, image and union id of a type 3 binding.
				bindAccount(3, data.get("openid"), data.get("screen_name"), data.get("iconurl"), data.get("unionid"));
			}
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			mRootView.hideLoading();
			mRootView.showMessage("授权失败 -- " + throwable.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			mRootView.hideLoading();
		}
	};

	/**
	 * 根据第三方信息绑定用户
	 * @param type
	 * @param userId
	 * @param username
	 * @param imageUrl
	 * @param unionId
	 */
	public void bindAccount(final int type, String userId, String username, String imageUrl, String unionId) {
		// type is final so the subscriber can choose which bind flag to set when the response
		// arrives.
		mModel.bindSnsAccount(type, userId, username, imageUrl, unionId)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> showBindLoading(disposable))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> hideBindLoading())
				.compose(com.jess.arms.c.j.a(mRootView))
				.subscribe(new ErrorHandleSubscriber<AccountBinding>(rxErrorHandler) {
					@Override
					public void onNext(AccountBinding binding) {
						handleBindResult(binding);
					}

					/**
					 * 账号绑定结果处理
					 *
					 * @param binding
					 */
					public void handleBindResult(AccountBinding binding) {
						// An unsuccessful response is handled as a bind conflict rather than
						// through onError; the view gets the response message plus its current and
						// other user.
						if (binding.isSuccess()) {
							// 当前用户
							SimpleUser user = getUser();

							// 更新状态
							switch (type) {
								// Only types 3 and 4 have a flag; any other type changes nothing
								// but is still persisted and reported to onAccountBound.
								case 3: user.setIsBindWx(1); break;
								case 4: user.setIsBindHuawei(1); break;
							}
							UserManager.getInstance().persist();	// 保存用户信息

							// 回调绑定成功
							mRootView.onAccountBound(type);

						// 绑定冲突
						} else {
							// 提醒用户
							mRootView.showMessage(binding.getMessage());

							// 绑定冲突处理
							mRootView.showBindConflict(username, type, binding.getCurrentUser(), binding.getOtherUser());
						}
					}

					@Override
					public void onError(Throwable t) {
						// Overrides without calling super, so rxErrorHandler is skipped and only
						// the raw message is shown.
						mRootView.showMessage(t.getMessage());
					}
				});
	}

	private void showBindLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideBindLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 解绑第三方账号前的确认提示
	 *
	 * @param accountType 账号类型
	 */
	public void unbindAccount(int accountType) {
		// 可以解绑？
		boolean canUnbind = canUnbind();

		StringBuilder message = new StringBuilder();

		// 提示
		if (canUnbind) {
			// For example type 3 inserts the name returned by getPlatformName(3) into the warning.
			message.append("解除绑定后，继续使用此").append(getPlatformName(accountType)).append("登录将无法查看和使用当前帐号内容");

		} else {
			message.append("主帐号不可以解除绑定");
		}
		// Nothing is sent here; unbindAccountRequest performs the actual request, and canUnbind is
		// also passed so the view knows whether to allow it.
		mRootView.showUnbindConfirm(accountType, message.toString(), canUnbind);
	}

	/**
	 * 解绑第三方账号的请求
	 * @param type
	 */
	public void unbindAccountRequest(final int type) {
		// retryWhen sits above doOnSubscribe, so a retry resubscribes only to the model request
		// and loading is shown once; onError is reached only after RetryWithDelay2 stops retrying.
		mModel.unbindAccount(type)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay2(3, 2))
				.doOnSubscribe(disposable -> showUnbindLoading(disposable))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> hideUnbindLoading())
				.compose(com.jess.arms.c.j.a(mRootView))
				.subscribe(new ErrorHandleSubscriber<BaseJson>(rxErrorHandler) {
					@Override
					public void onNext(BaseJson baseJson) {
						handleUnbindResult(baseJson);
					}


					/**
					 * 处理解绑结果，包括更新用户状态，回调ui提示
					 * @param baseJson
					 */
					public void handleUnbindResult(BaseJson baseJson) {
						// 更新用户信息
						SimpleUser user = getUser();

						// Clears the same flag that bindAccount sets for that type; other types
						// leave the user unchanged.
						switch (type) {
							case 3: user.setIsBindWx(0); break;
							case 4: user.setIsBindHuawei(0); break;
						}
						UserManager.getInstance().persist();

						// 提示成功
						mRootView.onAccountUnbound(type);
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// Calls super first, so the error goes to rxErrorHandler and is also shown
						// as a message.
						mRootView.showMessage(t.getMessage());
					}
				});
	}

	private void showUnbindLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideUnbindLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 前置校验成功后发送验证码，校验失败时提示信息
	 * @param mobile
	 * @param param
	 */
	public void onCaptchaResult(String mobile, JSONObject param) {
		// optInt yields 0 when "ret" is missing, so a result without that field is handled as a
		// valid captcha.
		int ret = param.optInt("ret");

		if (ret == 0) {	// 验证结果有效
			String ticket = param.optString("ticket");
			String randstr = param.optString("randstr");
			// The captcha ticket and random string travel with the mobile number and the current
			// access token in a single request.
			SendSmsParm parm = new SendSmsParm(mobile, ticket, randstr, AccountTokenHelper.getInstance().getAccessToken());

			mModel.sendSmsCode(parm)
					.subscribeOn(Schedulers.io())
					.doOnSubscribe(disposable -> showSmsLoading(disposable))
					.subscribeOn(AndroidSchedulers.mainThread())
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally(() -> hideSmsLoading())
					.compose(com.jess.arms.c.j.a(mRootView))
					.subscribe(new ErrorHandleSubscriber<BaseJson>(rxErrorHandler) {

						@Override
						public void onNext(BaseJson baseJson) {
							handleSmsSent(baseJson);
						}

						/**
						 * 发送短信后的服务端返回结果处理
						 * @param baseJson
						 */
						public void handleSmsSent(BaseJson baseJson) {
							// The countdown starts only after the SMS request succeeds; the
							// response body is not inspected.
							mRootView.startCountdown();
						}

						@Override
						public void onError(Throwable t) {
							super.onError(t);
						}
					});

		} else if (ret == -1001) {
			// Any ret other than 0 and -1001 is ignored with no feedback.
			mRootView.showMessage(param.optString("info"));
		}
	}

	private void showSmsLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideSmsLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 绑定手机用户
	 * @param mobile
	 * @param captcha
	 */
	public void bindMobile(String mobile, String captcha) {
		// Either field being empty stops here with a generic error message and no request.
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(captcha)) {
			mRootView.showMessage(mRootView.getContext().getResources().getString(R.string.error));
			return;
		}

		mModel.bindAccount(mobile, captcha)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> showBindMobileLoading(disposable))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> hideBindMobileLoading())
				.compose(com.jess.arms.c.j.a(mRootView))
				.subscribe(new ErrorHandleSubscriber<AccountBinding>(rxErrorHandler) {
					@Override
					public void onNext(AccountBinding binding) {
						handleMobileBindResult(binding);
					}

					/**
					 * 处理手机绑定结果
					 * @param binding
					 */
					public void handleMobileBindResult(final AccountBinding binding) {
						// 绑定成功
						if (binding.isSuccess()) {
							SimpleUser user = getUser();
							// mobile is effectively final, so the subscriber can write it into the
							// cached user; the user is then saved and the screen closed through
							// killMyself.
							user.setUserMobile(mobile);
							UserManager.getInstance().saveUser(user);

							// 回调绑定成功
							mRootView.killMyself();

						// 绑定冲突
						} else {
							// 提示
							mRootView.showMessage(binding.getMessage());

							// 绑定冲突处理
							mRootView.showAccountMerge(mobile, binding.getCurrentUser(), binding.getOtherUser());
						}
					}

					@Override
					public void onError(Throwable t) {
						// Like bindAccount, this skips rxErrorHandler and only shows the message.
						mRootView.showMessage(t.getMessage());
					}
				});
	}

	private void showBindMobileLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideBindMobileLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 单独刷新用户信息
	 */
	public void refreshUserInfo() {
		// Reloads the user by the cached id, with the same retry as unbinding, and replaces the
		// cached user; the view is not notified here.
		mModel.fetchUser(UserManager.getInstance().getUserId())
		.subscribeOn(Schedulers.io())
		.retryWhen(new RetryWithDelay2(3, 2))
		.doOnSubscribe(disposable -> showRefreshLoading(disposable))
		.subscribeOn(AndroidSchedulers.mainThread())
		.observeOn(AndroidSchedulers.mainThread())
		.doFinally(() -> hideRefreshLoading())
		.compose(com.jess.arms.c.j.a(mRootView))
		.subscribe(new ErrorHandleSubscriber<SimpleUser>(rxErrorHandler) {
			@Override
			public void onNext(SimpleUser simpleUser) {
				saveUser(simpleUser);
			}

			/**
			 * 保存用户信息
			 * @param simpleUser
			 */
			public void saveUser(SimpleUser simpleUser) {
				UserManager.getInstance().saveUser(simpleUser);
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
			}
		});
	}

	private void showRefreshLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideRefreshLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * 根据平台id返回对应的名称
	 *
	 * @param platformId 平台id
	 * @return
	 */
	public String getPlatformName(int platformId) {
		String platformName = new String();

		// Ids 1 to 4 map to QQ, Weibo, WeChat and Huawei; any other id leaves the empty string,
		// which unbindAccount would embed as-is in its message.
		switch (platformId) {
			case 3:
				platformName = "微信";
				break;
			case 1:
				platformName = "QQ";
				break;
			case 2:
				platformName = "微博";
				break;
			case 4:
				platformName = "华为";
				break;
		}
		return platformName;
	}

	/**
	 * Clears the contents of the internal and external cache directories.
	 */
	public void clearCache() {
		// The Maybe operator states that this clearing of data has ended when the first emitted result comes down.
		Observable.concat(Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
				// First target the internal storage cache and try to clear it.
				File internalCacheDirectory = application.getCacheDir();
				// The returned result is ignored; this source completes without emitting, so
				// concat moves on to the external cache.
				clearDirectoryContents(internalCacheDirectory);
				emitter.onComplete();
			}
		}), Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
				// Next, target the external storage cache, if it is available, and clear it.
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					File externalCacheDirectory = application.getExternalCacheDir();
					clearDirectoryContents(externalCacheDirectory);
				}

				// This true is the only item ever emitted and this source never completes;
				// firstElement takes it, ends the Maybe with success and disposes the chain. It is
				// emitted even when external storage is not mounted.
				emitter.onNext(true);
			}
		})).firstElement()
				// Run the file operations on an I/O thread.
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> showClearCacheLoading(disposable))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> hideClearCacheLoading())
				.compose(com.jess.arms.c.j.a(mRootView))
				.subscribe(new MaybeObserver() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(Object o) {
						// The cast is needed because the raw MaybeObserver receives Object; the
						// value can only be true.
						handleCacheCleared((Boolean)o);
					}

					/**
					 * 清除缓存后回调
					 * @param isCacheCleared
					 */
					public void handleCacheCleared(Boolean isCacheCleared) {
						// The Boolean is not passed on; onCacheCleared always receives null.
						mRootView.onCacheCleared(null);
					}

					// An exception from either directory walk ends here and is dropped; doFinally
					// still hides loading, but onCacheCleared is not called.
					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
					}
				});
	}

	private void showClearCacheLoading(Disposable disposable) throws Exception {
		mRootView.showLoading();
	}

	private void hideClearCacheLoading() throws Exception {
		mRootView.hideLoading();
	}

	/**
	 * Empties a directory but keeps it: null or a non-directory gives false, a missing or
	 * unlistable directory gives true. For cache/a.txt and cache/img/b.png it deletes a.txt, then
	 * deleteDirectory removes b.png and img, leaving cache empty.
	 */
	private boolean clearDirectoryContents(File directory) {
		if (directory == null) {
			return false;
		}

		// If the directory doesn't exist then there is nothing to clear.
		if (!directory.exists()) {
			return true;
		}

		// Anything but a directory can't be cleared.
		if (!directory.isDirectory()) {
			return false;
		}

		File[] cachedFiles = directory.listFiles();
		// Nothing could be listed, so there is nothing to clear.
		if (cachedFiles == null) {
			return true;
		}

		// The walk stops at the first failed delete, leaving later entries in place; entries that
		// are neither file nor directory are skipped.
		for (File cachedFile : cachedFiles) {
			// Check if our current file enumerated is a file or another directory.
			if (cachedFile.isFile()) {
				// If the file is a file, then delete it.
				if (!cachedFile.delete()) {
					// If the current file enumerated could not be deleted, then exit immediately.
					return false;
				}
			} else if (cachedFile.isDirectory()) {
				// If the current file of the directory being cleared is a directory itself, then recursively delete it.
				if (!deleteDirectory(cachedFile)) {
					return false;
				}
			}
		}

		// All files and directories under the directory have been deleted; the directory itself is kept.
		return true;
	}

	/**
	 * Same checks as clearDirectoryContents, but it also removes the directory itself, depth
	 * first, because File.delete fails on a non-empty directory.
	 */
	private boolean deleteDirectory(File directory) {
		if (directory == null) {
			return false;
		}

		// If the directory doesn't exist then there is nothing to delete.
		if (!directory.exists()) {
			return true;
		}

		// Anything but a directory can't be deleted here.
		if (!directory.isDirectory()) {
			return false;
		}

		File[] cachedFiles = directory.listFiles();
		// Nothing could be listed, so only try to delete the directory itself.
		if (cachedFiles == null) {
			// When listing fails, this delete succeeds only if the directory happens to be empty
			// already.
			return directory.delete();
		}

		for (File cachedFile : cachedFiles) {
			// Check if our current file enumerated is a file or another directory.
			if (cachedFile.isFile()) {
				// If the file is a file, then delete it.
				if (!cachedFile.delete()) {
					// If deleting any cached file failed, then bail.
					return false;
				}
			} else if (cachedFile.isDirectory()) {
				// If the current file of the directory being cleared is a directory itself, then recursively delete it.
				// We can only delete the current directory if all of its contents were able to be deleted.
				if (!deleteDirectory(cachedFile)) {
					return false;
				}
			}
		}

		// Now that we've ensured the directory doesn't contain anymore cached files, we can delete it.
		return directory.delete();
	}

	/**
	 * 是否可以解绑
	 * @return true 可解绑，false 不可解绑
	 */
	private boolean canUnbind() {
		// With a bound mobile any third-party account can be unbound. Without one, both WeChat and
		// Huawei must be bound: Wx=1 and Huawei=1 count 2 and give true, while Wx=1 and Huawei=0
		// count 1 and give false, so the only remaining login cannot be removed.
		SimpleUser user = getUser();

		// 非手机用户
		if (user.getIsBindMobile() == 0) {
			// 至少绑定两个第三方账号才可解绑
			int foperCount = user.getIsBindWx() == 1 ? 1 : 0;
			foperCount += user.getIsBindHuawei() == 1 ? 1 : 0;

			return foperCount > 1;

		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Drops the injected references after super.onDestroy so the presenter no longer holds the
		// Application or the error handler.
		rxErrorHandler = null;
		application = null;
	}
}
