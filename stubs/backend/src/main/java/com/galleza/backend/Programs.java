package com.galleza.backend;

/** The programs whose paths the backend stand-in serves; each registers its own. */
final class Programs {
    private Programs() {
    }

    static void registerAll() {
        DyApi.register();
        HuluApi.register();
        ReadingApi.register();
    }
}
