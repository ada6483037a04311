/*
 * Checks the equalizer screen, and the player's use of its settings, under Robolectric with the
 * DeviceEqualizer shadow installed. The first test picks a preset, moves a band and closes the
 * screen. It then starts MusicService to see the saved level applied to the player's own
 * Equalizer. The second test shows that after a failed createEqualizer, the view model still
 * succeeds on the next call.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import app.alarm2.RadioStation;
import app.radio.util.AppPrefs;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.services.MusicService;
import com.cylerex.skradio.viewModel.EqualizerViewModel;
import com.google.android.material.chip.ChipGroup;

import equalizer.EqualizerBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.util.ReflectionHelpers;

import testutil.DeviceEqualizer;
import testutil.FreshDatabase;
import testutil.ServiceHost;
import testutil.Wait;
import testutil.WavServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizer.class)
public class EqualizerTest {

    @Test
    public void presetAndMovedBandAreSavedAndThePlayerAppliesThem() throws Exception {
        FreshDatabase.reset();
        // Clears Robolectric's shared audio effect state so that effects from earlier tests do not
        // carry over.
        ShadowAudioEffect.reset();
        // Session id 7 is handed to the screen as the audio session its equalizer is created for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EqualizerActivity.class).putExtra("extra_audio_session_id", 7);
        ActivityController<EqualizerActivity> controller = Robolectric.buildActivity(EqualizerActivity.class, intent).setup();
        EqualizerActivity activity = controller.get();
        // Runs posted main-thread work so the preset chips and the band list are filled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ChipGroup presets = activity.findViewById(R.id.cg_presets);
        assertEquals(3, presets.getChildCount());
        // Clicking the third chip selects preset 2, which is saved and applied to the bands.
        presets.getChildAt(2).performClick();
        assertEquals(2, AppPrefs.instance.getEqualizerPreset(activity));
        ListView bands = activity.findViewById(R.id.lv_bands);
        EqualizerBand band = (EqualizerBand) bands.getAdapter().getItem(0);
        assertEquals(DeviceEqualizer.presetLevel(2, 0), band.getLevel());

        // a moved band drops the preset; the level goes in as the slider hands it on
        activity.setBandLevel(band, band.getMaxLevel());
        // A preset of -1 marks custom levels with no preset selected, and band 0 is stored as
        // 1500.
        assertEquals(-1, AppPrefs.instance.getEqualizerPreset(activity));
        assertEquals(1500, AppPrefs.instance.getBandLevel(activity, (short) 0));
        // the on switch's saved state (Robolectric's effects keep their own on/off between tests)
        AppPrefs.instance.setEqualizerEnabled(activity, true);
        // the screen's own effect is let go with the screen
        Equalizer screens = ReflectionHelpers.getField(new ViewModelProvider(activity).get(EqualizerViewModel.class), "equalizer");
        // Pausing, stopping and destroying the screen must release its Equalizer, after which
        // getEnabled throws IllegalStateException.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, screens::getEnabled);

        WavServer streams = new WavServer();
        try {
            RadioStation own = MyApplication.getRepository().insert(
                    new RadioStation("Local", streams.url("a.wav"), streams.url("a.wav"), "", true));
            own.setFavourite(true);
            // Stored as the last station, so the service's play command picks this favourite own
            // station, which the local WAV server streams.
            AppPrefs.instance.setLastRadioId(activity, own.getId());
            MusicService service = ServiceHost.startMusicService();
            ((MediaSessionCompat.Callback) ReflectionHelpers.getField(service, "callback")).onPlay();
            // Play goes through the service's session callback, as a controller's play command
            // would.
            Object player = ReflectionHelpers.getField(service, "player");
            // The player's Equalizer field is set asynchronously, so the test polls for it before
            // reading band 0.
            Wait.until(() -> ReflectionHelpers.getField(player, "equalizer") != null);
            Equalizer equalizer = ReflectionHelpers.getField(player, "equalizer");
            assertEquals(1500, equalizer.getBandLevel((short) 0));
            // The service is destroyed before the finally block stops the stream server.
            service.onDestroy();
        } finally {
            streams.stop();
        }
    }

    @Test
    public void aFailedSetUpIsBuiltAgainOnTheNextCall() {
        FreshDatabase.reset();
        EqualizerViewModel model = new EqualizerViewModel(RuntimeEnvironment.getApplication());
        // a preset saved on a device with more presets than this one
        AppPrefs.instance.setEqualizerPreset(RuntimeEnvironment.getApplication(), (short) 9);
        // A saved preset of 9 makes the first setup fail.
        assertFalse(model.createEqualizer(7));

        AppPrefs.instance.setEqualizerPreset(RuntimeEnvironment.getApplication(), (short) -1);
        AppPrefs.instance.setBandLevel(RuntimeEnvironment.getApplication(), (short) 0, (short) 900);
        // With no preset and band 0 saved at 900, the same model builds a new equalizer and shows
        // that level.
        assertTrue(model.createEqualizer(7));
        assertEquals(900, model.getBands().get(0).getLevel());
    }
}
