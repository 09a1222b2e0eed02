/*
 * Hosts a BridgeWebView that loads a bundled HTML page and trades messages with its JavaScript in
 * both directions through the jsbridge library. initView does all the wiring. It sets a default
 * handler for unnamed messages and a chrome client that captures file-chooser callbacks. It also
 * registers a Java handler the page can call, makes a first call into a JavaScript handler with a
 * Person serialized by Gson, and sends a plain message. A file request from the page parks its
 * callback in a field and opens the system image picker, and onActivityResult later hands the
 * picked Uri back and clears the field.
 */
package com.quavevex.magazine.reader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;

public class TestJsbridgeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Starts the activity with a bare Intent and no extras, so callers pass nothing but a Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TestJsbridgeActivity.class));
    }

    BridgeWebView webView;
    Button button;
    /**
     * Pending chooser callbacks: the single-Uri one comes from the openFileChooser overloads and
     * the array one from onShowFileChooser. Each is answered and cleared in onActivityResult.
     */
    ValueCallback<Uri> fileCallback;
    ValueCallback<Uri[]> filePathCallback;
    private final String TAG = "MainActivity";
    /**
     * Request code shared by pickImage and onActivityResult so the picker's result can be
     * recognised.
     */
    int requestCode = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (BridgeWebView) findViewById(R.id.webView);

        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        // DefaultHandler receives messages that the page sends without naming a handler.
        webView.setDefaultHandler(new DefaultHandler());

        webView.setWebChromeClient(new WebChromeClient() {

            // All three overloads funnel into the one-argument form, which ignores the accept type
            // and capture hints.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                pickImage();
            }

            // Returning true tells WebView that the app has taken the request and will call
            // filePathCallback itself.
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Qualified with the outer class because the parameter shadows the field of the
                // same name.
                TestJsbridgeActivity.this.filePathCallback = filePathCallback;
                pickImage();
                return true;
            }
        });

        webView.loadUrl("file:///android_asset/jsbridge.html");

        // Handler the page can call by name: it logs the incoming data and replies with a fixed
        // string through the given callback.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                function.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }

        });

        // Gson turns this into nested JSON with a name and a school object; remark is left out
        // because Gson skips null fields by default.
        Person p = new Person();
        School s = new School();
        s.name = "SDU";
        p.school = s;
        p.name = "张三";

        webView.callHandler("functionInJs", new Gson().toJson(p), new CallBackFunction() {

            @Override
            public void onCallBack(String data) {

            }

        });

        // Unlike callHandler, send names no handler, so the page's default handler receives it.
        webView.send("hello");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_jsbridge;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Accepts any image type; the result returns to onActivityResult under requestCode.
     */
    public void pickImage() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == this.requestCode) {
            if (null == fileCallback && null == filePathCallback) return;
            // The result is null when the user backs out (the result is not RESULT_OK) or when no
            // intent comes back.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (filePathCallback != null) {
                // A null result reaches the array callback as null, not as an empty array.
                filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                filePathCallback = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
            }
            // Cleared after delivery so a later picker result cannot answer the same request
            // twice.
            fileCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the one bound button triggers the call; its reply from the page is logged.
        if (button.equals(v)) {
            webView.callHandler("functionInJs", "data from Java", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    Log.i(TAG, "reponse data from js " + data);
                }

            });
        }
    }


    /**
     * Plain field holders for Gson; the field names become the JSON keys.
     */
    static class Person {
        String name;
        School school;
        String remark;
    }

    static class School {
        String name;
    }

}
