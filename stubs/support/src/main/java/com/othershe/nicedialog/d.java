package com.othershe.nicedialog;

import android.view.View;

/**
 * Stand-in for NiceDialog: the dialog's view holder under the short name some callers use.
 */
public class d extends ViewHolder {
    public d(View view) {
        super(view);
    }
}
