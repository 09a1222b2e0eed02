/*
 * Drives scanning on two threads. A background "decode" thread cuts each preview frame to the
 * framing rectangle and decodes it with ZXing. This handler runs on the main thread and receives
 * the outcome of each frame. A failure asks CameraManager for one more frame, and a success goes
 * to the activity. quitSynchronously has to be called to stop the preview and end the decode
 * thread.
 */
package com.mining.app.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galleza.dy.lydingyue.activity.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: preview frames are decoded on a background thread until a code is read, which
 * goes to the scanner screen; a frame without a code asks for the next one.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE and QUIT are sent to the decode thread. DECODE_SUCCEEDED and DECODE_FAILED come back
     * to this handler.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    private final MipcaActivityCapture activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Set to false on quit, so results still in flight are ignored and do not restart the loop.
     */
    private boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        // Bound to the main looper, so handleMessage can touch the activity's views.
        super(Looper.getMainLooper());
        this.activity = activity;
        final MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // A null or empty format list adds no POSSIBLE_FORMATS hint, so the reader tries all of
        // its formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == QUIT) {
                    // Quitting the looper lets the decode thread end, which is what the join in
                    // quitSynchronously waits for.
                    getLooper().quit();
                    return;
                }
                Result result = null;
                try {
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                            CameraManager.get().buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2)));
                    result = reader.decodeWithState(bitmap);
                } catch (ReaderException | IllegalArgumentException e) {
                    result = null;
                } finally {
                    // Clears the reader's state after every frame, whether the decode succeeded or
                    // failed.
                    reader.reset();
                }
                if (result != null) {
                    CaptureActivityHandler.this.obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
                } else {
                    CaptureActivityHandler.this.sendEmptyMessage(DECODE_FAILED);
                }
            }
        };
        // The preview must be running first, because requestPreviewFrame does nothing while
        // previewing is false.
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                // No further frame is requested after a success, so decoding stops here.
                activity.handleDecode((Result) msg.obj, null);
                break;
            case DECODE_FAILED:
                // Each failure requests exactly one more frame, which keeps a single frame in the
                // decode loop at a time.
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    /** Stops the preview and the decoding thread. */
    public void quitSynchronously() {
        running = false;
        // The preview is stopped before QUIT is sent, so no new frame reaches the decode thread.
        CameraManager.get().stopPreview();
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            // Waits at most 500 ms for the decode thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        // Drops any results already queued, so none reach the activity after the quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
