package com.galleza.backend;

/** hulu's paths for wallet, payment, membership, settings, history and push; accounts, sessions and the reply frame are HuluApi's. */
final class HuluWalletApi {
    private HuluWalletApi() {
    }

    static void register() {
    }
}
