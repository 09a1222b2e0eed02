/*
 * Presenter for the website screen. saveWebsite checks one website and stores it as a user
 * publisher in the background. loadWebsites zips the fetched columns with the saved publishers,
 * puts the saved ones first as an extra column, and hands the list to the view. Only loadWebsites
 * reports to the view, through z_, D_ and a_. errorHandler is field-injected and cleared in
 * onDestroy.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.WebsiteContract;
import com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class MainWebsitePresenter extends BasePresenter<WebsiteContract.MainWebsiteContractModel, WebsiteContract.WebsiteView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public MainWebsitePresenter(WebsiteContract.MainWebsiteContractModel model, WebsiteContract.WebsiteView view) {
        super(model, view);
    }

    /**
     * Returns without saving if website is null or if its id, name or site is empty. Nothing is
     * reported to the view in that case.
     */
    public void saveWebsite(SimpleResource website) {
        if (website == null || TextUtils.isEmpty(website.getResourceId()) || TextUtils.isEmpty(website.getResourceName()) || TextUtils.isEmpty(website.getWebSite())) {
            return;
        }
        UserWebsitePublisher publisher = UserWebsitePublisher.makePublisher(website);
        // Both subscribeOn and observeOn use IO, so the saved row id arrives off the main thread.
        // The success callback ignores the id, errors are only printed, and this chain updates no
        // view and has no lifecycle compose step.
        mModel
                .saveWebsitePublisher(publisher)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long id) throws Exception {
                        onSaved(id);
                    }

                    public void onSaved(Long id) throws Exception {
                    }
                }, throwable -> throwable.printStackTrace());

    }

    public void loadWebsites() {

        final Observable<List<UserWebsitePublisher>>
                savings = mModel.loadWebsitePublishers();

        // zip emits once both the fetched columns and the saved publishers have emitted, pairing
        // them in order. An error from either source fails the whole zip, and that error then
        // reaches retryWhen with RetryWithDelay2.
        Observable
                .zip(mModel.fetchColumns(), savings, new BiFunction<List<ColumnResource>, List<UserWebsitePublisher>, List<ColumnResource>>() {
                    @Override
                    public List<ColumnResource> apply(List<ColumnResource> resources, List<UserWebsitePublisher> savedList) throws Exception {
                        return mergeColumns(resources, savedList);
                    }

                    public List<ColumnResource> mergeColumns(List<ColumnResource> columns, List<UserWebsitePublisher> publishers) throws Exception {
                        // A null column list becomes an empty one, so the saved column can still
                        // be added.
                        if (columns == null) {
                            columns = new ArrayList<>();
                        }
                        //添加自定义分类
                        if (publishers != null && publishers.size() > 0) {
                            ColumnResource columnResource = new ColumnResource();
                            columnResource.setResourceName("常用");
                            List<SimpleResource> resourcesP = new ArrayList<>();

                            columnResource.setResources(resourcesP);
                            for (UserWebsitePublisher publisher : publishers) {
                                resourcesP.add(publisher.getSimpleResource());
                            }
                            columns.add(0, columnResource);
                        }
                        return columns;
                    }
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(j.<List<ColumnResource>>a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ColumnResource>>(errorHandler) {
                    @Override
                    public void onNext(List<ColumnResource> columns) {
                        showWebsites(columns);
                    }

                    public void showWebsites(List<ColumnResource> columns) {
                        mRootView.showColumns(columns);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to errorHandler before the message goes
                        // to the view through a_.
                        super.onError(t);
                        mRootView.a_(t.getMessage());
                    }
                });
    }

    /**
     * Both helpers only forward to the view, to z_ and D_, and ignore the disposable.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void hideLoading() throws Exception {
        mRootView.D_();
    }

    @Override
    public void onDestroy() {
        // errorHandler is cleared only after the base class teardown has run.
        super.onDestroy();
        this.errorHandler = null;
    }
}
