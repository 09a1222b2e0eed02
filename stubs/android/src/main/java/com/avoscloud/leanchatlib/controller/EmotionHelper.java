/*
 * Stand-in for LeanChat's emotion text: LeanChat's emotion pictures are not part of this build,
 * so emotion codes stay as the text they are.
 */
package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.text.SpannableString;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class EmotionHelper {
    public static CharSequence replace(Context context, String text, ImageSize size) {
        return new SpannableString(text != null ? text : "");
    }
}
