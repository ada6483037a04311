/*
 * Robolectric tests set the main screen's sleep timer through its minutes dialog and check what
 * happens when it runs out or is cancelled. Each test resets the database and starts a local radio
 * API server. It sets the timer with startTimer and drains the service starts recorded during
 * launch. It then moves the main looper's fake clock forward and reads the next started service
 * intent. confirm idles the looper after clicking, so work posted by the positive button has run
 * before any assertion.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cylerex.skradio.services.MusicService;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.cylerex.ptradio.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.RadioApiServer;
import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    private RadioApiServer server;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        server = RadioApiServer.start(RadioApiServer.DEFAULT_STATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks the positive button of the newest dialog, then runs queued main-looper work so
     * everything the click posts has happened before the caller asserts.
     */
    private static void confirm() {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the main screen, opens the dialog from the timer view and confirms the minutes text
     * exactly as given, so non-numeric input such as "abc" reaches the activity unchanged.
     */
    private static MainActivity startTimer(String minutes) {
        MainActivity main = MainScreenTest.launch();
        main.binding.content.timer.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.met_shutdown_min)).setText(minutes);
        confirm();
        return main;
    }

    /**
     * Pops the oldest service start the shadow application has recorded and not yet handed out, or
     * null once none remain.
     */
    private static Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void timerRunningOutSendsStopToTheService() {
        MainActivity main = startTimer("1");
        // One minute is shown as "01:00", minutes then seconds of the time left.
        assertEquals("01:00", main.binding.content.timer.getText().toString());
        // Consumes every start recorded so far, so a start read after the clock moves can only
        // come from the timer.
        while (nextStartedService() != null) {
            // services started while launching
        }
        // 61 seconds is one past the 60 that were set, so the countdown has reached zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent stop = nextStartedService();
        assertEquals(MusicService.class.getName(), stop.getComponent().getClassName());
        // The stop request travels as a media-button KeyEvent extra with KEYCODE_MEDIA_STOP, and
        // the timer view falls back to the sleep_timer label.
        KeyEvent key = stop.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_MEDIA_STOP, key.getKeyCode());
        assertEquals(main.getString(R.string.sleep_timer), main.binding.content.timer.getText().toString());
    }

    @Test
    public void cancelledTimerSendsNothingAndABadNumberStartsNone() {
        MainActivity main = startTimer("1");
        // Clicking the timer while it runs and confirming the dialog cancels the countdown, as the
        // missing stop below shows.
        main.binding.content.timer.performClick();
        confirm();
        while (nextStartedService() != null) {
            // services started while launching
        }
        // The same 61 seconds as in the running-out test, so a timer still alive would have fired
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(nextStartedService());

        // A non-numeric entry leaves no timer running, seen by the label staying at sleep_timer.
        main.binding.content.timer.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.met_shutdown_min)).setText("abc");
        confirm();
        assertEquals(main.getString(R.string.sleep_timer), main.binding.content.timer.getText().toString());
    }
}
