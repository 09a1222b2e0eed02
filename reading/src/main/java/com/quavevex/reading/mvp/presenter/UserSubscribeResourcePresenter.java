/*
 * Loads a user's subscribed resources for a paged list screen in two ways: offset paging over full
 * items through refresh and loadMore, and cursor paging over simple items through reload and
 * fetchNext. Each request starts on an IO scheduler with RetryWithDelay2, delivers results on the
 * Android main thread, and is bound to the fragment's STOP event. The offset path keeps
 * loadedCount and total across pages and resets them when the offset is 0. The cursor path keeps
 * startId, the start id of the last item shown, and treats an empty or null startId as the first
 * page.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.ListUtils;
import com.quavevex.reading.mvp.contract.UserSubscribeResourceContract;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class UserSubscribeResourcePresenter
    extends BasePresenter<UserSubscribeResourceContract.Model, UserSubscribeResourceContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    /**
     * Number of items received since the last offset-0 request; loadMore sends it as the next
     * offset.
     */
    private int loadedCount = 0;

    /**
     * Total reported by the most recent response; compared with loadedCount to detect the last
     * page.
     */
    private int total = 0;

    @Inject
    public UserSubscribeResourcePresenter(
        UserSubscribeResourceContract.Model model,
        UserSubscribeResourceContract.View listContract) {

        super(model, listContract);
    }

    /**
     * Offset 0 makes resetState clear the counters and makes the results replace the list instead
     * of being appended.
     */
    public void refresh(int status) {
        requestResources(status, 0);
    }

    /**
     * After pages of 20 and 20, loadedCount is 40, so the next request starts at offset 40.
     */
    public void loadMore(int status) {
        requestResources(status, loadedCount);
    }

    /**
     * The offset is captured by every callback below, which use offset == 0 to choose between
     * first-page and load-more handling.
     */
    private void requestResources(int status, int offset) {
        n_.fetchSubscribedResources(status, offset)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay2(3, 2))
            // 订阅时处理
            .doOnSubscribe(disposable -> resetState(offset, disposable))
            .map(new Function<BaseResult<UserResourceItem>, List<UserResourceItem>>() {

                @Override
                public List<UserResourceItem> apply(BaseResult<UserResourceItem> result)
                    throws Exception {

                    // 结果处理
                    List<UserResourceItem> items = result.getItems();
                    // Example: total 45 with pages of 20, 20 and 5 gives loadedCount 20, 40, 45;
                    // only the third page reaches the end check in showResources.
                    total = result.getTotal();
                    loadedCount += result.getItems().size();

                    // 填充实体
                    for (UserResourceItem item : items) {
                        // Each item is changed in place before the list reaches the subscriber.
                        fillItem(item);
                    }

                    return items;
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            // finally
            .doFinally(() -> finishRefresh(offset))
            // 设定生命周期
            .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
            // 在主线程订阅
            .subscribe(new ErrorHandleSubscriber<List<UserResourceItem>>(errorHandler) {

                @Override
                public void onNext(List<UserResourceItem> list) {
                    showResources(list);
                }

                public void showResources(List<UserResourceItem> list) {

                    // A first page replaces the shown list; later pages are appended and the
                    // load-more state is finished.
                    if (offset == 0) {
                        o_.showResources(list);
                    } else {
                        o_.appendResources(list);
                        o_.finishLoadMore();
                    }

                    // 如果全部加载完了
                    if (loadedCount >= total) {
                        o_.showLoadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);

                    // A failed first page reports the error message; a failed later page reports
                    // load-more failure and keeps the items already shown.
                    if (offset == 0) {
                        o_.showErrorMessage(t.getMessage());
                    } else {
                        o_.showLoadMoreFail();
                    }
                }
            });
    }

    /**
     * Runs when the request is subscribed; the counters are zeroed only for offset 0, so load-more
     * requests keep adding to them.
     */
    private void resetState(int offset, Disposable disposable) throws Exception {

        if (offset == 0) {
            o_.z_();
            loadedCount = 0;
            total = 0;
        }
    }

    /**
     * Runs through doFinally, so it is reached after completion, after an error and on disposal,
     * for offset 0 only.
     */
    private void finishRefresh(int offset) throws Exception {
        if (offset == 0) {
            o_.D_();
        }
    }

    /**
     * Cursor for the simple-item path; null before the first reload and "" after reload both pass
     * TextUtils.isEmpty, so both are treated as the first page.
     */
    private String startId;

    /**
     * Clearing the cursor makes the next response replace the list.
     */
    public void reload(int status) {
        startId = "";
        requestSimpleResources(status);
    }

    public void fetchNext(int status) {
        requestSimpleResources(status);
    }

    private void requestSimpleResources(int status) {
        n_.fetchSubscribedResourceItems(status, startId)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay2(3, 2))
            // 订阅时处理
            .doOnSubscribe(disposable -> showLoadingIfEmpty(disposable))
            // 结果处理
            .map(new Function<BaseResult<SimpleResourceItem>, List<SimpleResourceItem>>() {

                @Override
                public List<SimpleResourceItem> apply(BaseResult<SimpleResourceItem> result)
                    throws Exception {

                    return ListUtils.prepareItems(true, result.getItems());
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            // finally
            .doFinally(() -> {
                // Checked when the stream ends, after onNext may already have moved startId
                // forward; for a first page whose last item has a non-empty start id this branch
                // is skipped, and the same call made in showSimpleResources covers it.
                if (TextUtils.isEmpty(startId)) {
                    o_.D_();
                }
            })
            // 设定生命周期
            .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
            // 在主线程订阅
            .subscribe(new ErrorHandleSubscriber<List<SimpleResourceItem>>(errorHandler) {

                @Override
                public void onNext(List<SimpleResourceItem> list) {
                    showSimpleResources(list);
                }

                public void showSimpleResources(List<SimpleResourceItem> list) {
                    // A null or empty list is treated as no new data.
                    if (list != null && list.size() > 0) {

                        // 重新加载
                        if (TextUtils.isEmpty(startId)) {
                            o_.showResources(list);
                            o_.D_();

                            // 加载更多
                        } else {
                            o_.appendResources(list);
                            o_.finishLoadMore();
                        }
                        // Advances the cursor: if the last item's start id is "k9", the next
                        // fetchNext requests from "k9".
                        startId = list.get(list.size() - 1).getStartId();

                    } else {

                        // 空数据
                        if (TextUtils.isEmpty(startId)) {
                            o_.D_();

                            // 已加载完
                        } else {
                            o_.showLoadMoreEnd();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);

                    // 重载刷新失败, 显示错误
                    if (TextUtils.isEmpty(startId)) {
                        o_.showErrorMessage(t.getMessage());

                        // 加载更多失败
                    } else {
                        o_.showLoadMoreFail();
                    }
                }
            });
    }

    /**
     * Called at subscription; only first-page requests make this call.
     */
    private void showLoadingIfEmpty(Disposable disposable) throws Exception {
        if (TextUtils.isEmpty(startId)) {
            o_.z_();
        }
    }

    /**
     * Sets the template type from whether a cover image URL is present, and builds the intro text
     * that the list shows.
     */
    private void fillItem(UserResourceItem item) {

        // 有图
        if (!TextUtils.isEmpty(item.getCoverImageUrl())) {
            item.setTemplateType(342);
        } else {
            item.setTemplateType(341);
        }

        // 作者信息
        BasePublisher store = item.getStore();

        // 作者名字
        StringBuilder intro = new StringBuilder();
        // For resource type 8 the intro is a channel label followed by the store's resource name;
        // other types use the author.
        if (item.getResourceType() != 8) {
            intro.append(item.getAuthor());
        } else {
            intro.append("频道：");
            intro.append(store.getResourceName());
        }

        item.setIntro(intro.toString());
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
