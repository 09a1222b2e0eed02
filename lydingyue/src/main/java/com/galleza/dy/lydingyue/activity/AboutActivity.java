/*
 * Shows the about screen and fills its version label with a fixed label followed by the app's
 * version name; close ends the activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.util.AppUtils;

/**
 * 名称：关于<br>
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSwipeBack();

        // The lookup has to come after setContentView, since before it the layout holding this
        // view is not attached and the lookup finds nothing.
        TextView textView = (TextView) this.findViewById(R.id.about_version_name);
        textView.setText("当前版本 " + AppUtils.getVersionName());
    }

    @Override
    public void close(View v) {
        this.finish();
    }
}
