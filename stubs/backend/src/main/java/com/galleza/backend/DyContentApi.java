package com.galleza.backend;

/** lydingyue's paths for magazines, articles, books, covers, verses and search; accounts and sessions are DyApi's. */
final class DyContentApi {
    private DyContentApi() {
    }

    static void register() {
    }
}
