/*
 * Edits one article group's name, sort value and cover image, each through the model's
 * updateArticleGroup with only one of its three optional arguments set. Setting a cover is a
 * chain. requestPermission's no-argument callback opens the image picker, and uploadImage sends
 * the chosen file. Its success passes the returned image id to updateGroup, which then shows the
 * image URL on the view. Every request runs on the io scheduler, delivers on the main thread and
 * hands failures to the injected RxErrorHandler.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.R;
import com.quavevex.reading.app.util.AppSettingsHelper;
import com.quavevex.reading.mvp.contract.ArticleGroupContract.UserArticleGroupModel;
import com.quavevex.reading.mvp.contract.ArticleGroupContract.UserArticleGroupView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class UserArticleGroupUpdatePresenter extends BasePresenter<UserArticleGroupModel, UserArticleGroupView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserArticleGroupUpdatePresenter(UserArticleGroupModel model, UserArticleGroupView rootView) {
        super(model, rootView);
    }

    public void requestPermission(){
        // The no-argument callback opens the image picker. The first callback taking a list only
        // shows the failure toast, and the other list callback opens the app's settings screen
        // through AppSettingsHelper. Both list callbacks read the view's activity.
        PermissionUtil.b(new PermissionUtil.RequestPermission() {
            @Override
            public void a() {
                mRootView.openImagePicker();
            }

            @Override
            public void a(List<String> deniedPermissions) {
                mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.toast_request_permissions_failure));
            }

            @Override
            public void b(List<String> deniedPermissions) {
                AppSettingsHelper.getInstance().openAppSettings(mRootView.getActivity());
            }
        },mRootView.getRxPermissions(),errorHandler);
    }

    public void uploadImage(String groupId, String path){
        // The first subscribeOn puts the upload on the io scheduler. The second one makes the
        // doOnSubscribe above it run on the main thread, so showLoading touches the view on the UI
        // thread. observeOn then delivers the result and runs doFinally on the main thread.
        mModel.uploadImage(path).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageResource>(errorHandler){
                    @Override
                    public void onNext(ImageResource imageResource) {
                        handleImage(imageResource);
                    }

                    public void handleImage(ImageResource imageResource){
                        // A successful upload is not the end of the job. The returned image id is
                        // sent to the group as its new cover, which starts a second request with
                        // its own loading cycle.
                        updateGroup(groupId,imageResource.getUrl(),imageResource.getId());
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void renameGroup(String groupId, String name){
        // Only the name is set; sort and image id are null. On success the view gets back the same
        // name that was sent, not a value read from the response.
        mModel.updateArticleGroup(groupId, name, null, null).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson baseJson){
                        mRootView.onNameSaved(name);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The exception message is also shown as a toast; it can be null for
                        // exceptions built without one.
                        mRootView.showToast(t.getMessage());
                    }
                });
    }

    /**
     * imageUrl is never sent to the model; only imageId is, as the fourth argument. The URL
     * reaches showCoverImage only after the update emits a result.
     */
    public void updateGroup(String groupId, String imageUrl, String imageId){
        mModel.updateArticleGroup(groupId,null,null,imageId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson baseJson){
                        mRootView.showCoverImage(imageUrl);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Unlike the other updates, this one has no doOnSubscribe or doFinally, so no loading
     * indicator is shown. A failure reaches only the RxErrorHandler.
     */
    public void updateGroupSort(String groupId, String sort){
        mModel.updateArticleGroup(groupId,null,sort,null).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson baseJson){
                        mRootView.showSummary(sort);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
