package com.galleza.hulu.common.http;

import com.galleza.hulu.common.okgo.ApiUrls;

/** Addresses of the home screen. */
public final class Urls {
    /** The discover page: ads, banners, the user's follows and the first home modules. */
    public static final String HOME_FIND = ApiUrls.HOST + "v2/home/find";
    /** Further home modules, a page at a time. */
    public static final String HOME_MODULES = ApiUrls.HOST + "v2/home/modules";

    private Urls() {
    }
}
