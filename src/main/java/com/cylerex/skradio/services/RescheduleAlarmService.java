/*
 * Gives boot handling a way to queue work that walks the active alarms and schedules each one
 * again. The companion's enqueueWork is the entry point, and onHandleWork does the work.
 */
package com.cylerex.skradio.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.alarm2.Alarm;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Re-arms every active stored alarm in a background job.
 */
public final class RescheduleAlarmService extends JobIntentService {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void enqueueWork(Context context, Intent work) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(work, "work");
            // Job id 1 is fixed; JobIntentService expects the same id for every enqueue of this
            // class.
            JobIntentService.enqueueWork(context, RescheduleAlarmService.class, 1, work);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Runs on the JobIntentService worker thread, so the rescheduling stays off the main
        // thread; the intent's contents are unused.
        for (Alarm alarm : Alarm.Companion.getActiveAlarms()) {
            alarm.scheduleAll();
        }
    }
}
