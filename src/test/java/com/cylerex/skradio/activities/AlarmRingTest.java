/*
 * Runs the alarm from AlarmManager to the ringing screen under Robolectric. setUp stores a station
 * whose stream comes from a local WAV server and an active alarm that plays it. open fires the
 * armed alarm and builds the activity its receiver starts, and ring also sends a connectivity
 * broadcast and waits until the stream is requested. The tests then check playback, snooze, turn
 * off, the fallback alarm sound for an unreachable station and dismissal on focus loss, reading
 * the view model's private fields by reflection.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;


import app.alarm2.Alarm;
import app.alarm2.RadioStation;
import app.radio.util.RadioUtils;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.viewModel.AlarmRingViewModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.FreshDatabase;
import testutil.Wait;
import testutil.WavServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {
    private WavServer streams;
    private ActivityController<AlarmActivity> ringing;
    private ShadowAlarmManager alarms;
    private Application app;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        streams = new WavServer();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        String url = streams.url("morning.wav");
        RadioStation station = MyApplication.getRepository().insert(new RadioStation("Morning FM", url, url, "", true));
        // An active alarm at 6:45 on schedule day 1 that plays the stored station; its last
        // argument, 7, matches the 7 minutes the snooze test expects.
        new Alarm(0, "Wake", true, false, 30, station.getId(), 6, 45, 7).insertWithSchedules(new Integer[]{1});
    }

    @After
    public void tearDown() {
        // the screen goes with its player, or the player's late news would reach the next test
        if (ringing != null) {
            ringing.destroy();
        }
        streams.stop();
    }

    /** AlarmManager fires the armed schedule; its receiver opens the ringing screen. */
    private AlarmActivity open() throws Exception {
        // Sends the PendingIntent of the earliest armed alarm, as the system would at trigger
        // time.
        alarms.peekNextScheduledAlarm().operation.send();
        // Runs the broadcast delivery, and whatever the receiver posts to the main looper, before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume with the receiver's intent, so the screen gets the
        // extras the receiver put in.
        ringing = Robolectric.buildActivity(AlarmActivity.class, next).setup();
        return ringing.get();
    }

    /** The ringing screen plays once the network is there. */
    private AlarmActivity ring() throws Exception {
        AlarmActivity screen = open();
        // The screen waits for connectivity news before playing; this broadcast lets it start at
        // once instead of after its timeout.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Wait.until repeats the check until the server's request count rises above zero.
        Wait.until(() -> streams.requests.get() > 0);
        assertNotNull(player(screen));
        return screen;
    }

    private static Object player(AlarmActivity screen) {
        // Reads the view model's private player field, which the tests expect to be null after
        // snooze, turn off or focus loss.
        return ReflectionHelpers.getField(viewModel(screen), "player");
    }

    private static AlarmRingViewModel viewModel(AlarmActivity screen) {
        return ReflectionHelpers.callInstanceMethod(screen, "getViewModel");
    }

    private static String text(AlarmActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void armedAlarmOpensTheRingingScreenWhichPlaysItsStation() throws Exception {
        AlarmActivity screen = ring();
        assertEquals("Morning FM", text(screen, R.id.tv_station_name));
        assertTrue(text(screen, R.id.tv_time).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void snoozeStopsAndArmsTheAlarmItsMinutesLater() throws Exception {
        AlarmActivity screen = ring();
        // The expected time is seven minutes from now, taken just before the click that snoozes.
        long expected = RadioUtils.INSTANCE.calendarAfterMinutes(7).getTimeInMillis();
        screen.findViewById(R.id.btn_postpone).performClick();

        assertTrue(screen.isFinishing());
        assertNull(player(screen));
        assertEquals(expected, alarms.peekNextScheduledAlarm().triggerAtTime);
        // Snooze replaces the weekly arming: only one alarm is scheduled, and it is set for the
        // snooze time.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("7"));
    }

    @Test
    public void turnOffStopsPlaybackAndLeavesTheNextWeekArmed() throws Exception {
        AlarmActivity screen = ring();
        screen.findViewById(R.id.btn_turn_off).performClick();

        assertTrue(screen.isFinishing());
        assertNull(player(screen));
        assertEquals(app.getString(R.string.alarm_turned_off), ShadowToast.getTextOfLatestToast());
        // Turning off keeps the weekly schedule, so the next trigger is day 1 at 6:45.
        assertEquals(RadioUtils.INSTANCE.nextWeeklyTimeMillis(1, 6, 45), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void unreachableStationFallsBackToTheAlarmSoundWithoutNetworkNews() throws Exception {
        // Port 1 on the loopback address, where the test expects the connection to fail, so the
        // station cannot be played.
        RadioStation gone = MyApplication.getRepository().insert(new RadioStation("Gone", "http://127.0.0.1:1/x", "http://127.0.0.1:1/x", "", true));
        Alarm alarm = Alarm.Companion.getAllAlarms().get(0);
        alarm.setRadioSourceId(gone.getId());
        MyApplication.getRepository().update(alarm);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Registers the default alarm sound with Robolectric's media player, 60000 ms long and
        // with no preparation delay, so the fallback player can prepare it and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(60000, 0));

        AlarmActivity screen = open();
        // no connectivity news: the screen waits 10 s, then tries the station anyway
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(app.getString(R.string.no_connection), viewModel(screen).getStatusMessage().getValue());
        // The fallback player field is set only after the station attempt, so the test waits for
        // it.
        Wait.until(() -> ReflectionHelpers.getField(viewModel(screen), "alarmPlayer") != null);
        MediaPlayer fallback = ReflectionHelpers.getField(viewModel(screen), "alarmPlayer");
        assertTrue(fallback.isPlaying());
        assertTrue(fallback.isLooping());
    }

    @Test
    public void focusLossDismissesAndAFreeUsersAlarmsAreDisabled() throws Exception {
        AlarmActivity screen = ring();
        // the view model is the focus request's listener
        viewModel(screen).onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // Lets the work posted by the focus handler run before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        assertNull(player(screen));
        // After focus loss the stored alarm is inactive, nothing is armed any more, and a
        // BlankActivity start is requested.
        assertFalse(Alarm.Companion.getAllAlarms().get(0).isActive());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(BlankActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
