package com.galleza.hulu;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.galleza.hulu.media.service.MusicService;
import com.galleza.hulu.voice.service.AudioPlayerService;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's part in binding hulu's services under Robolectric: the media browser service
 * (MusicService) and FileDownloader's download service are created in this process and their
 * binders handed to whoever binds them, and the voice player service that the player screen starts
 * is created, as the system would.
 */
final class Services {
    private Services() {
    }

    static void bind() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName music = new ComponentName(app, MusicService.class);
        Intent intent = new Intent("android.media.browse.MediaBrowserService").setComponent(music);
        MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, music, binder);

        ComponentName downloads = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, downloads, downloadService.onBind(download));

        Robolectric.buildService(AudioPlayerService.class).create();
    }
}
