/*
 * Loads two paged follow lists for the UserFollowView (users followed under a publisher id, and
 * followed publishers) and switches follow state for a single user or publisher row. Both list
 * loaders share one pair of counters: a call with offset 0 zeroes them in the doOnSubscribe hook,
 * map stores each page's total and adds its size, and load-more calls pass loadedCount back as the
 * next offset. Every chain subscribes on io, may be resubscribed by retryWhen with
 * RetryWithDelay2, delivers on the main thread and ends in an ErrorHandleSubscriber. Login state,
 * token and current user come from the UserManager singleton.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.contract.UserFollowContract.UserFollowModel;
import com.quavevex.reading.mvp.contract.UserFollowContract.UserFollowView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class UserFollowPresenter extends BasePresenter<UserFollowModel, UserFollowView> {

    /**
     * Injected handler given to every ErrorHandleSubscriber in this class; e() sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler;

    // Paging state, shared by the user list and the publisher list
    private int loadedCount = 0;
    /**
     * Total reported with the latest page; compared with loadedCount after every page to decide
     * that nothing more is left to load.
     */
    private int totalCount = 0;

    @Inject
    public UserFollowPresenter(UserFollowModel model, UserFollowView rootView) {
        super(model, rootView);
    }
    /**
     * These three accessors read straight from the UserManager singleton and keep no state here.
     */
    public SimpleUser getCurrentUser(){
        return UserManager.getInstance().getUser();
    }
    public String getUserToken(){
        return UserManager.getInstance().getToken();
    }
    public boolean isLoggedIn(){
        return UserManager.getInstance().isLogin();
    }
    /**
     * Offset 0 marks a refresh: it triggers the counter reset and the loading hooks, and onNext
     * replaces the list instead of appending.
     */
    public void refreshUsers(String publisherId){
        fetchUsers(publisherId,0);
    }
    /**
     * Uses the number already loaded as the offset: after a refresh returns 10 of 25 items this
     * requests offset 10, and the next call requests 20.
     */
    public void loadMoreUsers(String publisherId){
        fetchUsers(publisherId,loadedCount);
    }

    /**
     * The subscribeOn(io) nearest the source runs the request on io, while the later
     * subscribeOn(mainThread) sits below doOnSubscribe, so the reset and loading hook run on the
     * main thread before the request starts.
     */
    private void fetchUsers(String publisherId,int offset) {
        mModel.getFollowUsers(publisherId,offset).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoadingAndReset(offset,disposable))
                .map(new Function<BaseResult<SimpleUser>, List<SimpleUser>>() {
                    @Override
                    public List<SimpleUser> apply(BaseResult<SimpleUser> userBaseResult) throws Exception {
                        List<SimpleUser> users = userBaseResult.getItems();
                        // Runs before onNext, so the counters already include this page when
                        // onNext compares them: with a total of 12 in pages of 5, loadedCount goes
                        // 5, 10, 12 and only the third page reaches the end.
                        totalCount = userBaseResult.getTotal();
                        loadedCount += userBaseResult.getItems().size();
                        return users;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading(offset))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleUser>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleUser> users) {
                        // A page at offset 0 came from a refresh, so it replaces the list; a null
                        // or empty refresh shows the no-data text instead.
                        if(offset == 0){
                            if(users == null || users.size() == 0){
                                mRootView.onEmptyData(mRootView.getContext().getString(R.string.text_no_data_search));
                            }else{
                                mRootView.showUsers(users);
                            }
                        }else{
                            mRootView.appendUsers(users);
                            mRootView.showLoadMoreComplete();
                        }
                        // Also checked after a refresh, so an empty refresh with a total of 0
                        // gives 0 >= 0 and marks the end as well.
                        if(loadedCount >= totalCount) mRootView.showLoadMoreEnd();
                    }
                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the RxErrorHandler first; the view
                        // then shows a full error for a refresh, or a load-more failure otherwise.
                        super.onError(t);
                        if(offset == 0){
                            mRootView.showErrorView(t.getMessage());
                        }else{
                            mRootView.showLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Only a refresh shows loading and zeroes the counters, so a refresh after two pages of 10
     * starts again from 0 rather than adding to 20.
     */
    private void showLoadingAndReset(int offset, Disposable disposable) throws Exception {
        if(offset == 0){
            mRootView.A_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * doFinally runs after completion, error or disposal; only a refresh hides the indicator,
     * since load-more ends through showLoadMoreComplete or showLoadMoreFail.
     */
    private void hideLoading(int offset) throws Exception {
        if(offset == 0) mRootView.E_();
    }

    /**
     * isFollow is the current state: true sends an unfollow and false a follow, and on success
     * onFollowChanged gets the new state !isFollow with the row position; the paging counters are
     * untouched.
     */
    public void toggleUserFollow(boolean isFollow,String publishId,int position){
        Observable<BaseJson> observable;
        if(isFollow){
            observable = mModel.unfollowUser(publishId);
        }else{
            observable = mModel.followUser(publishId);
        }
        observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> skipPublisherSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> skipPublisherFinally())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson responseResult) {
                        mRootView.onFollowChanged(!isFollow,position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors go only to onFollowError with the row position; super.onError is
                        // not called, so the RxErrorHandler does not receive them.
                        mRootView.onFollowError(t.getMessage(),position);
                    }
                });
    }



    /**
     * Starts the publisher list at offset 0, which zeroes the counters that the user list also
     * uses.
     */
    public void refreshPublishers(String token) {
        fetchPublishers(0);
    }
    /**
     * Same offset rule as loadMoreUsers, reading the shared loadedCount.
     */
    public void loadMorePublishers(String token) {
        fetchPublishers(loadedCount);
    }

    /**
     * Follows fetchUsers step for step with the publisher calls on the view; it writes the same
     * two counters, so a refresh of either list resets the counts for both.
     */
    private void fetchPublishers(int offset) {
        mModel.getFollowPublishers(offset)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showPublisherLoadingAndReset(offset,disposable))
                .map(new Function<BaseResult<SimplePublisher>, List<SimplePublisher>>() {
                    @Override
                    public List<SimplePublisher> apply(BaseResult<SimplePublisher> userBaseResult) throws Exception {
                        List<SimplePublisher> users = userBaseResult.getItems();
                        totalCount = userBaseResult.getTotal();
                        loadedCount += userBaseResult.getItems().size();
                        return users;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hidePublisherLoading(offset))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimplePublisher>>(errorHandler) {
                    @Override
                    public void onNext(List<SimplePublisher> users) {
                        if(offset == 0){
                            if(users == null || users.size() == 0){
                                mRootView.onEmptyData(mRootView.getContext().getString(R.string.text_no_data_search));
                            }else{
                                mRootView.showPublishers(users);
                            }
                        }else{
                            mRootView.appendPublishers(users);
                            mRootView.showLoadMoreComplete();
                        }
                        if(loadedCount >= totalCount) mRootView.showLoadMoreEnd();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(offset == 0){
                            mRootView.showErrorView(t.getMessage());
                        }else{
                            mRootView.showLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Same reset as showLoadingAndReset, run only for offset 0 on the main thread before the
     * request.
     */
    private void showPublisherLoadingAndReset(int offset, Disposable disposable) throws Exception {
        if(offset == 0){
            mRootView.A_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void hidePublisherLoading(int offset) throws Exception {
        if(offset == 0) mRootView.E_();
    }

    /**
     * Sends the token and numeric id to the model; success and failure reach the view exactly as
     * in toggleUserFollow.
     */
    public void togglePublisherFollow(boolean isFollow,String token,int id,int position){
        Observable<BaseJson> observable;
        if(isFollow){
            observable = mModel.unfollowPublisher(token,id);
        }else{
            observable = mModel.followPublisher(token,id);
        }
        observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> skipUserSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> skipUserFinally())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson responseResult) {
                        mRootView.onFollowChanged(!isFollow,position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onFollowError(t.getMessage(),position);
                    }
                });
    }

    /**
     * Runs the base class's e() first, then drops the reference to the injected error handler.
     */
    @Override
    public void e() {
        super.e();
        this.errorHandler = null;
    }

    // Follow toggles show no loading indicator
    private static void skipUserSubscribe(Disposable disposable) throws Exception {}

    /**
     * togglePublisherFollow uses skipUserSubscribe and skipUserFinally, while toggleUserFollow
     * uses this method and skipPublisherFinally.
     */
    private static void skipPublisherSubscribe(Disposable disposable) throws Exception {}

    private static void skipUserFinally() throws Exception {}

    private static void skipPublisherFinally() throws Exception {}

}
