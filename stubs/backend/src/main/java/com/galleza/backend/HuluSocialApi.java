package com.galleza.backend;

/** hulu's paths for folders, user pages, follows, search, stores, messages and Weex pages; accounts, sessions and the reply frame are HuluApi's. */
final class HuluSocialApi {
    private HuluSocialApi() {
    }

    static void register() {
    }
}
