/*
 * Presents the publishers linked to the current user in a paged list, loading either subscribed
 * publishers or follower publishers, and lets the user change the subscribe and unsubscribe state
 * of a single row. Both lists page by offset and share loadedCount and total, which an offset-0
 * request resets; a load-more therefore continues from whichever list was refreshed last. State
 * changes record the publisher id in loadingIds from subscription until the stream ends, which
 * isLoading reports to callers. Every request runs on an IO scheduler with RetryWithDelay2,
 * delivers on the main thread, and is bound to the fragment's STOP event.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.contract.UsersPublisherContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 关注者们的频道的Presenter
 */
@com.jess.arms.a.c.a_2
public class UsersPublisherPresenter
    extends BasePresenter<UsersPublisherContract.Model, UsersPublisherContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    /**
     * Items received since the last offset-0 request; used as the offset for the next load-more.
     */
    private int loadedCount = 0;

    /**
     * Total from the most recent page response; compared with loadedCount to detect the last page.
     */
    private int total = 0;

    /**
     * Ids with a state change in flight; remove drops one occurrence, so two overlapping requests
     * for the same id keep it marked until both finish.
     */
    private List<String> loadingIds = new ArrayList<>();

    @Inject
    public UsersPublisherPresenter(
        UsersPublisherContract.Model model,
        UsersPublisherContract.View logoRegisterView) {

        super(model, logoRegisterView);
    }

    public boolean isLoading(String id) {
        return loadingIds.contains(id);
    }

    /**
     * Read on every request, so a change of user applies to the next call.
     */
    private String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * The true flag selects subscribed publishers; refreshFollowers passes false for the follower
     * list.
     */
    public void refresh() {
        fetchPublishers(true, getUserId(), 0);
    }

    public void loadMore() {
        fetchPublishers(true, getUserId(), loadedCount);
    }

    public void refreshFollowers() {
        fetchPublishers(false, getUserId(), 0);
    }

    public void loadMoreFollowers() {
        fetchPublishers(false, getUserId(), loadedCount);
    }

    /**
     * 获取关注的频道
     * @param userId 用户唯一id
     * @param offset 加载偏移
     */
    private void fetchPublishers(boolean isSubs, String userId, int offset) {

        // isSubs picks the endpoint; paging, counters and view updates are the same for both.
        Observable<BaseResult<SimplePublisher>> ob;
        if (isSubs) {
            ob = n_.getPublishers(userId, offset);
        } else {
            ob = n_.getFollowerPublishers(userId, offset);
        }

        ob.subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay2(3, 2))
            // 订阅时处理
            .doOnSubscribe(disposable -> resetState(offset, disposable))
            // 结果处理
            .map(new Function<BaseResult<SimplePublisher>, List<SimplePublisher>>() {

                @Override
                public List<SimplePublisher> apply(BaseResult<SimplePublisher> result)
                    throws Exception {

                    // Example: total 30 with pages of 20 and 10 gives loadedCount 20 then 30, and
                    // the second page ends loading.
                    total = result.getTotal();
                    loadedCount += result.getItems().size();
                    return result.getItems();
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            // finally
            .doFinally(() -> finishRefresh(offset))
            // 设定生命周期
            .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
            // 在主线程订阅
            .subscribe(new ErrorHandleSubscriber<List<SimplePublisher>>(errorHandler) {

                @Override
                public void onNext(List<SimplePublisher> list) {
                    showPublishers(list);
                }

                public void showPublishers(List<SimplePublisher> list) {

                    // A first page replaces the list data; later pages are appended and the
                    // load-more state is completed.
                    if (offset == 0) {
                        o_.setNewData(list);
                    } else {
                        o_.addData(list);
                        o_.loadMoreComplete();
                    }

                    // 如果全部加载完了
                    if (loadedCount >= total) {
                        o_.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);

                    // A first-page failure shows the error message; a load-more failure marks
                    // load-more as failed.
                    if (offset == 0) {
                        o_.a_(t.getMessage());
                    } else {
                        o_.loadMoreFail();
                    }
                }
            });
    }

    /**
     * Runs at subscription; the counters are zeroed only for offset 0, so load-more requests
     * accumulate.
     */
    private void resetState(int offset, Disposable disposable) throws Exception {

        if (offset == 0) {
            o_.z_();
            loadedCount = 0;
            total = 0;
        }
    }

    /**
     * Reached through doFinally after completion, error or disposal, for offset 0 only.
     */
    private void finishRefresh(int offset) throws Exception {
        if (offset == 0) {
            o_.D_();
        }
    }

    /**
     * subscribe is the row's current state: true calls cancelSubscribe, false calls subscribe. On
     * success the view gets the flipped state, on error the original one, so a failure restores
     * the row.
     */
    public void subscribePublisher(boolean subscribe, String publisherId, int index) {
        Observable<BaseJson> ob;
        if (subscribe) {
            ob = n_.cancelSubscribe(publisherId);
        } else {
            ob = n_.subscribe(publisherId);
        }
        ob.subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay2(3, 2))
            .doOnSubscribe(disposable -> markSubscribing(publisherId, disposable))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> clearSubscribing(publisherId))
            .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
            .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                @Override
                public void onNext(BaseJson baseJson) {
                    onSubscribeResult(baseJson);
                }

                public void onSubscribeResult(BaseJson baseJson) {
                    // Example: subscribe true and a successful cancel sets the row to false.
                    o_.setSubscribeState(!subscribe, publisherId, index);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    o_.setSubscribeState(subscribe, publisherId, index);
                }
            });
    }

    private void markSubscribing(String publisherId, Disposable disposable) throws Exception {
        loadingIds.add(publisherId);
    }

    private void clearSubscribing(String publisherId) throws Exception {
        loadingIds.remove(publisherId);
    }

    /**
     * Mirrors subscribePublisher for the unsubscribe state: true calls cancelUnsubscribe, false
     * calls unsubscribe, and the result updates setUnsubscribeState.
     */
    public void unsubscribePublisher(boolean subscribe, String publisherId, int index) {
        Observable<BaseJson> ob;
        if (subscribe) {
            ob = n_.cancelUnsubscribe(publisherId);
        } else {
            ob = n_.unsubscribe(publisherId);
        }
        ob.subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay2(3, 2))
            .doOnSubscribe(disposable -> markUnsubscribing(publisherId, disposable))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> clearUnsubscribing(publisherId))
            .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
            .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                @Override
                public void onNext(BaseJson baseJson) {
                    onUnsubscribeResult(baseJson);
                }

                public void onUnsubscribeResult(BaseJson baseJson) {
                    // Success stores the flipped state; onError below stores the state passed in.
                    o_.setUnsubscribeState(!subscribe, publisherId, index);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    o_.setUnsubscribeState(subscribe, publisherId, index);
                }
            });
    }

    /**
     * Shares loadingIds with subscribe requests, so isLoading cannot tell which kind of change is
     * pending.
     */
    private void markUnsubscribing(String publisherId, Disposable disposable) throws Exception {
        loadingIds.add(publisherId);
    }

    private void clearUnsubscribing(String publisherId) throws Exception {
        loadingIds.remove(publisherId);
    }

    /**
     * Drops the injected error handler after the superclass call.
     */
    @Override
    public void e() {
        super.e();
        errorHandler = null;
    }
}
