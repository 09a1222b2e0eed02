/*
 * Drives the user center: it shows the cached login state from UserManager, refreshes the stored
 * user from the server, and clears cache directories. fetchUserInfo and clearCache do their work
 * on io threads and run their view hooks on the main thread. Around that work they toggle the
 * refresh indicator or the loading view. Clearing goes through clearDirectoryContents, which keeps
 * each cache root and empties it, recursing into subdirectories through deleteDirectory.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.os.Environment;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserContract2;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 用户中心 Presenter
 *
 */
@com.jess.arms.a.c.b_2
public class MainUserPresenter extends BasePresenter<UserContract2.MainUserContractModel, UserContract2.UserView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.b.d dataManager;
    @Inject
    Application application;

    @Inject
    public MainUserPresenter(UserContract2.MainUserContractModel model, UserContract2.UserView rootView) {
        super(model, rootView);
    }

    public void loadUserInfo(){
        SimpleUser user = UserManager.getInstance().getUser();
        // Needs both the login flag and a cached user. If either is missing, the view gets the
        // logged-out state with a null user.
        if (UserManager.getInstance().isLoggedIn() && user != null) {
            mRootView.showUserInfo(true, user);
        } else {
            mRootView.showUserInfo(false, null);
        }
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    /**
     * The fetched user is only stored in UserManager; the view is not updated from it here.
     * Without a login no request is made and the refresh indicator is just hidden.
     */
    public void fetchUserInfo(){
        SimpleUser user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isLoggedIn() && user != null) {
            // doOnSubscribe sits below retryWhen, so the refresh indicator starts once per call.
            // The later subscribeOn(mainThread) keeps that hook on the main thread while the
            // request itself runs on io.
            mModel.fetchUser(user.getUserId())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(this::showLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideLoading)
                    .compose(com.jess.arms.c.j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                        @Override
                        public void onNext(SimpleUser info) {
                            handleUser(info);
                        }

                        public void handleUser(SimpleUser info) {
                            UserManager.getInstance().setUser(info);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }
                    });
        } else {
            mRootView.hideRefreshing();
        }
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showRefreshing();
    }

    private void hideLoading() throws Exception {
        mRootView.hideRefreshing();
    }

    public void clearCache(){
        // concat runs the internal-cache step first; it completes without emitting. The external
        // step then runs, and its single true becomes the Maybe's success through firstElement,
        // which needs no completion from that step. The boolean results of clearDirectoryContents
        // are ignored, so success means both steps ran, not that every file was removed.
        Observable.concat(
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        File cacheDir = application.getCacheDir();
                        clearDirectoryContents(cacheDir);
                        emitter.onComplete();
                    }
                })
        ,
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The external cache is cleared only while storage is mounted, but the true is
                // emitted either way.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File externalCacheDir = application.getExternalCacheDir();
                    clearDirectoryContents(externalCacheDir);
                }
                emitter.onNext(true);
            }
        }))
                .firstElement()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showClearCacheProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideClearCacheProgress)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new MaybeObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean cleared) {
                        handleCleared(cleared);
                    }

                    // An exception thrown by either step ends here with no message to the user,
                    // and doFinally still hides the progress view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleCleared(Boolean cleared){
                        mRootView.showToast(null);
                    }
                });
    }

    private void showClearCacheProgress(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideClearCacheProgress() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Empties dir but keeps the directory itself. A null dir or one that is not a directory gives
     * false; a missing directory, an empty one, or one whose listing is null gives true. Deletion
     * stops at the first entry that fails, leaving later entries in place. Example: cache holding
     * a.txt and img/b.png deletes a.txt, then b.png and img, and returns true with cache itself
     * kept.
     */
    private boolean clearDirectoryContents (File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (File file : files) {
            if (file.isFile()) {
                if (!file.delete()) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!deleteDirectory(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Depth-first: it removes the children, then dir itself, and returns the result of
     * dir.delete(). Entries that are neither file nor directory are skipped, so the directory is
     * not empty when dir.delete() runs and the method returns false.
     */
    private boolean deleteDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected references after the base cleanup; a later clearCache would reach
        // a null application.
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }
}
