package com.galleza.backend;

/** reading's paths for article groups, comments, publishers and search; users, sessions and the reply frame are ReadingApi's. */
final class ReadingGroupsApi {
    private ReadingGroupsApi() {
    }

    static void register() {
    }
}
