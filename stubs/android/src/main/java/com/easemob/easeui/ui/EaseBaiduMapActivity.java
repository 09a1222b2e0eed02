/*
 * Stand-in for EaseUI's map location picker. The map service is not rebuilt, so no location is
 * picked: the screen closes without a result.
 */
package com.easemob.easeui.ui;

import android.app.Activity;
import android.os.Bundle;

public class EaseBaiduMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
