/*
 * String constants, each built by joining the host to either the action prefix or the v2 prefix
 * and then a path. They are compile-time constants, so callers hold copies of the values, and a
 * changed value reaches them only when they are recompiled. The v2 constants back the OkGo calls
 * in FollowApi and AccountApi.
 */
package com.galleza.hulu.common.okgo;

/**
 * The addresses of hulu's HTTP API. {@link #API} is the base of the action calls of
 * {@link com.network.api.ApiRequest} ({@code API + "folderlist"}); the others are the REST-style
 * paths that the screens call through OkGo. The host is pointed at this machine by the hosts
 * setting (stubs/backend/hosts).
 */
public final class ApiUrls {
    /**
     * Every other constant builds on this value; its trailing slash lets the prefixes be joined
     * without adding a separator.
     */
    public static final String HOST = "http://api.hulu.example/";
    /** Action calls: POST API + action name. */
    public static final String API = HOST + "api/";
    /**
     * Private: callers use only the full addresses built from it.
     */
    private static final String V2 = HOST + "v2/";

    // account
    public static final String LOGIN = V2 + "account/login";
    public static final String REGISTER = V2 + "account/register";
    /**
     * Posted to by FollowApi.thirdPartyLogin with type, openId, nickname, avatar and unionId.
     */
    public static final String THIRD_PARTY_LOGIN = V2 + "account/thirdPartyLogin";
    /**
     * Read with a GET and a userId parameter by FollowApi.getUserDetail.
     */
    public static final String USER_DETAIL = V2 + "user/detail";
    /**
     * Follow and unfollow both send the target id as resourceId, whether it is a store or a
     * resource.
     */
    public static final String FOLLOW = V2 + "user/follow";
    public static final String UNFOLLOW = V2 + "user/unfollow";
    public static final String CAPTCHA_LOGIN = V2 + "account/captchaLogin";
    public static final String IMAGE_CAPTCHA = V2 + "account/imageCaptcha";
    /**
     * Nested under the image captcha path, so the two must keep the same prefix.
     */
    public static final String IMAGE_CAPTCHA_VERIFY = V2 + "account/imageCaptcha/verify";
    public static final String FIND_PWD_VERIFY_CODE = V2 + "account/findPassword/verifyCode";
    public static final String RESET_PASSWORD = V2 + "account/resetPassword";
    public static final String SET_USERNAME = V2 + "account/username";
    public static final String BIND_MOBILE = V2 + "account/mobile";
    public static final String BIND_ACCOUNT = V2 + "account/bind";
    public static final String UNBIND_ACCOUNT = V2 + "account/unbind";
    public static final String BIND_SNS = V2 + "account/sns/bind";
    public static final String UNBIND_SNS = V2 + "account/sns/unbind";
    public static final String UPDATE_USER_INFO = V2 + "user/info";
    public static final String UPDATE_USER_IMAGE = V2 + "user/image";
    public static final String UPLOAD_IMAGE = V2 + "upload/image";
    public static final String HEART_BEAT = V2 + "user/heartBeat";
    public static final String FINISH_TASK = V2 + "user/task/finish";

    // the user's resources
    public static final String USER_RESOURCE_LIST = V2 + "user/resources";
    public static final String USER_BUY_RESOURCES = V2 + "user/resources/bought";
    public static final String MY_FOLLOW = V2 + "user/follows";
    public static final String HISTORY_ARTICLES = V2 + "user/history/articles";
    public static final String FAVORITE_ARTICLE_LIST = V2 + "user/favorite/articles";
    public static final String ADD_FAVORITE = V2 + "user/favorite/add";
    public static final String CANCEL_FAVORITE = V2 + "user/favorite/cancel";
    /**
     * An alias: the same address as ADD_FAVORITE under a second name, so the two never differ.
     */
    public static final String FAVORITE_ADD = ADD_FAVORITE;
    /**
     * An alias of CANCEL_FAVORITE, kept equal in the same way.
     */
    public static final String FAVORITE_DELETE = CANCEL_FAVORITE;

    // resources, magazines, stores
    public static final String SPLASH_AD = V2 + "ad/splash";
    public static final String CATEGORY_LIST = V2 + "category/list";
    /**
     * Used by FollowApi.getResourceList with categoryId, start and take.
     */
    public static final String CATEGORY_RESOURCES = V2 + "category/resources";
    /**
     * Used by AccountApi.getPageResources.
     */
    public static final String PAGE_RESOURCES = V2 + "page/resources";
    /**
     * A different path from RESOURCE_LIST on the next line ("resourceList" versus "resources"); do
     * not swap them.
     */
    public static final String LIST_URL = V2 + "resourceList";
    public static final String RESOURCE_LIST = V2 + "resources";
    public static final String RESOURCE_DETAIL = V2 + "resource";
    public static final String GET_MODULE_RESOURCES = V2 + "module/resources";
    /**
     * Ends with a slash, so an id can be appended as the last path segment; MAGAZINE_STORE and
     * STORE_INFO are built the same way.
     */
    public static final String ARTICLE_DETAIL = V2 + "article/";
    public static final String MAGAZINE_LIST = V2 + "magazines";
    public static final String MAGAZINE_STORE = V2 + "magazine/store/";
    public static final String PUBLISHER_LIST = V2 + "publishers";
    public static final String STORE_INFO = V2 + "store/";
    public static final String SEARCH_LABELS = V2 + "search/labels";
    public static final String DAILY_LIST = V2 + "daily";
    public static final String RECEIVE_RESOURCE = V2 + "resource/receive";
    public static final String MEMBER_RECEIVE = V2 + "member/receive";

    // money
    public static final String SERVICES = V2 + "pay/services";
    public static final String PAY_BUY = V2 + "pay/buy";
    public static final String INCOME_RECORDS = V2 + "income/records";
    public static final String CASH_INCOME_RECORDS = V2 + "income/cashRecords";
    public static final String TAKE_MONEY = V2 + "income/takeMoney";

    /**
     * Only constants; no instances.
     */
    private ApiUrls() {
    }
}
