package com.github.florent37.expectanim;

import android.view.View;

import com.github.florent37.expectanim.a.Expectation;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ExpectAnim stand-in: what one view is expected to become (a: toBe), back to the
 * animation with m() (toAnimation).
 */
public final class ViewExpectation {
    private final b_2 animation;
    final View view;
    final List<Expectation> expectations = new ArrayList<>();

    ViewExpectation(b_2 animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    public ViewExpectation a(Expectation... expectations) {
        for (Expectation expectation : expectations) {
            this.expectations.add(expectation);
        }
        return this;
    }

    public b_2 m() {
        return animation;
    }
}
