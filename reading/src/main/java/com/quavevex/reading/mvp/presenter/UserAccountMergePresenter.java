/*
 * Supports the screen that binds a phone number or third-party account to the current user and
 * settles conflicts. Three builders compose the title, body and hint text from the mode, a
 * platform code, the bound name and the outcome. mergeAccount sends the merge request with the
 * stored account token. It then writes the new binding, user id, name and token into UserManager
 * before telling the view. getPlatformName maps codes 1 to 4 to QQ, Weibo, WeChat and Huawei.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AccountTokenHelper;
import com.quavevex.reading.mvp.contract.UserAccountMergeContract;
import com.quavevex.reading.mvp.contract.UserAccountMergeContract.UserAccountMergeView;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class UserAccountMergePresenter extends BasePresenter<UserAccountMergeContract.Model, UserAccountMergeView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserAccountMergePresenter(UserAccountMergeContract.Model contract, UserAccountMergeView view) {
        super(contract, view);
    }


    public SimpleUser getCurrentUser() {
        // Does not return null: with no stored user, a new empty SimpleUser is returned; it is not
        // saved to UserManager here.
        SimpleUser simpleUser = UserManager.getInstance().getUser();
        if (simpleUser == null) {
            simpleUser = new SimpleUser();
        }
        return simpleUser;
    }

    public String buildBindResultMessage(boolean isMobile, int bindPlatform, String bindName, boolean success) {
        // The title is the subject (the phone wording, or the platform name) followed by a success
        // or conflict phrase; for example, mobile false, platform 3 and success true give the
        // WeChat name and then the bound-successfully phrase.
        StringBuilder sb = new StringBuilder();

        if (isMobile) {
            sb.append("手机");
        } else {
            sb.append(this.getPlatformName(bindPlatform));
        }

        sb.append(success ? "帐号绑定成功" : "帐号冲突提醒");

        return sb.toString();
    }

    public String buildConflictMessage(boolean isMobile, int bindPlatform, String bindName, boolean success) {
        // On success the body opens by saying the conflicting account was cancelled. It then names
        // the phone number or the platform account with bindName. It ends by saying the item was
        // released and bound here, or on failure that it stays bound to another account.
        StringBuilder sb = new StringBuilder();

        if (success) {
            sb.append("冲突帐号已注销，");
        }

        if (isMobile) {
            sb.append("手机号");
        } else {
            sb.append(this.getPlatformName(bindPlatform));
            sb.append("帐号");
        }
        sb.append(bindName);
        if (success) {
            sb.append("已从冲突帐号释放，并绑定在当前帐号上。");
        } else {
            sb.append("无法绑定在当前帐号，已经绑定在另一帐号上。冲突帐号可能是您之前注册的。");
        }

        return sb.toString();
    }

    /**
     * 根据条件生成合并提示文字
     */
    public String buildMergeHint(boolean isMobile, int bindPlatform, String bindName, boolean success) {
        // Failure asks the user to choose which account to keep and to bind the named number or
        // account to it; success says the named number or account can now sign in to the current
        // account.
        StringBuilder sb = new StringBuilder();

        if (!success) {
            sb.append("请选择您要保留的帐号，并将");

            if (isMobile) {
                sb.append("手机号");
            } else {
                sb.append(this.getPlatformName(bindPlatform));
                sb.append("帐号");
            }
            sb.append(bindName);
            sb.append("绑定到选择的帐号上");
        } else {
            sb.append("现在，你可以使用");

            if (isMobile) {
                sb.append("手机号");
            } else {
                sb.append(this.getPlatformName(bindPlatform));
                sb.append("帐号");
            }
            sb.append(bindName);
            sb.append("登录当前帐号了");
        }


        return sb.toString();
    }

    /**
     * 获取平台名称
     */
    public String getPlatformName(int platform) {
        String name = new String();
        // Any other code leaves the name empty, so the builders put no platform word before the
        // account wording.
        switch (platform) {
            case 1:
                name = "QQ";
                break;
            case 2:
                name = "微博";
                break;
            case 3:
                name = "微信";
                break;
            case 4:
                name = "华为";
                break;
        }
        return name;
    }

    /**
     * 合并帐号
     */
    public void mergeAccount(boolean loginMobileMode, int platform, String mobile, String openId, String authToken) {
        // Sends openId and authToken together with the account token stored for the view's
        // activity, and retries through RetryWithDelay2(3, 2); loading is shown on subscribe and
        // hidden in doFinally after success or error alike.
        mModel.mergeAccounts(openId, authToken, AccountTokenHelper.getInstance().getToken(mRootView.getActivity()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                    @Override
                    public void onNext(SimpleUser user) {
                        handleMergeResult(user);
                    }

                    public void handleMergeResult(SimpleUser user) {
                        SimpleUser currentUser = getCurrentUser();
                        // Updates the local user to reflect the new binding: phone mode stores the
                        // mobile number, otherwise only WeChat (3) and Huawei (4) set a bind flag,
                        // and QQ and Weibo change no field here.
                        if (loginMobileMode) {
                            currentUser.setUserMobile(mobile);
                        } else {
                            switch (platform) {
                                case 3:
                                    currentUser.setIsBindWx(1);
                                    break;
                                case 4:
                                    currentUser.setIsBindHuawei(1);
                                    break;
                            }
                        }

                        // The merged account's id and name replace the current ones, and its token
                        // is stored against the new id.
                        currentUser.setUserId(user.getUserId());
                        currentUser.setUsername(user.getUsername());

                        UserManager.getInstance().updateUser(getCurrentUser());
                        //更新token
                        UserManager.getInstance().updateToken(user.getUserId(), user.getToken());

                        mRootView.showMergedState();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError sends the exception message straight to the view.
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Takes the Disposable so it fits doOnSubscribe's consumer signature.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * 注销
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
