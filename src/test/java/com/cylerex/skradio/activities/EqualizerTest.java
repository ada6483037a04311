package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import app.alarm2.RadioStation;
import app.radio.util.AppPrefs;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.services.MusicService;

import equalizer.EqualizerBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.FreshDatabase;
import testutil.ServiceHost;
import testutil.Wait;
import testutil.WavServer;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    @Test
    public void bandLevelIsSavedAndAppliedToThePlayer() throws Exception {
        FreshDatabase.reset();
        org.robolectric.shadows.ShadowAudioEffect.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EqualizerActivity.class).putExtra("extra_audio_session_id", 7);
        EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's equalizer has bands but no presets
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_presets)));

        ListView bands = activity.findViewById(R.id.lv_bands);
        View row = bands.getAdapter().getView(0, null, bands);
        assertTrue(row.findViewById(R.id.sb_band_level) instanceof SeekBar);
        // the level goes in as the slider hands it on, at the top of the device's range
        EqualizerBand band = (EqualizerBand) bands.getAdapter().getItem(0);
        activity.setBandLevel(band, band.getMaxLevel());
        short saved = AppPrefs.instance.getBandLevel(activity, (short) 0);
        assertEquals(band.getMaxLevel(), saved);
        // the on switch's saved state (Robolectric's effects keep their own on/off between tests)
        AppPrefs.instance.setEqualizerEnabled(activity, true);

        WavServer streams = new WavServer();
        try {
            RadioStation own = MyApplication.getRepository().insert(
                    new RadioStation("Local", streams.url("a.wav"), streams.url("a.wav"), "", true));
            own.setFavourite(true);
            AppPrefs.instance.setLastRadioId(activity, own.getId());
            MusicService service = ServiceHost.startMusicService();
            ((MediaSessionCompat.Callback) ReflectionHelpers.getField(service, "callback")).onPlay();
            Object player = ReflectionHelpers.getField(service, "player");
            Wait.until(() -> ReflectionHelpers.getField(player, "equalizer") != null);
            Equalizer equalizer = ReflectionHelpers.getField(player, "equalizer");
            assertEquals(saved, equalizer.getBandLevel((short) 0));
            service.onDestroy();
        } finally {
            streams.stop();
        }
    }
}
