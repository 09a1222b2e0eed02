package com.galleza.backend;

/** lydingyue's paths for membership, orders, points, sharing and web pages; accounts and sessions are DyApi's. */
final class DyPayApi {
    private DyPayApi() {
    }

    static void register() {
    }
}
