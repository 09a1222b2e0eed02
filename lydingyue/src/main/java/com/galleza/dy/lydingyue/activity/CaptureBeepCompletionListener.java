/*
 * Rewinds the MediaPlayer to the start each time playback completes, so the same sound is ready to
 * play again.
 */
package com.galleza.dy.lydingyue.activity;

import android.media.MediaPlayer;

class CaptureBeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture activity;

    CaptureBeepCompletionListener(MipcaActivityCapture ac) {
        this.activity = ac;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
