package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.service.media.MediaBrowserService;

import com.cylerex.skradio.services.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The system's part of binding: Robolectric hands a bound client no binder unless told which one,
 * so the playback service is created here and its binder given to every bind.
 */
public final class ServiceHost {
    private ServiceHost() {
    }

    public static MusicService startMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate only; the service is not started.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        // Only binds to this component get the binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        return service;
    }
}
