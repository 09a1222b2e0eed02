/*
 * Declares the member centre: the model fetches the user, the member service goods, banner
 * resources, modules and the member details for a user and goods id. The view shows banners,
 * goods, module items, a service description, refresh state and the user with a login flag. A
 * purchase outcome arrives through one callback with its success flag, message, consume flag and
 * purchase token.
 */
package com.quavevex.reading.mvp.contract;

import android.view.View;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;
import java.util.List;

/**
 * 会员: the member centre (banners, modules) and buying membership (the goods, and Huawei's in-app purchase checked).
 */
public interface UserContract {

    interface ContractView extends IView {
        default void handlePurchaseResult(boolean success, String message, boolean consumeFlag, String purchaseToken) {
        }

        default void hideRefreshing() {
        }


        default void showBanners(List<SimpleResource> banners) {
        }

        default void showGoods(List<MemberServiceGoods> goodsList) {
        }

        /**
         * Takes ModuleResourceItem while getModules emits ModuleResource, so the modules are
         * turned into items before they reach the view.
         */
        default void showModules(List<ModuleResourceItem> modules) {
        }

        default void showRefreshing() {
        }

        default void showServiceDescription(String description) {
        }

        default void updateUserInfo(boolean isLoggedIn, SimpleUser user) {
        }
    }

    interface UserMemberCenterContract extends IModel {
        Observable<SimpleUser> getUser(String userId);

        Observable<List<MemberServiceGoods>> getMemberServiceGoods();

        Observable<List<SimpleResource>> getResources();

        Observable<List<ModuleResource>> getModules();

        /**
         * Returns a raw BaseJson, so the caller unpacks the member details itself.
         */
        Observable<BaseJson> getMemberDetails(String userId, String goodsId);
    }
}
