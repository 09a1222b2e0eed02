/*
 * Stand-in for EaseUI's emoji text: EaseUI's emoji pictures are not part of this build, so emoji
 * codes stay as the text they are.
 */
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
