package com.galleza.backend;

/** reading's paths for the reader, listening, magazines and books; users, sessions and the reply frame are ReadingApi's. */
final class ReadingReaderApi {
    private ReadingReaderApi() {
    }

    static void register() {
    }
}
