/*
 * Lets the user write a comment and relay a cached share item. onCreate looks the item up by the
 * id extra and prefills the text from the content extra. send then issues a JSON PUT through
 * ApiClient. The sending flag and a reusable wait dialog cover the request while
 * RelayResponseListener handles the reply.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.cache.ShareListItemCache;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class RelayActivity extends BaseActivity {
    private View sendButton;
    private EditText editText;
    ShareListItem shareItem;
    Dialog progressDialog;
    boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relay);
        sendButton = findViewById(R.id.relay_send);
        editText = (EditText) findViewById(R.id.relay_edit);
        // The item comes from ShareListItemCache, keyed by the id extra passed in the intent.
        shareItem = ShareListItemCache.getInstance().getItemById(getIntent().getStringExtra("id"));
        editText.setText(getIntent().getStringExtra("content"));
        sendButton.setOnClickListener(new RelaySendClickListener(this));
    }

    final void send() {
        // sending is set just before the request, so further taps while waiting start nothing.
        if (!sending) {
            String comment = editText.getText().toString();
            StringEntity params = null;
            try {
                JSONObject object = new JSONObject();
                if (comment != null)
                    object.put("content", comment);
                // The body carries the inner share's id, while the URL ends with the list item's
                // own id.
                object.put("shareId", shareItem.getShare().getId());
                // The UTF-8 charset keeps non-ASCII comment text intact in the body.
                params = new StringEntity(object.toString(), "UTF-8");
                DebugLog.debugLog("请求参数", object.toString());
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sending = true;
            showProgressDialog();
            ApiClient.putWithContentType("http://api.example/api/relay/social/" + shareItem.getId(), params,
                    "application/json", new RelayResponseListener(this));
        }
    }

    /**
     * The dialog is created on first use and reused, so repeated sends show the same one.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = WaitDialogFactory.createWaitDialog(this, "", false);
        }
        progressDialog.show();
    }
}
