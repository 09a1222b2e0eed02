package com.github.florent37.expectanim.a;

/**
 * Part of the ExpectAnim stand-in: the state a view is expected to reach (its alpha).
 */
public final class Expectation {
    private final float alpha;

    Expectation(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
