/*
 * Static request builders, each returning an Observable over an OkGo GET or POST whose reply is
 * parsed by HLResponseConverter. Every builder creates an anonymous converter subclass, so the
 * converter can read the full reply type from its generic superclass. follow and unfollow share
 * followCall and differ only in the address they post to. cancelFollow and getResourceCategoryList
 * are aliases that build exactly the same requests as unfollow and getCategoryList. AccountApi
 * forwards its third-party log-in, user detail and store follow calls here.
 */
package com.galleza.hulu.common.okgo;

import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resourcev2.common.ResourceCategory;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

/** Account, follow and category calls of the magazine screens, as observables of the reply frame. */
public final class FollowApi {
    private FollowApi() {
    }

    public static Observable<HLResponse<DetailUser>> getUserDetail(String userId) {
        // A GET with userId as a query parameter; the result is read as a DetailUser, the same
        // type that log-in returns.
        return OkGo.<HLResponse<DetailUser>>get(ApiUrls.USER_DETAIL)
                .params("userId", userId)
                .converter(new HLResponseConverter<HLResponse<DetailUser>>() {
                })
                .adapt(new ObservableBody<HLResponse<DetailUser>>());
    }

    /** Log-in with a WeChat (type 1) or QQ account; the reply carries the token and user id. */
    public static Observable<HLResponse<DetailUser>> thirdPartyLogin(int type, String openId, String nickname,
                                                                     String avatar, String unionId) {
        // A POST with all five values sent as form parameters. The reply type matches login and
        // register, so the same handling of user id and token applies.
        return OkGo.<HLResponse<DetailUser>>post(ApiUrls.THIRD_PARTY_LOGIN)
                .params("type", type)
                .params("openId", openId)
                .params("nickname", nickname)
                .params("avatar", avatar)
                .params("unionId", unionId)
                .converter(new HLResponseConverter<HLResponse<DetailUser>>() {
                })
                .adapt(new ObservableBody<HLResponse<DetailUser>>());
    }

    /** Follows a store (publisher) or a resource. */
    public static Observable<HLResponse<Void>> follow(String id) {
        // Follows stores and resources alike through the one parameter name used by followCall.
        return followCall(ApiUrls.FOLLOW, id);
    }

    public static Observable<HLResponse<Void>> unfollow(String id) {
        return followCall(ApiUrls.UNFOLLOW, id);
    }

    public static Observable<HLResponse<Void>> cancelFollow(String id) {
        // Identical to unfollow; it sends the same request to the same address.
        return unfollow(id);
    }

    private static Observable<HLResponse<Void>> followCall(String url, String id) {
        // The result type is Void, so only the frame's code and message matter. A code other than
        // 0 makes the converter throw InvalidReqException instead of emitting a value.
        return OkGo.<HLResponse<Void>>post(url)
                .params("resourceId", id)
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>());
    }

    /** A page of the resources of a category. */
    public static Observable<HLResponse<ListResult<SimpleResource>>> getResourceList(String categoryId, int start, int take) {
        // categoryId, start and take go unchanged as query parameters; the result is a ListResult
        // of SimpleResource.
        return OkGo.<HLResponse<ListResult<SimpleResource>>>get(ApiUrls.CATEGORY_RESOURCES)
                .params("categoryId", categoryId)
                .params("start", start)
                .params("take", take)
                .converter(new HLResponseConverter<HLResponse<ListResult<SimpleResource>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<SimpleResource>>>());
    }

    /** A page of the sub-categories of a category, each with its first resources. */
    public static Observable<HLResponse<ListResult<ResourceCategory>>> getCategoryList(String categoryId, int start, int take) {
        // Same parameters as getResourceList but a different address, and the list elements are
        // ResourceCategory.
        return OkGo.<HLResponse<ListResult<ResourceCategory>>>get(ApiUrls.CATEGORY_LIST)
                .params("categoryId", categoryId)
                .params("start", start)
                .params("take", take)
                .converter(new HLResponseConverter<HLResponse<ListResult<ResourceCategory>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<ResourceCategory>>>());
    }

    public static Observable<HLResponse<ListResult<ResourceCategory>>> getResourceCategoryList(String categoryId, int start, int take) {
        // An alias that produces the same request as getCategoryList.
        return getCategoryList(categoryId, start, take);
    }
}
