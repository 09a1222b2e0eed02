package com.galleza.hulu;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.galleza.hulu.media.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's part in binding hulu's services under Robolectric: the media browser service
 * (MusicService) is created in this process and its binder handed to whoever binds it, as the
 * system would.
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
    }
}
