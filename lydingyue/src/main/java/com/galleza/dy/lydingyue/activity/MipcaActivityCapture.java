/*
 * Runs a camera barcode and QR scan screen whose camera opens only once a preview surface exists,
 * either straight from onResume or later from surfaceCreated. initCamera opens the CameraManager
 * driver and then builds a CaptureActivityHandler. onPause stops that handler and closes the
 * driver. Decoded results come back through handleDecode, which beeps and vibrates, then passes
 * any non-empty text to QREngine. The hasSurface flag and the captureHandler field carry state
 * between the lifecycle callbacks and the surface callbacks.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.engine.QREngine;
import com.galleza.dy.lydingyue.util.ServiceLocator;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描界面，可以扫描条码或者二维码
 * <p/>
 * 相机在surfaceCreated（）回调中初始化
 */
public class MipcaActivityCapture extends BaseActivity implements
        SurfaceHolder.Callback {

    /**
     * Created in initCamera only after the driver opens, and set to null in onPause, so getHandler
     * can return null.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it is not reset in onPause, so a
     * resume with a live surface opens the camera directly.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every resume: only the normal ringer mode allows the beep.
     */
    private boolean playBeep;
    private boolean vibrateEnabled;
    /**
     * MediaPlayer volume runs from 0 to 1, so each channel plays at a tenth of full volume.
     */
    private static final float BEEP_VOLUME = 0.1f;
    SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Fetched when the instance is constructed, before onCreate runs, which then calls init(this)
     * on it.
     */
    private QREngine qrEngine = ServiceLocator.get(QREngine.class);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture);
        setSwipeBack();
        // 相机初始化
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // 返回键关闭
        ImageView back = (ImageView) findViewById(R.id.button_back);
        back.setOnClickListener(new CaptureCloseClickListener(this));
        // Starts false, so the first onResume always registers the surface callback instead of
        // opening the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // 初始化引擎
        qrEngine.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // SurfaceView
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new CaptureLayoutListener(this));
        surfaceHolder = surfaceView.getHolder();
        // 已有surface时直接初始化相机，否则等待surfaceCreated回调
        if (hasSurface) {
            initCamera(surfaceHolder);

        } else {
            // When the surface appears, surfaceCreated sets hasSurface and opens the camera.
            surfaceHolder.addCallback(this);
            // Older Android versions need the push-buffers type for a camera preview surface.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // 音频
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // In silent or vibrate mode playBeep is false, and initBeepSound then creates no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrateEnabled = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler stops before the driver closes, and nulling it makes the next initCamera
            // build a fresh one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();

    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        // The player lives across pauses and is released only here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    // 处理二维码结果
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // The sound and vibration have already played, even when the text is empty.
        if (resultString.equals("")) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!",
                    Toast.LENGTH_SHORT).show();
        } else {
            qrEngine.getAuthTokenURL(resultString);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // On either failure it returns without a handler, so no decoding starts.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Keeps one handler if initCamera runs twice before a pause.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Ignores a repeated surfaceCreated while the flag is already set.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // The player is built at most once per activity; if the first resume was silent, a later
        // normal-mode resume creates it.
        if (playBeep && mediaPlayer == null) {
            // 在音乐流上播放提示音
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed after setDataSource has been given its offset and
                // length.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // With a null player, playBeepAndVibrate skips the sound but still vibrates.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // onResume always sets this flag to true, so every decode vibrates.
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Field initializers run at construction, so this listener is already set before onResume
     * calls initBeepSound.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new CaptureBeepCompletionListener(this);

}
