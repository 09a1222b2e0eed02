/*
 * Declares a platform Fragment subclass with no behaviour of its own.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.app.Fragment;

public class ChooseFragment extends Fragment {

}
