package com.galleza.backend;

/** hulu's paths for log-in, sign-up, labels, account settings; accounts, sessions and the reply frame are HuluApi's. */
final class HuluAccountApi {
    private HuluAccountApi() {
    }

    static void register() {
    }
}
