/*
 * Splits editing an article group into a view and a model. The view's hooks default to doing
 * nothing or returning null, so a page overrides only what it uses. Only getActivity is left
 * abstract. The model returns RxJava Observables for uploading an image and for saving the group's
 * name, description and cover.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;

/**
 * 专刊资料: an article group's name, cover (uploaded) and summary changed.
 */
public interface ArticleGroupContract {

    interface UserArticleGroupView extends IView {
        /**
         * The defaults return null, so any caller of getHostActivity, getRxPermissions or
         * getViewContext must handle null unless the page overrides them.
         */
        default FragmentActivity getHostActivity() {
            return null;
        }

        default RxPermissions getRxPermissions() {
            return null;
        }

        default Context getViewContext() {
            return null;
        }

        default void onNameSaved(String resourceName) {
        }

        default void openImagePicker() {
        }

        default void showCoverImage(String coverImage) {
        }

        default void showSummary(String summary) {
        }

        default void showToast(String toast) {
        }

        /**
         * Fragment already declares a matching getActivity returning FragmentActivity, so a
         * Fragment implementing this view satisfies the method without writing it.
         */
        androidx.fragment.app.FragmentActivity getActivity();
    }

    interface UserArticleGroupModel extends IModel {
        Observable<ImageResource> uploadImage(String path);

        /**
         * The group is sent with its id along with the name, description and cover as strings, and
         * the result comes back as a plain BaseJson.
         */
        Observable<com.quavevex.reading.mvp.model.entity.base.BaseJson> updateArticleGroup(String groupId, String name, String desc, String cover);
    }
}
