package com.galleza.backend;

/** reading's paths for log-in, my library, the user centre, the browser, sharing and push; users, sessions and the reply frame are ReadingApi's. */
final class ReadingUserApi {
    private ReadingUserApi() {
    }

    static void register() {
    }
}
