/*
 * Uploads one local picture file as a multipart form to the image upload address and reports the
 * stored picture or an error. upload builds the request and enqueues it on OkGo's shared OkHttp
 * client. The reply's JSON frame is read on OkHttp's background thread, and every outcome is
 * routed through post, which hands it to the callback on the main thread.
 */
package com.galleza.hulu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.entity.common.CoverImage;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads a picture file; the server answers with the stored picture (id and address). */
public final class ImageUploader {
    /**
     * Main-looper handler. OkHttp runs enqueue callbacks on a background thread, so results are
     * delivered through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageUploader() {
    }

    /** Sends the file as the form field {@code field}; the callback runs on the main thread. */
    public static void upload(Context context, String path, String field, final UploadCallback callback) {
        File file = new File(path);
        // The part is always labelled image/jpeg, whatever the file's real format, and carries the
        // file's name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(field, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(ApiUrls.UPLOAD_IMAGE).post(body).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures map to NETWORK_ERROR.
                post(callback, null, new ErrorMessage(ErrorMessage.NETWORK_ERROR, "图片上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject frame = null;
                // A failure while reading the body counts as a network error and returns at once.
                // A parse failure leaves frame null and falls through to the PARSE_ERROR branch.
                try {
                    frame = JSON.parseObject(response.body() == null ? "" : response.body().string());
                } catch (IOException e) {
                    post(callback, null, new ErrorMessage(ErrorMessage.NETWORK_ERROR, "图片上传失败"));
                    return;
                } catch (RuntimeException e) {
                    // an unreadable reply is a failed upload
                }
                if (frame == null) {
                    post(callback, null, new ErrorMessage(ErrorMessage.PARSE_ERROR, "图片上传失败"));
                } else if (frame.getIntValue("code") != 0) {
                    post(callback, null, new ErrorMessage(frame.getIntValue("code"), frame.getString("message")));
                } else {
                    JSONObject result = frame.getJSONObject("result");
                    // A success frame without a result object still reports success, with a null
                    // image.
                    post(callback, result == null ? null : result.toJavaObject(CoverImage.class), null);
                }
            }
        });
    }

    private static void post(final UploadCallback callback, final CoverImage image, final ErrorMessage error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A null error selects onSuccess, so a success may carry a null image.
                if (error == null) {
                    callback.onSuccess(image);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    /** Told how an upload ended. */
    public abstract static class UploadCallback {
        public abstract void onSuccess(CoverImage image);

        /**
         * onError forwards to onFailure, so a subclass may override either one. With neither
         * overridden, an error is dropped silently.
         */
        public void onError(ErrorMessage error) {
            onFailure(error);
        }

        public void onFailure(ErrorMessage error) {
        }
    }
}
