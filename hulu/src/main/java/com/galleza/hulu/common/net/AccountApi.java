/*
 * Static calls that each build an OkGo request and adapt it into an RxJava Observable of the reply
 * frame, as parsed by HLResponseConverter. Log-in, sign-up and page-resource requests are built
 * here. Third-party log-in, user detail, follow and unfollow delegate to FollowApi, so both
 * classes hit the same endpoints with the same parameters. A frame whose code is not 0 makes the
 * converter throw InvalidReqException instead of producing a value.
 */
package com.galleza.hulu.common.net;

import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.HomeEntity;
import com.galleza.hulu.entity.common.ListResult;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

/** Log-in, sign-up and store-follow calls of hulu's screens, as observables of the reply frame. */
public final class AccountApi {
    /**
     * Only static methods; no instances.
     */
    private AccountApi() {
    }

    /** Log-in with phone and password; the reply carries the token and user id. */
    public static Observable<HLResponse<DetailUser>> login(String phone, String password) {
        // The empty braces create an anonymous subclass, and that subclass is what keeps the full
        // reply type. Without it, HLResponseConverter falls back to Object and the frame is not
        // read as an HLResponse.
        return OkGo.<HLResponse<DetailUser>>post(ApiUrls.LOGIN)
                .params("phone", phone)
                .params("password", password)
                .converter(new HLResponseConverter<HLResponse<DetailUser>>() {
                })
                .adapt(new ObservableBody<HLResponse<DetailUser>>());
    }

    /** Sign-up with phone, SMS code and password; the reply carries the token and user id. */
    public static Observable<HLResponse<DetailUser>> register(String phone, String code, String password) {
        // Phone, SMS code and password go out as form parameters of a POST.
        return OkGo.<HLResponse<DetailUser>>post(ApiUrls.REGISTER)
                .params("phone", phone)
                .params("code", code)
                .params("password", password)
                .converter(new HLResponseConverter<HLResponse<DetailUser>>() {
                })
                .adapt(new ObservableBody<HLResponse<DetailUser>>());
    }

    public static Observable<HLResponse<DetailUser>> thirdPartyLogin(int type, String openId, String nickname,
                                                                     String avatar, String unionId) {
        // Same request as FollowApi.thirdPartyLogin.
        return FollowApi.thirdPartyLogin(type, openId, nickname, avatar, unionId);
    }

    public static Observable<HLResponse<DetailUser>> getUserDetail(String userId) {
        // Same request as FollowApi.getUserDetail.
        return FollowApi.getUserDetail(userId);
    }

    public static Observable<HLResponse<Void>> followStore(String storeId) {
        // FollowApi sends the store id as the resourceId parameter to the shared follow endpoint.
        return FollowApi.follow(storeId);
    }

    public static Observable<HLResponse<Void>> unfollowStore(String storeId) {
        // Posts to the unfollow endpoint with the same resourceId parameter as followStore.
        return FollowApi.unfollow(storeId);
    }

    /** A page of the modules of a mall page. */
    public static Observable<HLResponse<ListResult<HomeEntity>>> getPageResources(String pageId, int start, int take) {
        // A GET to PAGE_RESOURCES; pageId, start and take are passed unchanged as query
        // parameters, and the reply is read as a list of HomeEntity.
        return OkGo.<HLResponse<ListResult<HomeEntity>>>get(ApiUrls.PAGE_RESOURCES)
                .params("pageId", pageId)
                .params("start", start)
                .params("take", take)
                .converter(new HLResponseConverter<HLResponse<ListResult<HomeEntity>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<HomeEntity>>>());
    }
}
