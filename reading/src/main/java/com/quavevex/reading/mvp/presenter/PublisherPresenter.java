/*
 * Drives a publisher page. loadSupportPublisher fetches the publisher's details and fills in a
 * default main color and head image where they are missing. It then keeps the result in
 * currentPublisher, passes it to the view, and hands it to syncPublisher. syncPublisher looks up
 * the locally stored Publisher by resource id: if the lookup succeeds it updates that Publisher,
 * and if it fails it saves a new one and shows the toolbar from the fetched data. loadPublisher
 * shows the toolbar from a stored Publisher alone. changeFollowState writes into currentPublisher
 * when it succeeds, so a support fetch has to succeed before a follow request does.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.quavevex.reading.R;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.contract.PublisherContract.PublisherContractModel;
import com.quavevex.reading.mvp.contract.PublisherContract.PublisherContractView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.b.d;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class PublisherPresenter extends BasePresenter<PublisherContractModel, PublisherContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    d appManager;
    @Inject
    MyRoomDatabase database;

    /**
     * Set only in showSupportPublisher and null until the first support fetch succeeds;
     * changeFollowState later writes the follow flag into this same object.
     */
    private SupportPublisher currentPublisher;


    @Inject
    public PublisherPresenter(PublisherContractModel model, PublisherContractView rootView) {
        super(model, rootView);
    }

    /**
     * Reads from the process-wide UserManager singleton rather than from any state held by this
     * presenter.
     */
    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    public SupportPublisher getCurrentPublisher() {
        return currentPublisher;
    }

    public void loadPublisher(String publisherId) {
        // A null or empty id returns before any request is made, so the view keeps whatever
        // toolbar it already shows.
        if (TextUtils.isEmpty(publisherId)) {
            return;
        }
        // The first subscribeOn moves the model call to the io scheduler. The later
        // subscribeOn(mainThread) sits below doOnSubscribe, so the start hook runs on the main
        // thread. observeOn then delivers the Publisher on the main thread as well.
        mModel.loadPublisher(publisherId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> onPublisherStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onPublisherFinish();
                })
                .compose(j.a(mRootView))
                .subscribe(new SingleObserver<Publisher>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Publisher publisher) {
                        showPublisher(publisher);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Passes the stored head image url, its width and height, the name and the
                    // main color to the view's toolbar.
                    public void showPublisher(Publisher publisher) {
                        mRootView.showToolbar(publisher.getHeadImage(),
                                publisher.getImageWidth(),
                                publisher.getImageHeight(),
                                publisher.getPublisherName(),
                                publisher.getMainColor());
                    }
                });

    }

    private static void onPublisherStart(Disposable disposable) throws Exception {
    }

    private static void onPublisherFinish() throws Exception {
    }


    /**
     * Called from showSupportPublisher on the main thread. An empty resource id skips both the
     * lookup and the toolbar update.
     */
    private void syncPublisher(SimplePublisher simplePublisher) {
        if (TextUtils.isEmpty(simplePublisher.getResourceId())) {
            return;
        }
        mModel.loadPublisher(simplePublisher.getResourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Publisher>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Publisher publisher) {
                        // A successful lookup means a stored row exists, so it is updated rather
                        // than inserted.
                        updateLocalPublisher(publisher);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Not stored locally yet: insert it and show the header from the given data
                        mModel.savePublisher(Publisher.makePublisher(simplePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());
                        // On this path the head image is not null, because showSupportPublisher
                        // swaps a null head image for an empty ImageResource before calling
                        // syncPublisher.
                        ImageResource headImage = simplePublisher.getHeadImage();
                        mRootView.showToolbar(headImage.getUrl(), headImage.getWidth(), headImage.getHeight(),
                                simplePublisher.getResourceName(), simplePublisher.getMainColor());
                    }

                    public void updateLocalPublisher(Publisher publisher) {
                        // The row is built by applying simplePublisher onto the stored Publisher
                        // and written on the io scheduler. The result is discarded, errors are
                        // only printed, and the call is not composed with the view.
                        mModel.updatePublisher(publisher.updatePublisher(simplePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());
                    }
                });


    }

    /**
     * The doOnSubscribe sits below retryWhen, so its hook runs once per call, not once per retry.
     * RetryWithDelay2 is built with the arguments 3 and 2.
     */
    public void loadSupportPublisher(String publisherId, int resourceType) {
        mModel.fetchSupportPublishers(publisherId, resourceType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe((Disposable disposable) -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onSupportFinish();
                })
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<SupportPublisher>(errorHandler) {
                    @Override
                    public void onNext(SupportPublisher supportPublisher) {
                        showSupportPublisher(supportPublisher);
                    }

                    public void showSupportPublisher(SupportPublisher supportPublisher) {
                        // An empty color is replaced with the app's color_accent string, so the
                        // views and the toolbar always receive a non-empty color.
                        if (TextUtils.isEmpty(supportPublisher.getMainColor())) {
                            supportPublisher.setMainColor(mRootView.getHostContext()
                                    .getResources()
                                    .getString(R.string.color_accent));
                        }
                        // An empty ImageResource lets syncPublisher's fallback read the url and
                        // size without a null check.
                        if (supportPublisher.getHeadImage() == null) {
                            supportPublisher.setHeadImage(new ImageResource());
                        }
                        // Stored before the sync and the view calls so that changeFollowState,
                        // which runs later, finds the publisher being shown.
                        currentPublisher = supportPublisher;
                        syncPublisher(currentPublisher);
                        mRootView.showResourceContent(currentPublisher);
                        mRootView.showFollowers(currentPublisher);
                        mRootView.D_();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike changeFollowState, this does not call super.onError; showing the
                        // failed state is the only reaction.
                        mRootView.showLoadFailed();
                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private static void onSupportFinish() throws Exception {
    }


    // follow is the current state; a successful request flips it
    public void changeFollowState(boolean follow, String resourceId, int resourceType) {
        Observable<BaseJson> action;
        // true sends fetchPublisherSummaries and false sends fetchPublisherSubscriptions; both
        // return a BaseJson.
        if (follow) {
            action = mModel.fetchPublisherSummaries(resourceId, resourceType);
        } else {
            action = mModel.fetchPublisherSubscriptions(resourceId, resourceType);
        }
        action.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe((Disposable disposable) -> onFollowStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onFollowFinish();
                })
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        onFollowSuccess(baseJson);
                    }

                    public void onFollowSuccess(BaseJson baseJson) {
                        // Worked case: follow true gives the view false and sets isFollow to 0;
                        // follow false gives the view true and sets isFollow to 1.
                        mRootView.setFollowState(!follow);
                        currentPublisher.setIsFollow(follow ? 0 : 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After super.onError passes the error on, the view is set back to the
                        // state it had before the request.
                        mRootView.setFollowState(follow);
                    }
                });

    }

    private static void onFollowStart(Disposable disposable) throws Exception {
    }

    private static void onFollowFinish() throws Exception {
    }


    @Override
    public void e() {
        super.e();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
