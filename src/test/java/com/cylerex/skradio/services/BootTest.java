/*
 * A Robolectric test checks that a boot-completed broadcast leads to re-arming only the enabled
 * alarms. It stores one enabled and one disabled alarm, then cancels everything scheduled to mimic
 * a reboot. After the broadcast it expects exactly one pending JobScheduler job targeting
 * RescheduleAlarmService. It then runs that service's onHandleWork itself and expects one alarm
 * for each day of the enabled alarm.
 */
package com.cylerex.skradio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.alarm2.Alarm;
import app.radio.util.RadioUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootReArmsTheEnabledAlarmsOnly() {
        FreshDatabase.reset();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        // "On" is enabled for days 0 and 3 at 6:00; "Off" is disabled for day 1 at 8:00 and must
        // not come back.
        new Alarm(0, "On", true, false, 30, 1, 6, 0, 10).insertWithSchedules(new Integer[]{0, 3});
        new Alarm(0, "Off", false, false, 30, 1, 8, 0, 10).insertWithSchedules(new Integer[]{1});
        // a reboot leaves nothing armed
        for (ShadowAlarmManager.ScheduledAlarm armed : alarms.getScheduledAlarms()) {
            // Each scheduled alarm is cancelled through its PendingIntent so the boot handling
            // starts from an empty schedule.
            manager.cancel(armed.operation);
        }
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the queued main-looper work, so the boot receiver has handled the broadcast before
        // the jobs are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(RescheduleAlarmService.class.getName(), jobs.get(0).getService().getClassName());
        // the system's part: the job's work runs in the service
        Robolectric.buildService(RescheduleAlarmService.class).create().get().onHandleWork(new Intent());

        // Two entries are expected, day 0 and day 3 at 06:00; the disabled alarm's day-1 08:00
        // would make a third.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm armed : alarms.getScheduledAlarms()) {
            assertTrue(armed.triggerAtTime == RadioUtils.INSTANCE.nextWeeklyTimeMillis(0, 6, 0)
                    || armed.triggerAtTime == RadioUtils.INSTANCE.nextWeeklyTimeMillis(3, 6, 0));
        }
    }
}
