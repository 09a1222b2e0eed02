package com.zxy.tiny.b;

import android.graphics.Bitmap;

/**
 * Stand-in for Tiny (com.zxy.tiny), under the short names its callers use: told the result of a
 * bitmap compression, a(isSuccess, bitmap, error), on the main thread.
 */
public interface b_2 {
    void a(boolean isSuccess, Bitmap bitmap, Throwable t);
}
