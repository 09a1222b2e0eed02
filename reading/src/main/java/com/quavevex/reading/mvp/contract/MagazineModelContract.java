/*
 * Declares the model for a magazine issue page, with its view nested inside. The model fetches the
 * issue and its publisher and toggles follow and favourite through paired add and remove calls. It
 * also reads and writes the Publisher row. The view receives the publisher header, the issue info,
 * the item list and the follow and favourite flags.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.magazine.MagazineResource;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * 杂志: a magazine issue with its publisher's header (kept in the database), its catalog, and
 * marking it a favourite or following its publisher.
 */
public interface MagazineModelContract extends IModel {
    Observable<MagazineResource> getMagazine(String resourceId);

    Observable<SimplePublisher> getPublisher(String resourceId, int resourceType);

    /**
     * All four follow and favourite calls take the same resource id and resource type pair and
     * return a raw BaseJson.
     */
    Observable<BaseJson> unfollowPublisher(String resourceId, int resourceType);

    Observable<BaseJson> followPublisher(String resourceId, int resourceType);

    Observable<BaseJson> removeFavorite(String resourceId, int resourceType);

    Observable<BaseJson> addFavorite(String resourceId, int resourceType);

    /**
     * loadPublisher is a Single and yields one row or an error. savePublisher and updatePublisher
     * return Maybe and may complete with no value.
     */
    Single<Publisher> loadPublisher(String resourceId);

    Maybe<Long> savePublisher(Publisher store);

    Maybe<Integer> updatePublisher(Publisher store);

    /** The page of the magazine issue. */
    interface MagazineViewContract extends IView {
        Context getContext();

        void showPublisherHeader(String imageUrl, int width, int height, String name, String mainColor);

        void showMagazineInfo(String coverUrl, String title, String summary, boolean favorite);

        /**
         * Accepts a list of any element type, so items of different kinds pass through one call.
         */
        void showResourceItems(List<?> items);

        void showLoadError(String message);

        void setFavorite(boolean favorite);

        void showPublisher(SimplePublisher publisher);

        void setFollowed(boolean followed);
    }
}
