package app.alarm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import app.radio.util.RadioUtils;

import com.cylerex.skradio.services.BootReceiver;
import com.cylerex.skradio.services.RescheduleAlarmService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulingTest {
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        FreshDatabase.reset();
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private List<ShadowAlarmManager.ScheduledAlarm> armed() {
        return alarms.getScheduledAlarms();
    }

    @Test
    public void activeAlarmIsArmedForItsNextDayAndFollowsDisableEnableAndDelete() {
        Alarm alarm = new Alarm(0, "Wake", true, false, 30, 1, 7, 15, 10).insertWithSchedules(new Integer[]{2});
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertEquals(RadioUtils.INSTANCE.nextWeeklyTimeMillis(2, 7, 15), next.triggerAtTime);

        alarm.disable();
        assertTrue(armed().isEmpty());
        alarm.enable();
        assertEquals(RadioUtils.INSTANCE.nextWeeklyTimeMillis(2, 7, 15), alarms.getNextScheduledAlarm().triggerAtTime);

        alarm.deleteWithSchedules();
        assertTrue(armed().isEmpty());
        assertNull(com.cylerex.skradio.MyApplication.getRepository().querySingle("SELECT id_schedule FROM schedules", null));
    }

    @Test
    public void bootReArmsTheEnabledAlarmsOnly() {
        new Alarm(0, "On", true, false, 30, 1, 6, 0, 10).insertWithSchedules(new Integer[]{0, 3});
        new Alarm(0, "Off", false, false, 30, 1, 8, 0, 10).insertWithSchedules(new Integer[]{1});
        ShadowAlarmManager.reset();
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));

        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());

        RescheduleAlarmService service = Robolectric.buildService(RescheduleAlarmService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleWork",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
        assertEquals(2, armed().size());
        for (ShadowAlarmManager.ScheduledAlarm armedAlarm : armed()) {
            assertTrue(armedAlarm.triggerAtTime == RadioUtils.INSTANCE.nextWeeklyTimeMillis(0, 6, 0)
                    || armedAlarm.triggerAtTime == RadioUtils.INSTANCE.nextWeeklyTimeMillis(3, 6, 0));
        }
    }
}
