package com.github.florent37.expectanim;

import android.view.View;

import com.github.florent37.expectanim.a.Expectation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExpectAnim (obfuscated names as its callers use them): views are expected to reach
 * a state (a(View) expect), then a() animates them there over b(duration) (start) or c() puts them
 * there at once (setNow); the listeners are told when it starts and ends.
 */
public class b_2 {
    private final List<ViewExpectation> expectations = new ArrayList<>();
    private com.github.florent37.expectanim.b.b_2 startListener;
    private com.github.florent37.expectanim.b.a_2 endListener;
    private long duration = 300;

    public b_2 a(com.github.florent37.expectanim.b.b_2 startListener) {
        this.startListener = startListener;
        return this;
    }

    public b_2 a(com.github.florent37.expectanim.b.a_2 endListener) {
        this.endListener = endListener;
        return this;
    }

    public ViewExpectation a(View view) {
        ViewExpectation expectation = new ViewExpectation(this, view);
        expectations.add(expectation);
        return expectation;
    }

    public b_2 b(long duration) {
        this.duration = duration;
        return this;
    }

    /** Animates the views to their expected state. */
    public void a() {
        if (startListener != null) {
            startListener.a(this);
        }
        if (expectations.isEmpty()) {
            finished();
            return;
        }
        int[] remaining = {expectations.size()};
        for (ViewExpectation expectation : expectations) {
            expectation.view.animate().alpha(targetAlpha(expectation)).setDuration(duration).withEndAction(() -> {
                if (--remaining[0] == 0) {
                    finished();
                }
            }).start();
        }
    }

    /** Puts the views in their expected state at once. */
    public void c() {
        for (ViewExpectation expectation : expectations) {
            expectation.view.setAlpha(targetAlpha(expectation));
        }
    }

    private void finished() {
        if (endListener != null) {
            endListener.a(this);
        }
    }

    private static float targetAlpha(ViewExpectation expectation) {
        float alpha = expectation.view.getAlpha();
        for (Expectation e : expectation.expectations) {
            alpha = e.getAlpha();
        }
        return alpha;
    }
}
