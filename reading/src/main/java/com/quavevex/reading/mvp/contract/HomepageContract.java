/*
 * Declares the MVP pair for the recommended homepage. The model yields ModuleResource lists for a
 * timestamp. The view takes ModuleResourceItem lists, either replacing or appending them, plus
 * empty, load-more end and failure states.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import io.reactivex.Observable;
import java.util.List;

/**
 * 推荐 (the recommended page): the homepage modules, paged, fresh or from the cache.
 */
public interface HomepageContract {

    /**
     * Every member has an empty default and getHostContext returns null, so an implementer
     * overrides only what it shows.
     */
    interface HomepageView extends IView {
        default void appendData(List<ModuleResourceItem> data) {
        }

        default void finishLoadMore() {
        }

        default Context getHostContext() {
            return null;
        }

        default void setData(List<ModuleResourceItem> data) {
        }

        default void showEmptyView() {
        }

        default void showLoadMoreEnd() {
        }

        default void showLoadMoreFail() {
        }
    }

    interface HomepageModel extends IModel {
        Observable<List<ModuleResource>> fetchHomepage(String timestamp, boolean update);

        Observable<List<ModuleResource>> fetchHomepageFresh(String timestamp, boolean update);
    }
}
