/*
 * Loads an article's tags from the model and saves an edited tag list back, reporting results to
 * the tag edit view. loadTags turns the fetched resources into a reversed list of names for
 * showTags. saveArticleTags wraps the article id and names in one request object and answers
 * through onTagsSaved or onSaveFailed. Both requests are retried through RetryWithDelay2 and
 * composed with the view and FragmentEvent.STOP, and the injected error handler is cleared in
 * onDestroy.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditModel;
import com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.request.ArticleTagEditParm;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class UserArticleTagEditPresenter extends BasePresenter<UserArticleTagEditModel, UserArticleTagEditView> {
    /**
     * Set by field injection after construction. Subscribers built in loadTags and saveArticleTags
     * both receive it, but only the loadTags subscriber passes its errors on to it.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserArticleTagEditPresenter(UserArticleTagEditModel model, UserArticleTagEditView rootView) {
        super(model, rootView);
    }

    /**
     * No loading indicator is shown, and the view gets no failure callback, so on an error the
     * view receives no call at all.
     */
    public void loadTags(String articleId){
        mModel.getArticleTags(articleId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3,2))
                .map(new Function<List<BaseResource>, List<String>>() {
                    @Override
                    public List<String> apply(List<BaseResource> baseResources) throws Exception {
                        return toNames(baseResources);
                    }
                    // Maps resources to their names and then reverses the list, so the view gets
                    // the server order backwards; for example [a, b, c] is shown as c, b, a. An
                    // empty list stays empty.
                    public List<String> toNames(List<BaseResource> baseResources) throws  Exception{
                        List<String> names = new ArrayList<>();
                        // A null list from the model would throw NullPointerException here, which
                        // ends the stream in onError; because map sits below retryWhen, that error
                        // is not retried.
                        for (BaseResource res:baseResources ) {
                            names.add(res.getResourceName());
                        }
                        Collections.reverse(names);
                        return  names;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<String>>(errorHandler) {
                    @Override
                    public void onNext(List<String> tags) {
                        handleTags(tags);
                    }


                    public void handleTags(List<String> tags){
                        // The list arrives already reversed by toNames, so the view needs no
                        // reordering of its own.
                        mRootView.showTags(tags);
                    }

                    // Load failures are passed on to the global error handler.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Sends the whole edited tag list for the article in one request.
     */
    public void saveArticleTags(String articleId, List<String> tags){
        // The tag list is passed on as given, so an empty list is sent as is rather than skipped.
        ArticleTagEditParm parm = new ArticleTagEditParm();
        parm.setArticleId(articleId);
        parm.setNames(tags);
        // retryWhen sits above doOnSubscribe, so retries resubscribe only the model request: the
        // loader is shown once and hidden once by doFinally, whether the save succeeds, fails
        // after its retries or is disposed.
        mModel.updateArticleTags(parm).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3,2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler){
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson baseJson){
                        // The BaseJson content is not inspected, so any response the model emits
                        // counts as a successful save.
                        mRootView.onTagsSaved();
                    }
                    // super.onError is not called, so save failures bypass the error handler and
                    // are reported only through the view.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.onSaveFailed(t.getMessage());
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; subscribers built earlier keep their own reference to the
        // handler.
        this.errorHandler = null;
    }
}
