/*
 * Declares the websites screen: the model fetches website columns and saves or loads the user's
 * website publishers in the database, and the view shows the columns.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.List;

/**
 * 网站: the columns of websites, and the websites the user keeps (in the database).
 */
public interface WebsiteContract {

    interface WebsiteView extends IView {
        default Context getActivityContext() {
            return null;
        }

        default void showColumns(List<ColumnResource> columns) {
        }
    }

    interface MainWebsiteContractModel extends IModel {
        Observable<List<ColumnResource>> fetchColumns();

        /**
         * Returns a Maybe of Long, so a save yields at most one value or completes empty.
         */
        Maybe<Long> saveWebsitePublisher(UserWebsitePublisher publisher);

        Observable<List<UserWebsitePublisher>> loadWebsitePublishers();
    }
}
