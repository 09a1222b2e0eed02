package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation (support fragments): the type of fragments that SupportActivity
 * and SupportFragment load, show, hide and find.
 */
public interface ISupportFragment {
}
