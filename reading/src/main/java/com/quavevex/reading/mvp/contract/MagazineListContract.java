/*
 * Declares the MVP pair for a paged magazine list. The model returns a BaseResult of
 * SimpleResource per page, either for a module key or for the default or full lists. The view
 * replaces the list through showResources or adds to it through appendResources, then reports that
 * load-more completed, ended or failed.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

import io.reactivex.Observable;

/**
 * 杂志列表: the magazines of a module, or all of them, paged.
 */
public interface MagazineListContract {

    interface MagazineListView extends IView {
        Context getActivityContext();

        void showResources(List<SimpleResource> resources);

        void appendResources(List<SimpleResource> resources);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();
    }

    interface Model extends IModel {
        Observable<BaseResult<SimpleResource>> fetchMagazineList(String key, int page);

        Observable<BaseResult<SimpleResource>> fetchDefaultMagazines(int page);

        Observable<BaseResult<SimpleResource>> fetchMagazines(int page);
    }
}
