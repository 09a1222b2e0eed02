/*
 * Declares the MVP pair for a module's resource list, such as a magazine ranking. The model
 * returns one BaseResult of SimpleResource per cid and page. The view shows a list, appends
 * further pages, and reports load-more, error and retry states.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import io.reactivex.Observable;
import java.util.List;

/**
 * 排行与模块列表: the resources of a module (a magazine ranking), paged.
 */
public interface MagazineRankContract {

    /**
     * Every member is an empty default and getHostContext returns null, so a view overrides only
     * the callbacks it uses.
     */
    interface ResourceListView extends IView {
        default void appendResources(List<SimpleResource> data) {
        }

        default Context getHostContext() {
            return null;
        }

        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        default void onRetry() {
        }

        default void reloadData() {
        }

        default void showError(String message) {
        }

        default void showResources(List<SimpleResource> data) {
        }
    }

    interface ModuleResourceListContractModel extends IModel {
        Observable<BaseResult<SimpleResource>> fetchModuleResources(String cid, int page);
    }
}
