/*
 * Sends a diary, made of text and optional images, in the background and reports progress and
 * state to registered listeners. A client calls SendBinder.send. Images are first compressed to
 * JPEG, then the diary is cached under "waitSendDiary" and startSending uploads each image that
 * has no objectId, counting successes and failures. Once the last image is uploaded, publishDiary
 * posts the content and the image object ids. An unfinished diary is cached in onDestroy and
 * restarted in onCreate when its owner is still logged in. pause, resume and cancel change
 * sendState, which the upload callbacks check before they report progress or publish.
 */
package com.galleza.hulu.diary.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.diary.WaitSendDiary;
import com.galleza.hulu.entity.diary.WaitSendImage;
import com.galleza.hulu.lib.cache.CacheStore;
import com.zxy.tiny.c;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SendDiaryService extends Service {

    public static final String TAG = "SendDiaryService";

    /**
     * Registered through SendBinder.addListener; each notify method calls every registered
     * listener in list order.
     */
    public interface SendProgressListener {

        void onProgress(int progress);

        void onStateChanged(SendState state);
    }

    /**
     * SUCCESS and CANCEL are reported to listeners, then the field falls back to LEISURE without a
     * further notification.
     */
    public enum SendState {
        LEISURE, SUCCESS, SENDING, CANCEL, PAUSE, FAIL
    }

    private SendBinder binder = new SendBinder();

    private List<SendProgressListener> listeners = new ArrayList<>();

    private CacheStore cacheStore;

    /**
     * Null when nothing is being sent; onDestroy writes it to the cache while it is unfinished.
     */
    private WaitSendDiary pendingDiary;

    private SendState sendState = SendState.LEISURE;

    /**
     * Together with compressedCount, this blocks send while compression is running; a compression
     * failure sets it to 0 to lift that block.
     */
    private int totalImages;

    private int compressedCount;

    // image uploads plus the final publish request
    private int totalTasks;

    /**
     * Also counts images that kept an objectId from an earlier run, not only uploads finished in
     * this run.
     */
    private int uploadedCount;

    private int failedCount;

    /**
     * Last value sent to listeners, 0 to 100.
     */
    private int progress;

    @Override
    public void onCreate() {
        super.onCreate();
        cacheStore = CacheStore.get(this);
        pendingDiary = (WaitSendDiary) cacheStore.getAsObject("waitSendDiary");
        // Sending restarts only for an unfinished diary owned by the logged-in user; otherwise the
        // cache entry is dropped.
        if (UserManager.getInstance().isLoggedIn()
                && pendingDiary != null
                && !pendingDiary.isSuccess()
                && UserManager.getInstance().getUser().getUserId().equals(pendingDiary.getUserId())) {
            startSending();
        } else {
            pendingDiary = null;
            sendState = SendState.LEISURE;
            cacheStore.remove("waitSendDiary");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The diary is cached with any objectIds already set on its images, which startSending
        // treats as uploaded.
        if (pendingDiary != null && !pendingDiary.isSuccess()) {
            cacheStore.put("waitSendDiary", pendingDiary);
        } else {
            cacheStore.remove("waitSendDiary");
        }
    }

    private void startSending() {
        if (pendingDiary == null) return;
        sendState = SendState.SENDING;
        notifyState(sendState);
        uploadedCount = 0;
        failedCount = 0;
        if (pendingDiary.getWaitSendImages() != null
                && pendingDiary.getWaitSendImages().size() > 0) {
            // The publish request counts as one task: with 3 images totalTasks is 4, and
            // publishing starts when uploadedCount reaches 3.
            totalTasks = pendingDiary.getWaitSendImages().size() + 1;
            for (final WaitSendImage image : pendingDiary.getWaitSendImages()) {
                final AVFile avFile = new AVFile(System.currentTimeMillis() + ".jpg", image.getDatas());
                avFile.addMetaData("width", image.getWidth());
                avFile.addMetaData("height", image.getHeight());
                // Already uploaded in an earlier run, so it counts as done without a new upload.
                if (!TextUtils.isEmpty(image.getObjectId())) {
                    uploadedCount++;
                    continue;
                }
                avFile.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // Success is judged by the file having both a url and an objectId, not by
                        // e being null.
                        if (!TextUtils.isEmpty(avFile.getUrl()) && !TextUtils.isEmpty(avFile.getObjectId())) {
                            uploadedCount++;
                            image.setObjectId(avFile.getObjectId());
                            if (sendState != SendState.PAUSE
                                    && totalTasks != 0) {
                                // Integer division, so with 4 tasks 2 uploads report 50 and 3
                                // uploads report 75; only a successful publish reports 100.
                                progress = uploadedCount * 100 / totalTasks;
                                notifyProgress(progress);
                            }
                            // While paused, the last upload does not publish; resume then reruns
                            // startSending, which finds every image uploaded and publishes.
                            if (totalTasks - 1 == uploadedCount
                                    && sendState != SendState.PAUSE) {
                                publishDiary();
                            }
                        } else {
                            failedCount++;
                            // FAIL is reported only after every image has finished: with 3 images,
                            // 2 uploaded and 1 failed gives 3 == 2 + 1.
                            if (totalTasks - 1 == uploadedCount + failedCount
                                    && sendState != SendState.PAUSE) {
                                sendState = SendState.FAIL;
                                notifyState(sendState);
                            }
                        }
                    }
                });
            }
        } else {
            // A text-only diary has the publish as its only task, so the check below fires at once
            // with uploadedCount 0.
            totalTasks = 1;
        }

        if (sendState != SendState.PAUSE) {
            // Reports images counted as uploaded: if 2 of 3 already had objectIds, this sends 2 *
            // 100 / 4 = 50.
            progress = uploadedCount * 100 / totalTasks;
            notifyProgress(progress);
        }
        // Publishes here when nothing needs uploading, either a text-only diary or a rerun where
        // every image has an objectId; otherwise the last upload callback publishes.
        if (totalTasks - 1 == uploadedCount
                && sendState != SendState.PAUSE) {
            publishDiary();
        }
    }

    private void publishDiary() {
        ApiRequest request = ApiClient.getInstance().request("userArticle")
                .tag((Object) "SendDiaryService")
                .callback(new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        progress = 100;
                        notifyProgress(progress);
                        sendState = SendState.SUCCESS;
                        notifyState(sendState);
                        // The state returns to LEISURE silently, so listeners last see SUCCESS.
                        pendingDiary.setSuccess(true);
                        resetProgress();
                        sendState = SendState.LEISURE;
                        pendingDiary = null;
                        cacheStore.remove("waitSendDiary");
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A cancel before the response has already cleared pendingDiary, so the
                        // error is ignored.
                        if (pendingDiary == null) return;
                        sendState = SendState.FAIL;
                        notifyState(sendState);
                    }
                });
        if (pendingDiary.getWaitSendImages() != null
                && pendingDiary.getWaitSendImages().size() > 0) {
            JSONArray array = new JSONArray();
            for (WaitSendImage image : pendingDiary.getWaitSendImages()) {
                // The ids follow the diary's image order.
                array.put(image.getObjectId());
            }
            request.addParam("coverImages", array);
        }
        if (!TextUtils.isEmpty(pendingDiary.getContent())) {
            request.addParam("content", pendingDiary.getContent());
        }
        request.execute();
    }

    private void resetProgress() {
        totalTasks = 0;
        uploadedCount = 0;
        failedCount = 0;
        progress = 0;
    }

    private void notifyProgress(int progress) {
        for (SendProgressListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    private void notifyState(SendState state) {
        for (SendProgressListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    public class SendBinder extends Binder {

        public void send(final WaitSendDiary waitSendDiary) {
            // Only one diary is sent at a time. A new send is ignored while an unfinished one is
            // pending or its images are still compressing.
            if ((pendingDiary != null && !pendingDiary.isSuccess())
                    || compressedCount < totalImages) {
                return;
            }
            if (waitSendDiary.getWaitSendImages() != null
                    && waitSendDiary.getWaitSendImages().size() > 0) {
                // The diary becomes pending only after the last image finishes compressing,
                // whatever order the callbacks arrive in.
                totalImages = waitSendDiary.getWaitSendImages().size();
                compressedCount = 0;
                for (final WaitSendImage image : waitSendDiary.getWaitSendImages()) {
                    c.b_2 options = new c.b_2();
                    options.b = Bitmap.Config.RGB_565;
                    c.a().a(image.getPath()).a().a(options).a(new com.zxy.tiny.b.b_2() {
                        @Override
                        public void a(boolean isSuccess, Bitmap bitmap, Throwable t) {
                            if (!isSuccess || bitmap == null) {
                                // The diary was never made pending or cached, so nothing is
                                // retried; setting totalImages to 0 lets a later send pass the
                                // guard above.
                                totalImages = 0;
                                sendState = SendState.FAIL;
                                notifyState(sendState);
                                return;
                            }
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            // JPEG at quality 70; the bytes and dimensions become the AVFile data
                            // and width/height metadata in startSending.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                            byte[] bytes = outputStream.toByteArray();
                            image.setDatas(bytes);
                            image.setWidth(bitmap.getWidth());
                            image.setHeight(bitmap.getHeight());
                            compressedCount++;
                            if (totalImages == compressedCount) {
                                pendingDiary = waitSendDiary;
                                cacheStore.put("waitSendDiary", waitSendDiary);
                                startSending();
                                sendState = SendState.SENDING;
                                notifyState(sendState);
                            }
                        }
                    });
                }
            } else {
                // With no images the diary is cached and sent at once.
                pendingDiary = waitSendDiary;
                cacheStore.put("waitSendDiary", waitSendDiary);
                startSending();
                sendState = SendState.SENDING;
                notifyState(sendState);
            }
        }

        public void resume() {
            // Resuming reruns startSending, which skips the images that already have an objectId.
            // While uploads are still in flight their callbacks carry the send on instead.
            if (sendState != SendState.SENDING
                    && pendingDiary != null) {
                sendState = SendState.SENDING;
                notifyState(sendState);
                // With 3 images (4 tasks), 2 uploaded and 1 failed gives 3 >= 3, so the rerun
                // retries the failed image.
                if (uploadedCount + failedCount >= totalTasks - 1) startSending();
            }
        }

        public void pause() {
            // Only the state changes: uploads already running continue, but their callbacks
            // neither report progress nor publish.
            sendState = SendState.PAUSE;
            notifyState(sendState);
        }

        public void cancel() {
            // Aborts the tagged publish request; image uploads already started are not touched
            // here.
            ApiClient.getInstance().cancel((Object) "SendDiaryService");
            sendState = SendState.CANCEL;
            cacheStore.remove("");
            notifyState(sendState);
            resetProgress();
            pendingDiary = null;
            // Set without a notification, so listeners last see CANCEL.
            sendState = SendState.LEISURE;
            cacheStore.remove("waitSendDiary");
        }

        public SendState getState() {
            return sendState;
        }

        public int getProgress() {
            return progress;
        }

        public WaitSendDiary getPendingDiary() {
            return pendingDiary;
        }

        public void addListener(SendProgressListener listener) {
            // A listener added twice is still called once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(SendProgressListener listener) {
            listeners.remove(listener);
        }
    }
}
