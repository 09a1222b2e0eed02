package com.galleza.hulu.lib.view.stack;

/** Brings a paging list to rest with one item in the middle. */
public class PagerSnapHelper extends android.support.v7.widget.PagerSnapHelper {
}
