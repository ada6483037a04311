/*
 * Starts the alarm-rescheduling job once the device finishes booting.
 */
package com.cylerex.skradio.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Every other broadcast action is ignored.
        if (Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
            RescheduleAlarmService.Companion companion = RescheduleAlarmService.Companion;
            // An empty Intent is enough because onHandleWork only checks that it is non-null and
            // reads nothing from it.
            companion.enqueueWork(context, new Intent());
        }
    }
}
