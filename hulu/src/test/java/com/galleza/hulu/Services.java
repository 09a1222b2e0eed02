package com.galleza.hulu;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.media.service.MusicService;
import com.galleza.hulu.voice.service.AudioPlayerService;
import com.galleza.runner.Screens;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system's part in binding hulu's services under Robolectric: the media browser service
 * (MusicService) and FileDownloader's download service are created in this process and their
 * binders handed to whoever binds them, and the voice player service that the player screen starts
 * is created, as the system would. The media framework plays a WAV file (from the backend or
 * downloaded) for as long as its size says. Also what every test class starts with: a fresh
 * start and the phone sign-in.
 */
final class Services {
    private Services() {
    }

    /** Signed out with no main screen: these holders outlive a test's Application. */
    static void freshStart() throws ReflectiveOperationException {
        clear(UserManager.class, "instance");
        clear(MainActivity.class, "sInstance");
    }

    static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The launcher, then the 账户 tab's phone log-in (five taps on the log-in screen's logo). */
    static Screens signedIn(String phone, String password) {
        Screens screens = launch(false);
        screens.waitMs(4000).tap("账户").tap("登录或注册").taps("@iv_login_logo", 5).sleep(800);
        screens.type("@et_login_phone", phone).type("@et_login_password", password).tap("登录").sleep(1500);
        for (int i = 0; i < 30 && !(screens.top() instanceof MainActivity); i++) {
            screens.sleep(1000); // a loaded machine answers later
        }
        assertEquals("toast: " + screens.toast(), MainActivity.class, screens.top().getClass());
        return screens;
    }

    /**
     * The launcher, as the start command starts it: the services bound after the runner's own
     * media default, so the audio files have their real length.
     */
    static Screens launch(boolean print) {
        Screens screens = new Screens(print);
        bind();
        return screens.launch();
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

        ShadowMediaPlayer.setMediaInfoProvider(Services::mediaInfo);
    }

    /** A WAV of 8000 one-byte samples a second after its 44-byte header: its length in ms. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String uri = String.valueOf(field.get(source));
            long bytes;
            if (uri.startsWith("http")) {
                HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
                bytes = c.getContentLengthLong();
                c.disconnect();
            } else {
                bytes = new File(uri.replaceFirst("^file://", "")).length();
            }
            return new ShadowMediaPlayer.MediaInfo((int) Math.max(0, (bytes - 44) / 8), 0);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
