/*
 * Activity that closes itself as soon as it is created, reached through the companion's start.
 * Because start launches it with NEW_TASK and CLEAR_TASK, the existing task it lands in is emptied
 * first. The net effect is that the app's screens in that task are closed and nothing stays
 * visible or listed in recents.
 */
package com.cylerex.skradio.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlankActivity extends Activity {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /** Kotlin callers reach the companion's start under this name. */
    public static void launch(Context context) {
        Companion.start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the task, moves it to the back, then finishes; onCreate ends without setting any
        // content view.
        this.finishAndRemoveTask();
        this.moveTaskToBack(true);
        this.finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // New task, cleared, without animation and hidden from recents
            Intent intent = new Intent(context, BlankActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
