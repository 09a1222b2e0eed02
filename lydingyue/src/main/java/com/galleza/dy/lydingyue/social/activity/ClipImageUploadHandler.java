package com.galleza.dy.lydingyue.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.galleza.dy.lydingyue.util.MyApp;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Hands the updated user (avatar, background) or collection (cover) back to the screen that
 * asked for the crop; a failed upload lets the user try again.
 */
class ClipImageUploadHandler extends AsyncHttpResponseHandler {
    final ClipImageActivity activity;

    ClipImageUploadHandler(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String key = activity.urlIndex == ClipImageActivity.TYPE_COVER_IMAGE
                ? EditFSSActivity.EXTRA_FSS_STRING : EditPersonalDataActivity.USER_STRING_KEY;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(key, new String(responseBody)));
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.okButton.setSelected(false);
        activity.okButton.setText("确定");
        Toast.makeText(MyApp.getInstance(), "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
