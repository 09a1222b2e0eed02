package me.yokeyword.fragmentation;

/**
 * Part of the Fragmentation stand-in: starts the next fragment with custom animations
 * (a(enter, exit, popEnter, popExit), then b(to) starts it).
 */
public final class ExtraTransaction {
    private final h from;
    private int[] animations;

    ExtraTransaction(h from) {
        this.from = from;
    }

    public ExtraTransaction a(int enter, int exit, int popEnter, int popExit) {
        animations = new int[]{enter, exit, popEnter, popExit};
        return this;
    }

    public void b(e toFragment) {
        Stack.start(from.getParentFragmentManager(), from, toFragment, animations);
    }
}
