package com.quavevex.reading.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.model.entity.resource.expand.DiscoverList;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;

import java.util.List;

import io.reactivex.Observable;

/**
 * 首页卡片: the discover cards, their next pages, the magazine card on top and the module list.
 */
public interface MainCardContract {

    interface MainCardView extends IView {
        FragmentActivity getSupportActivity();

        default void setDiscoverList(DiscoverList discoverList) {
        }

        default void showDiscoverList(List<Discover> discoverList) {
        }

        default void showEmptyIfNeeded() {
        }

        default void showRetry() {
        }

        default void showLoadError(String message) {
        }

        default void setLoadMoreAvailable() {
        }

        default void setLoadMoreUnavailable() {
        }

        default void showLoadMoreError(String message) {
        }

        /** The magazine on the top card; null hides it. */
        default void setMagazineResource(SimpleResource simpleResource) {
        }

        /** A first page of modules; views that show no module list ignore it. */
        default void setModules(List<ModuleResource> modules) {
        }

        /** A next page of modules; views that show no module list ignore it. */
        default void addModules(List<ModuleResource> modules) {
        }
    }

    interface Model extends IModel {
        Observable<List<ModuleResource>> fetchMainCard(String key, boolean forceRefresh);

        Observable<DiscoverList> fetchDiscoverList();

        Observable<List<Discover>> fetchDiscover(String id);

        Observable<SimpleResource> fetchFirstResource();
    }
}
