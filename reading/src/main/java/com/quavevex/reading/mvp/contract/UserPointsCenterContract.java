/*
 * Declares the points centre: the model fetches the user by token, the points balance, the task
 * columns, and pages of orders chosen by pay type from an offset. The view shows the points, the
 * columns and the first page of orders, appends later pages, and ends load-more with complete, end
 * or fail. It also tracks refresh, loading and error states.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.model.entity.user.BasePoints;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;
import java.util.List;

/**
 * 积分: the user's points, the tasks that earn them, and the records of points earned and spent, paged.
 */
public interface UserPointsCenterContract {

    interface UserPointsView extends IView {
        default void appendOrders(List<BaseOrder> orders) {
        }

        default Context getActivityContext() {
            return null;
        }

        default Context getViewContext() {
            return null;
        }

        default void hideErrorState(String msg) {
        }

        default void hideRefresh() {
        }

        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        default void onLoadingEnd() {
        }

        default void onLoadingStart() {
        }

        default void refreshFragments() {
        }

        default void showColumns(List<ColumnResource> columns) {
        }

        default void showErrorState(String msg) {
        }

        default void showOrders(List<BaseOrder> orders) {
        }

        default void showPoints(BasePoints points) {
        }

        default void showRefresh() {
        }

        default void updatePointsInfo(boolean logged, SimpleUser user) {
        }

        default void updateUser(boolean hasAvatar, SimpleUser user) {
        }

        /**
         * The only member without a default, so every implementing view must supply a context,
         * while the other two context getters return null unless overridden.
         */
        Context getContext();
    }

    interface UserPointsModel extends IModel {
        Observable<SimpleUser> getUserInfo(String token);

        Observable<BasePoints> getPoints();

        Observable<List<ColumnResource>> getColumns();

        /**
         * payType chooses which records are listed and offset where the page starts, and the page
         * comes back wrapped in BaseResult.
         */
        Observable<BaseResult<BaseOrder>> getOrders(int payType, int offset);
    }
}
