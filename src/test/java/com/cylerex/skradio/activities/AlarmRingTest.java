package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.alarm2.Alarm;
import app.alarm2.RadioStation;
import app.radio.util.RadioUtils;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.viewModel.AlarmViewModel2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.FreshDatabase;
import testutil.Wait;
import testutil.WavServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {
    private WavServer streams;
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
        new Alarm(0, "Wake", true, false, 30, station.getId(), 6, 45, 7).insertWithSchedules(new Integer[]{1});
    }

    @After
    public void tearDown() {
        streams.stop();
    }

    /** AlarmManager fires the armed schedule; its receiver opens the ringing screen, which plays. */
    private AlarmActivity ring() throws Exception {
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, next).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Wait.until(() -> streams.requests.get() > 0);
        assertNotNull(player(screen));
        return screen;
    }

    private static Object player(AlarmActivity screen) {
        AlarmViewModel2 viewModel = ReflectionHelpers.callInstanceMethod(screen, "getViewModel");
        return ReflectionHelpers.getField(viewModel, "player");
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
        long expected = RadioUtils.INSTANCE.calendarAfterMinutes(7).getTimeInMillis();
        screen.findViewById(R.id.btn_postpone).performClick();

        assertTrue(screen.isFinishing());
        assertNull(player(screen));
        assertEquals(expected, alarms.peekNextScheduledAlarm().triggerAtTime);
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
        assertEquals(RadioUtils.INSTANCE.nextWeeklyTimeMillis(1, 6, 45), alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
