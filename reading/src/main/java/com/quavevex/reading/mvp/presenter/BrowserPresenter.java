/*
 * Drives a browser screen through three background requests against the contract model: refreshing
 * the logged-in user's profile into UserManager, loading the resource record for a URL, and
 * switching a resource's favorite state. Each request runs the model call on the io scheduler,
 * retries through RetryWithDelay2, delivers its subscribe hook, finally hook and results on the
 * main thread, and reports errors through the injected RxErrorHandler. The last loaded resource is
 * kept in a field that loadResource clears when it starts and fills on success.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.BrowserContract.BrowserContractModel;
import com.quavevex.reading.mvp.contract.BrowserContract.BrowserView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class BrowserPresenter extends BasePresenter<BrowserContractModel, BrowserView> {
    @Inject
    RxErrorHandler errorHandler;

    /**
     * Null until a load succeeds, and null again from the moment a new load is subscribed; when
     * set, its web URL is the URL that was requested.
     */
    private BaseResource resource;

    @Inject
    public BrowserPresenter(BrowserContractModel model, BrowserView rootView) {
        super(model, rootView);
    }

    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public BaseResource getResource() {
        return resource;
    }

    /**
     * Does nothing when no user is logged in; otherwise it fetches the profile for the current
     * user's id and on success replaces the user held by UserManager.
     */
    public void fetchUserInfo() {
        if (isLoggedIn()) {
            // The first subscribeOn, nearest the source, puts the model call on io; the second one
            // makes doOnSubscribe run on the main thread.
            mModel.getUserInfo(getCurrentUser().getUserId())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showUserLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideUserLoading())
                    .compose(j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                        @Override
                        public void onNext(SimpleUser user) {
                            handleUser(user);
                        }

                        public void handleUser(SimpleUser user) {
                            UserManager.getInstance().setUser(user);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
    }

    /**
     * On success the favorite flag is true only when getIsFav() equals exactly 1, so 0 or any
     * other value shows as not favorite; on failure the view still gets the URL, marked not
     * favorite.
     */
    public void loadResource(String url) {
        mModel.getResource(url)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> clearResource(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideResourceLoading())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseResource>(errorHandler) {
                    @Override
                    public void onNext(BaseResource loaded) {
                        handleResource(loaded);
                    }

                    public void handleResource(BaseResource loaded) {
                        resource = loaded;
                        resource.setWebUrl(url);
                        mRootView.showUrl(url, loaded.getIsFav() == 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // resource stays null here because clearResource already ran at subscribe
                        // time.
                        mRootView.showUrl(url, false);
                    }
                });
    }

    /**
     * favorite is the state before the toggle: true sends getResourceList(file), false sends
     * searchResources(url, file). Example: favorite=true gives setFavorite(false, file) on success
     * and setFavorite(true, file) on failure, so a failed request restores the state passed in.
     */
    public void toggleFavorite(boolean favorite, String url, String file) {
        (favorite ? mModel.getResourceList(file) : mModel.searchResources(url, file))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showFavoriteLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideFavoriteLoading())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleJson(baseJson);
                    }

                    public void handleJson(BaseJson baseJson) {
                        mRootView.setFavorite(!favorite, file);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.setFavorite(favorite, file);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference after the base teardown; a request started after this would
        // build its subscriber with null.
        errorHandler = null;
    }

    private static void hideUserLoading() throws Exception {

    }

    private static void showUserLoading(Disposable disposable) throws Exception {

    }

    /**
     * Runs on the main thread at subscribe time, so getResource reports null for the whole time a
     * new load is in flight.
     */
    private void clearResource(Disposable disposable) throws Exception {
        resource = null;
    }

    private static void hideResourceLoading() throws Exception {

    }

    private static void showFavoriteLoading(Disposable disposable) throws Exception {

    }

    private static void hideFavoriteLoading() throws Exception {

    }


}
