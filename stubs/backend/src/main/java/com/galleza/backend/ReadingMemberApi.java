package com.galleza.backend;

/** reading's paths for membership, gift cards, orders, points and WeChat service tasks; users, sessions and the reply frame are ReadingApi's. */
final class ReadingMemberApi {
    private ReadingMemberApi() {
    }

    static void register() {
    }
}
