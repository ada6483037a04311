/*
 * Robolectric tests drive MusicService through its session callback, read by reflection. They
 * check the playback wrapper, the ExoPlayer inside it, the foreground notification and the stored
 * listening time. setUp resets the database and starts a local WAV server. It stores three
 * favourite stations pointing at that server in orders 1 to 3 and records the first as last played
 * before starting the service. tearDown destroys the service before stopping the server. Some
 * tests point the app's API base URL at a closed port so calls to it fail.
 */
package com.cylerex.skradio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import androidx.media3.exoplayer.ExoPlayer;

import app.alarm2.Preference;
import app.alarm2.RadioTime;
import app.alarm2.RadioStation;
import app.radio.util.AppPrefs;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import playback.MediaPlayer;
import playback.MediaPlayerListener;
import testutil.FreshDatabase;
import testutil.PlayServicesPresent;
import testutil.ServiceHost;
import testutil.Wait;
import testutil.WavServer;

/**
 * Robolectric's media sessions carry no commands between controller and session, so these tests
 * call the service's session callback as the system would for a controller's command.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * Local HTTP server of WAV files; its request counter shows when the player has really fetched
     * a stream.
     */
    private WavServer streams;
    private RadioStation first;
    private MusicService service;
    /**
     * The service's session callback, called directly in place of controller commands.
     */
    private MediaSessionCompat.Callback callback;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        streams = new WavServer();
        first = own("Local One", 1);
        own("Local Two", 2);
        own("Local Three", 3);
        AppPrefs.instance.setLastRadioId(RuntimeEnvironment.getApplication(), first.getId());
        service = ServiceHost.startMusicService();
        callback = ReflectionHelpers.getField(service, "callback");
    }

    @After
    public void tearDown() {
        service.onDestroy();
        streams.stop();
    }

    /**
     * Inserts a station whose two URLs both name a WAV file on the local server, built from the
     * name with spaces turned to underscores ("Local One" gives "Local_One.wav"). It then marks
     * the station favourite with the given order and saves the change.
     */
    private RadioStation own(String name, int order) {
        String url = streams.url(name.replace(' ', '_') + ".wav");
        RadioStation station = MyApplication.getRepository().insert(new RadioStation(name, url, url, "", true));
        station.setFavourite(true);
        station.setFavouriteOrder(order);
        MyApplication.getRepository().update(station);
        return station;
    }

    private MediaPlayer player() {
        return ReflectionHelpers.getField(service, "player");
    }

    private String title() {
        MediaMetadataCompat media = player().getCurrentMedia();
        // Title of the media currently loaded in the wrapper, or null when none is.
        return media == null ? null : media.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    private ExoPlayer exoPlayer() {
        return ReflectionHelpers.getField(player(), "player");
    }

    /** The app's server can't be reached: its address setting points at a closed port here. */
    private static void serverUnreachable() throws IOException {
        // Binding port 0 takes a free loopback port. Closing the socket at the end of the try
        // leaves that port with nothing listening, and api.base.url then points there.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
    }

    /**
     * Advances the main looper's fake clock by the given seconds, running delayed tasks as they
     * fall due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playStreamsTheLocalStationAndStopEndsIt() {
        callback.onPlay();
        Wait.until(() -> streams.requests.get() > 0);
        assertTrue(exoPlayer().getPlayWhenReady());
        assertEquals("Local One", title());
        assertTrue(player().isPlaying());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Local One", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification carries the station title and three actions.
        assertEquals(3, notification.actions.length);

        callback.onPause();
        assertFalse(player().isPlaying());
        callback.onPlay();
        Wait.until(() -> player().isPlaying());
        // Unlike pause, stop releases the ExoPlayer, leaving the wrapper's field null.
        callback.onStop();
        assertFalse(player().isPlaying());
        assertEquals(null, exoPlayer());
    }

    @Test
    public void focusLossFollowsTheAudioFocusSetting() {
        callback.onPlay();
        Wait.until(() -> player().isPlaying());
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // With key_audio_focus_action "2", a permanent loss leaves playback running; with "1",
        // even a transient loss stops it.
        new Preference("key_audio_focus_action", "2").save();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(player().isPlaying());
        new Preference("key_audio_focus_action", "1").save();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player().isPlaying());
    }

    @Test
    public void nextAndPreviousWalkTheQueueAndWrap() {
        // Loads the station stored as last played, Local One. The queue follows favourite order 1,
        // 2, 3: two more nexts after Local Two wrap from Three to One, and previous from One wraps
        // to Three.
        callback.onPrepare();
        assertEquals("Local One", title());
        callback.onSkipToNext();
        assertEquals("Local Two", title());
        callback.onSkipToNext();
        callback.onSkipToNext();
        assertEquals("Local One", title());
        callback.onSkipToPrevious();
        assertEquals("Local Three", title());
    }

    @Test
    public void playAfterTheQueueShrankBeforeAnythingWasSelectedDoesNotCrash() {
        // Restarts the service with last radio id 0, so nothing is selected. Every favourite
        // except Local One is dropped and reorder_radios rebuilds the queue; play must then not
        // throw and leaves nothing playing.
        service.onDestroy();
        AppPrefs.instance.setLastRadioId(RuntimeEnvironment.getApplication(), 0);
        service = ServiceHost.startMusicService();
        callback = ReflectionHelpers.getField(service, "callback");
        for (RadioStation r : RadioStation.Companion.getFavourites()) {
            if (!r.getName().equals("Local One")) {
                r.setFavourite(false);
            }
        }
        callback.onCustomAction("reorder_radios", null);
        callback.onPlay();
        assertFalse(player().isPlaying());
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void withPlayServicesThePlayerJoinsTheCastFrameworkThroughTheAppsOptions() {
        // With the PlayServicesPresent shadow, the wrapper's session field becomes non-null.
        Wait.until(() -> ReflectionHelpers.getField(player(), "session") != null);
    }

    @Test
    public void customActionsSelectAndReorder() {
        RadioStation third = RadioStation.Companion.getFavourites().stream()
                .filter(r -> r.getName().equals("Local Three")).findFirst().get();
        Bundle select = new Bundle();
        // select_radio takes the station id under "id_radio". Moving Local Three to order 0 and
        // sending reorder_radios puts it first, so the next station after it is Local One.
        select.putInt("id_radio", third.getId());
        callback.onCustomAction("select_radio", select);
        assertEquals("Local Three", title());

        third.setFavouriteOrder(0);
        MyApplication.getRepository().update(third);
        callback.onCustomAction("reorder_radios", null);
        callback.onSkipToNext();
        assertEquals("Local One", title());
    }

    @Test
    public void listeningTimeIsStoredOnceForEachPlayedPeriod() throws Exception {
        // Plays "Listed" for 20 s, then for 15 s after a repeated playing report, then stays
        // paused for 30 s. The expected 35 = 20 + 15 shows the repeat starts no second period and
        // paused time isn't counted; rows for other stations are left out of the sum.
        serverUnreachable();
        String url = streams.url("listed.wav");
        RadioStation listed = MyApplication.getRepository().insert(new RadioStation("Listed", url, url, "", false));
        listed.setFavourite(true);
        callback.onCustomAction("reorder_radios", null);
        Bundle select = new Bundle();
        select.putInt("id_radio", listed.getId());
        callback.onCustomAction("select_radio", select);
        callback.onPlay();
        assertTrue(player().isPlaying());
        idle(20);
        // the player reports playing again, as after buffering
        MediaPlayerListener events = ReflectionHelpers.getField(player(), "playbackInfoListener");
        events.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, -1, 1f).build());
        idle(15);
        callback.onPause();
        idle(30);
        callback.onStop();
        int seconds = 0;
        for (RadioTime time : RadioTime.Companion.pendingTimes()) {
            seconds += time.getRadio().equals("Listed") ? time.getSeconds() : 0;
        }
        assertEquals(35, seconds);
    }

    @Test
    public void browserLoadingChildrenOfAnEmptiedListReplacesTheQueue() throws Exception {
        // Every favourite is dropped and the queue rebuilt empty with no last station. Then Local
        // Two becomes favourite again and onLoadChildren is called for the root id, the app_name
        // string, with a Result built by reflection. Once the service's radios list fills, the
        // queue holds one item and Local Two is current.
        serverUnreachable();
        for (RadioStation r : RadioStation.Companion.getFavourites()) {
            r.setFavourite(false);
        }
        AppPrefs.instance.setLastRadioId(RuntimeEnvironment.getApplication(), 0);
        callback.onCustomAction("reorder_radios", null);
        RadioStation.Companion.getAllStations().stream()
                .filter(r -> r.getName().equals("Local Two")).findFirst().get().setFavourite(true);
        String root = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        service.onLoadChildren(root, ReflectionHelpers.callConstructor(MediaBrowserServiceCompat.Result.class,
                ClassParameter.from(Object.class, "browser")));
        Wait.until(() -> !((List<?>) ReflectionHelpers.getField(service, "radios")).isEmpty());
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(callback, "queue")).size());
        assertEquals("Local Two", title());
    }
}
