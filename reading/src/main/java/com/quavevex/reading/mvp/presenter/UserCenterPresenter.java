/*
 * Serves the user center screen by reloading the stored user's profile, querying getFeaturedUser
 * to report a sign status, and sending profile updates. Each of the three runs only when
 * UserManager reports a logged-in user. There are two pairs of progress helpers. The boolean pair
 * toggles the refreshing indicator for loadUserInfo, and the no-argument pair toggles the loading
 * indicator for updateUserInfo. A loaded profile is saved back into UserManager before the view
 * shows it.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserCenterContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class UserCenterPresenter extends BasePresenter<UserCenterContract.UserCenterModel, UserCenterContract.UserCenterView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserCenterPresenter(UserCenterContract.UserCenterModel model, UserCenterContract.UserCenterView rootView) {
        super(model, rootView);
    }

    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    /**
     * Always passes true, so the refreshing indicator is shown and hidden around the request.
     */
    public void refresh() {
        loadUserInfo(true);
    }


    public void loadUserInfo(boolean withProgress) {
        // When logged out no request is made, but hideRefreshing is still called, whatever
        // withProgress is.
        if(isLoggedIn()){
            // retryWhen sits above doOnSubscribe, so retries do not show progress again. doFinally
            // hides it once, when the chain ends or is disposed.
            mModel.getUserInfo(getCurrentUser().getUserId())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showProgress(withProgress,disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideProgress(withProgress))
                    .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                    .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                        @Override
                        public void onNext(SimpleUser simpleUser) {
                            handleUser(simpleUser);
                        }

                        public void handleUser(SimpleUser simpleUser) {
                            UserManager.getInstance().saveUser(simpleUser);
                            // Called with true only after the user has been stored in UserManager.
                            mRootView.showUserInfo(true, simpleUser);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });
        }else {
            mRootView.hideRefreshing();
        }
    }

    /**
     * The Disposable is only taken to fit the doOnSubscribe lambda.
     */
    private void showProgress(boolean withProgress,Disposable d)throws Exception{
        if(withProgress){
            mRootView.showRefreshing();
        }
    }

    private void hideProgress(boolean withProgress) throws Exception {
        if(withProgress){
            mRootView.hideRefreshing();
        }
    }

    public void loadVerifyStatus() {
        if(!isLoggedIn()) return;
        // Success and failure each end in one updateSignStatus call: true with an empty message,
        // or false with the exception's message. onError does not call super, so this failure
        // never reaches the RxErrorHandler.
        mModel.getFeaturedUser()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> ignoreDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyNoop())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson baseJson) {
                        mRootView.updateSignStatus(true, "");
                    }

                    @Override
                    public void onError(Throwable e) {

                        mRootView.updateSignStatus(false, e.getMessage());
                    }
                });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(String expandJson) {
        // TextUtils.isEmpty rejects both null and empty input. In that case, or when logged out,
        // the method returns with no request and no callback to the view.
        if(isLoggedIn() && !TextUtils.isEmpty(expandJson)){
            mModel.getUserProfile(expandJson).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showProgress( disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideProgress())
                    .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                        @Override
                        public void onNext(BaseJson baseJson) {
                            handleResult(baseJson);
                        }

                        public void handleResult(BaseJson baseJson) {
                            mRootView.onUserInfoUpdated(true, "");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in loadVerifyStatus, the error goes only to the view through
                            // onUserInfoUpdated, not to the RxErrorHandler.
                            mRootView.onUserInfoUpdated(false, e.getMessage());
                        }
                    });
        }
    }

    /**
     * This overload has no flag and always uses the loading indicator; only updateUserInfo calls
     * it.
     */
    private void showProgress(Disposable disposable)throws Exception{
        mRootView.showLoading();
    }
    private void hideProgress()throws Exception{
        mRootView.hideLoading();
    }

    /**
     * Read from the installed package through AppUtils.
     */
    public int getVersionCode() {

        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public String getVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    // the verify status request shows no progress
    private static void ignoreDisposable(Disposable disposable) throws Exception {
    }

    /**
     * The empty doFinally action paired with ignoreDisposable, for the same reason.
     */
    private static void onFinallyNoop() throws Exception {
    }

}
