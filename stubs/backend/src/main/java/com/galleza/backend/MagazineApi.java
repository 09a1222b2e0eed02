package com.galleza.backend;

/** The magazine part of hulu: daily paper, magazine home, store, reader, favourites and income; accounts, sessions and the reply frame are HuluApi's. */
final class MagazineApi {
    private MagazineApi() {
    }

    static void register() {
    }
}
