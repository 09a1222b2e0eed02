/*
 * Presenter for the publisher directory. loadColumns fetches publisher columns and flattens them
 * into a list of header and publisher rows, plus a list of column titles, for the view.
 * toggleFollow sends a follow change for one row and reports the new state back by position.
 * currentUser and isLogin read the UserManager singleton. Neither loader's onError calls super, so
 * each reports failures to the view itself.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.BusinessException;
import com.quavevex.reading.mvp.contract.PublisherContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.expand.ColumnPublisher;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class PublisherListPresenter extends BasePresenter<PublisherContract.PublisherListContractModel, PublisherContract.View2> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public PublisherListPresenter(PublisherContract.PublisherListContractModel model, PublisherContract.View2 view) {
        super(model, view);
    }

    /**
     * Both helpers read UserManager.getInstance() on every call and keep nothing in the presenter.
     */
    public SimpleUser currentUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public void loadColumns() {
        // A failure that survives the retries is shown only through showLoadFailed.
        mModel.fetchPublisherList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(j.<List<ColumnPublisher>>a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ColumnPublisher>>(errorHandler) {
                    @Override
                    public void onNext(List<ColumnPublisher> columns) {
                        bindColumns(columns);
                    }

                    public void bindColumns(List<ColumnPublisher> columns) {
                        // The inner method of the same name shadows the presenter's private
                        // bindColumns, so the call needs PublisherListPresenter.this to reach the
                        // outer one.
                        PublisherListPresenter.this.bindColumns(columns);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so errorHandler never receives this error.
                        mRootView.showLoadFailed(t.getMessage());

                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void hideLoading() throws Exception {
        mRootView.D_();
    }

    /**
     * followOrUnfollow is the state before the tap: true (followed) unfollows, false follows. The view then gets the negated
     * flag along with position, both on success and on the two codes handled below.
     */
    public void toggleFollow(boolean followOrUnfollow, String publisherId, int publisherType, int position) {
        (followOrUnfollow ? mModel.fetchPublisherFollowers(publisherId, publisherType)
                    : mModel.fetchPublisherResources(publisherId, publisherType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoadingAgain(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAgain())
                .compose(j.<BaseJson>a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson result) {
                        onToggled(result);
                    }

                    // Ignores the result's contents. The row at position flips whether the request
                    // went to fetchPublisherFollowers (flag true) or to fetchPublisherResources
                    // (flag false).
                    public void onToggled(BaseJson result) {
                        mRootView.updateFollowState(!followOrUnfollow, position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Like loadColumns, this skips super.onError, so errorHandler is bypassed.
                        // Every error other than a BusinessException with code 2115 or 2116 shows
                        // its message through a_.
                        if (t instanceof BusinessException) {
                            BusinessException exception = (BusinessException) t;
                            if (exception.getErrorCode() == 2115 || exception.getErrorCode() == 2116) {
                                //这两个错误码也按切换成功处理
                                mRootView.updateFollowState(!followOrUnfollow, position);
                                return;
                            }
                        }
                        mRootView.a_(t.getMessage());
                    }
                });
    }

    /**
     * Called from doOnSubscribe and doFinally in toggleFollow. Both bodies are empty, so
     * toggleFollow calls neither z_ nor D_.
     */
    private static void showLoadingAgain(Disposable disposable) throws Exception {
    }

    private static void hideLoadingAgain() throws Exception {
    }


    /**
     * Columns with a null or empty resource list are skipped and give no title. Each kept column
     * yields a header row (templateType 1, column name) followed by its publishers. Each
     * publisher's intro is set to the column name, and its templateType alternates 2, 3, 2,
     * starting again for each column. Example: column A with 3 publishers and column B with none
     * give titles [A] and rows header A, p1 (2), p2 (3), p3 (2).
     */
    private void bindColumns(List<ColumnPublisher> columns) {
        List<String> columnTitles = new ArrayList<>();
        List<SimplePublisher> data = new ArrayList<>();
        for (ColumnPublisher column : columns) {
            if (column.getResources() == null || column.getResources().size() <= 0) {
                continue;
            }
            columnTitles.add(column.getResourceName());
            SimplePublisher columnTitle = new SimplePublisher();
            columnTitle.setResourceName(column.getResourceName());
            columnTitle.setTemplateType(1);
            data.add(columnTitle);
            boolean alt = false;
            for (SimplePublisher publisher : column.getResources()) {
                publisher.setIntro(column.getResourceName());
                publisher.setTemplateType(alt ? 3 : 2);
                alt = !alt;
                data.add(publisher);
            }
        }

        mRootView.showPublishers(columnTitles, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // errorHandler is cleared only after the base class teardown has run.
        this.errorHandler = null;
    }
}
