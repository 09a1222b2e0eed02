package com.galleza.backend;

/** hulu's paths for discover, articles, magazines, columns, audio and downloads; accounts, sessions and the reply frame are HuluApi's. */
final class HuluContentApi {
    private HuluContentApi() {
    }

    static void register() {
    }
}
