package com.galleza.backend;

/** lydingyue's paths for account, home and the main tabs; accounts and sessions are DyApi's. */
final class DyAccountApi {
    private DyAccountApi() {
    }

    static void register() {
    }
}
