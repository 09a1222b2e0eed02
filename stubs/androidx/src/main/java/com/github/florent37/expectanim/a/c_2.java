package com.github.florent37.expectanim.a;

/**
 * Stand-in for ExpectAnim's Expectations (obfuscated name as its callers use it).
 */
public final class c_2 {
    private c_2() {
    }

    /** Fully shown (visible). */
    public static Expectation h() {
        return new Expectation(1f);
    }

    /** Fully transparent (invisible). */
    public static Expectation i() {
        return new Expectation(0f);
    }
}
