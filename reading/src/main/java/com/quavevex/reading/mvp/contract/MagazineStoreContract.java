package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 报亭: the magazine store (the user's card, the banners, the newly updated magazines, the ranked
 * covers paged six at a time, the store's modules) and the magazine categories.
 */
public interface MagazineStoreContract {

    interface MagazineStoreView extends IView {
        Context getActivityContext();

        default void showUserInfo(boolean isLogin, boolean isVip, String avatarUrl, String loginType) {
        }

        default void showSliderData(List<SimpleResource> sliderResources) {
        }

        default void showUpdatedMagazines(List<SimpleResource> magazines) {
        }

        /** The covers of the first module, by their place on the card. */
        default void showRankCovers(Map<Integer, SimpleResource> covers, boolean isRank) {
        }

        <T extends BaseResource> void showModuleResources(List<T> list);

        default <T extends BaseResource> void showMoreResources(List<T> items) {
        }

        default void showLoadError(String errorMessage) {
        }
    }

    interface Model extends IModel {
        /** The store's modules. */
        Observable<List<ColumnResource>> fetchFirstColumns();

        /** The newly updated magazines. */
        Observable<List<SimpleResource>> fetchSimpleResources();

        /** The banners. */
        Observable<List<SimpleResource>> fetchTopResources();

        /** The categories. */
        Observable<List<ColumnResource>> fetchSecondColumns();
    }
}
