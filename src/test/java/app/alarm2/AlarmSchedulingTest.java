/*
 * Checks under Robolectric that saving an active alarm arms the system alarm manager for its next
 * weekly time. It also checks that disabling, enabling and deleting the alarm disarm it, re-arm it
 * and clear it, including its schedule rows.
 */
package app.alarm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import app.radio.util.RadioUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulingTest {
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        FreshDatabase.reset();
        // The shadow records what the app hands to AlarmManager, so the test reads the scheduled
        // alarms instead of waiting for them.
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private List<ShadowAlarmManager.ScheduledAlarm> armed() {
        return alarms.getScheduledAlarms();
    }

    @Test
    public void activeAlarmIsArmedForItsNextDayAndFollowsDisableEnableAndDelete() {
        // An active alarm at 7:15 with one schedule day, 2; the expected trigger is computed with
        // the same helper for day 2 at 7:15.
        Alarm alarm = new Alarm(0, "Wake", true, false, 30, 1, 7, 15, 10).insertWithSchedules(new Integer[]{2});
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertEquals(RadioUtils.INSTANCE.nextWeeklyTimeMillis(2, 7, 15), next.triggerAtTime);

        alarm.disable();
        assertTrue(armed().isEmpty());
        alarm.enable();
        assertEquals(RadioUtils.INSTANCE.nextWeeklyTimeMillis(2, 7, 15), alarms.getNextScheduledAlarm().triggerAtTime);

        alarm.deleteWithSchedules();
        assertTrue(armed().isEmpty());
        // Deletion must leave no schedule row, so the single-value query finds nothing.
        assertNull(com.cylerex.skradio.MyApplication.getRepository().querySingle("SELECT id_schedule FROM schedules", null));
    }
}
