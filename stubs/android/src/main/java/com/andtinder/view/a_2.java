/*
 * Stand-in for AndTinder's card stack adapter base, under the obfuscated name its callers use:
 * position 0 is the top card; getItem gives the card's model.
 */
package com.andtinder.view;

import android.widget.BaseAdapter;

public abstract class a_2 extends BaseAdapter {
}
