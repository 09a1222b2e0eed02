package com.google.android.flexbox;

/** Stand-in for flexbox-layout's FlexDirection (support flavour, see {@link FlexboxLayoutManager}). */
public @interface FlexDirection {
    int ROW = 0;
}
