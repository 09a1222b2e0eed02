package com.galleza.backend;

/** lydingyue's paths for the social feed, profiles, collections and messages; accounts and sessions are DyApi's. */
final class DySocialApi {
    private DySocialApi() {
    }

    static void register() {
    }
}
