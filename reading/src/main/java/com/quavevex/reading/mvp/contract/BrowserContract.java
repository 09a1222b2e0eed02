package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import io.reactivex.Observable;

/**
 * 浏览器: a web page of the program, whether it is one of the user's favourites, and the
 * favourite added or removed.
 */
public interface BrowserContract {

    interface BrowserView extends IView {
        Context getHostContext();

        /** The page to show, and whether it is a favourite. */
        void showUrl(String url, boolean favorite);

        /** The page's favourite state after a change (or the old state when the change failed). */
        void setFavorite(boolean favorite, String file);
    }

    interface BrowserContractModel extends IModel {
        Observable<SimpleUser> getUserInfo(String userId);

        Observable<BaseResource> getResource(String resourceLinkId);

        /** Adds the page to the favourites. */
        Observable<BaseJson> searchResources(String resourceLinkId, String searchValue);

        /** Removes the page from the favourites. */
        Observable<BaseJson> getResourceList(String userId);
    }
}
