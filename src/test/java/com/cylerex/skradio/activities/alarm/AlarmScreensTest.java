/*
 * Robolectric tests walk the alarm screens: from the main menu's options dialog to the list,
 * through the add and edit forms and back. They check the list rows, the stored alarms and what
 * the shadow AlarmManager has scheduled. The framework doesn't launch activities here, so follow
 * builds each started activity from its recorded intent. saveAndReturn hands the form's result
 * back to the list by hand. Expected trigger times come from RadioUtils.nextWeeklyTimeMillis for
 * the same day, hour and minute, so isArmed compares exact milliseconds.
 */
package com.cylerex.skradio.activities.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.Alarm;
import app.alarm2.Preference;
import app.radio.util.RadioUtils;
import app.radio.widget.RadioListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylerex.ptradio.R;
import com.cylerex.skradio.activities.MainActivity;
import com.cylerex.skradio.activities.MainScreenTest;
import com.cylerex.skradio.viewModel.AlarmViewModel;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.RadioApiServer;
import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {
    private RadioApiServer server;
    /**
     * Shadow of the application's AlarmManager, whose scheduled-alarm list is what isArmed and the
     * size checks read.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        server = RadioApiServer.start(RadioApiServer.DEFAULT_STATIONS);
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm list as the main screen's options open it for a user who bought full alarms. */
    private static AlarmSettingsActivity openList() {
        // Saved before the main screen is launched and before its options dialog opens the alarms
        // entry.
        new Preference("key_inapp_full_alarms", "1").save();
        MainActivity main = MainScreenTest.launch();
        main.binding.content.menuButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_alarms).performClick();
        idle();
        // Robolectric records the start instead of showing a new activity, so the list is built
        // from the captured intent, keeping its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmSettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmSettingsActivity.class, next).setup().get();
    }

    /**
     * Takes the next activity started from `from`, checks its class and brings it through setup
     * with that intent; if nothing was started, next is null and the call throws.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void saveAndReturn(Activity form, AlarmSettingsActivity list) {
        // The request is peeked before the click because the list started the form for a result.
        // The form must finish on save, and its result code and intent are then delivered to the
        // list as the system would.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    /** The time picker's answer, as its OK button gives it. */
    private static void pickTime(Activity form, int hour, int minute) {
        form.findViewById(R.id.tv_alarm_time).performClick();
        idle();
        // Reaches the form's view model through its getViewModel method by reflection and calls
        // the time-set listener with the hour and minute directly, rather than working the picker
        // dialog the click opened.
        AlarmViewModel viewModel = ReflectionHelpers.callInstanceMethod(form, "getViewModel");
        viewModel.getTimeSetListener().onTimeSet(null, hour, minute, 0);
        idle();
    }

    /**
     * Clicks each listed day once; a click flips that day, so clicking a chosen day drops it.
     */
    private static void toggleDays(Activity form, int... viewIds) {
        for (int id : viewIds) {
            form.findViewById(id).performClick();
        }
    }

    /**
     * Builds every row fresh through the adapter's getView with no recycled view, so the rows show
     * the adapter's current data although the ListView is never laid out.
     */
    private static List<View> rows(AlarmSettingsActivity list) {
        ListView view = list.findViewById(R.id.lv_alarms);
        View[] rows = new View[view.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = view.getAdapter().getView(i, null, view);
        }
        return Arrays.asList(rows);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Days count from 0 as Monday, as the tests' toggles show: leaving Wednesday alone arms day 2,
     * and dropping Monday (0) while adding Friday (4) to days {0, 2} gives {2, 4}.
     */
    private long armedAt(int day, int hour, int minute) {
        return RadioUtils.INSTANCE.nextWeeklyTimeMillis(day, hour, minute);
    }

    /**
     * True when any scheduled alarm triggers at exactly this millisecond.
     */
    private boolean isArmed(long time) {
        return alarms.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == time);
    }

    @Test
    public void alarmAddedInTheFormIsListedAndArmedForItsDayAndTime() {
        AlarmSettingsActivity list = openList();
        list.findViewById(R.id.btn_add).performClick();
        AlarmAddActivity form = follow(list, AlarmAddActivity.class);

        ((EditText) form.findViewById(R.id.met_alarm_name)).setText(" Work ");
        // Hour 6 and minute 30 are shown zero-padded as "06:30".
        pickTime(form, 6, 30);
        assertEquals("06:30", ((TextView) form.findViewById(R.id.tv_alarm_time)).getText().toString());
        // every day is chosen at first: Wednesday alone stays
        toggleDays(form, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday);

        // The station chooser's RecyclerView is measured and laid out by hand so that it has child
        // views to search.
        form.findViewById(R.id.iv_radio_list).performClick();
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView stations = chooser.findViewById(R.id.rv_radios);
        stations.measure(0, 0);
        stations.layout(0, 0, 1000, 5000);
        View station = null;
        // The loop has no bound: it stops at the first child tagged with a BaseRadioHolder and
        // throws if getChildAt runs past the last child first. That station row is itself the
        // TextView whose text becomes the expected name.
        for (int i = 0; station == null; i++) {
            View child = stations.getChildAt(i);
            station = child.getTag() instanceof RadioListAdapter.BaseRadioHolder ? child : null;
        }
        String stationName = ((TextView) station).getText().toString();
        station.performClick();
        // Picking a station closes the chooser and copies its name into the form.
        assertFalse(chooser.isShowing());
        assertEquals(stationName, ((TextView) form.findViewById(R.id.tv_radio_name)).getText().toString());

        saveAndReturn(form, list);
        // The name typed as " Work " is listed as "Work", trimmed of its spaces.
        assertEquals("Work", text(rows(list).get(0), R.id.tv_alarm_name));
        assertEquals("06:30", text(rows(list).get(0), R.id.tv_alarm_time));
        assertEquals(stationName, text(rows(list).get(0), R.id.tv_radio_name));
        // A Wednesday-only alarm gives exactly one scheduled entry, at the next Wednesday 06:30.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(isArmed(armedAt(2, 6, 30)));
    }

    @Test
    public void editingMovesTheScheduleToTheNewTimeAndDays() {
        // Stored with days 0 and 2 at 7:00. After toggling Monday and Friday and picking 08:15,
        // the days should be 2 and 4, each armed at 08:15.
        new Alarm(0, "Gym", true, false, 30, 1, 7, 0, 10).insertWithSchedules(new Integer[]{0, 2});
        AlarmSettingsActivity list = openList();
        rows(list).get(0).performClick();
        AlarmEditActivity form = follow(list, AlarmEditActivity.class);
        assertEquals("Gym", ((EditText) form.findViewById(R.id.met_alarm_name)).getText().toString());

        pickTime(form, 8, 15);
        toggleDays(form, R.id.tv_monday, R.id.tv_friday);
        saveAndReturn(form, list);

        assertEquals("08:15", text(rows(list).get(0), R.id.tv_alarm_time));
        // The stored days are sorted first, so their order from the database doesn't matter.
        Integer[] days = Alarm.Companion.getAllAlarms().get(0).getScheduleDays();
        Arrays.sort(days);
        assertArrayEquals(new Integer[]{2, 4}, days);
        // Exactly two entries means one per remaining day and none left at the old 07:00 times.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertTrue(isArmed(armedAt(2, 8, 15)));
        assertTrue(isArmed(armedAt(4, 8, 15)));
    }

    @Test
    public void rowSwitchDisarmsAndReArmsAndTheRowMenuDeletes() {
        // Enabled on day 3, with the 7 and 0 that armedAt below uses as hour and minute.
        new Alarm(0, "Gym", true, false, 30, 1, 7, 0, 10).insertWithSchedules(new Integer[]{3});
        AlarmSettingsActivity list = openList();
        SwitchMaterial enabled = rows(list).get(0).findViewById(R.id.sb_alarm_switch);
        assertTrue(enabled.isChecked());

        // Switching off cancels the armed alarm; switching back on re-arms the next day-3 07:00
        // and shows a toast.
        enabled.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        enabled.performClick();
        assertTrue(isArmed(armedAt(3, 7, 0)));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        View row = rows(list).get(0);
        // A fake menu item whose getMenuInfo reports the first row at position 0, as a long press
        // on that row would.
        RoboMenuItem delete = new RoboMenuItem(R.id.action_alarm_delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
            }
        };
        // Deleting removes the row, the armed alarm and the stored record, then toasts
        // alarm_deleted_toast.
        assertTrue(list.onContextItemSelected(delete));
        assertTrue(rows(list).isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(Alarm.Companion.getAllAlarms().isEmpty());
        assertEquals(list.getString(R.string.alarm_deleted_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formRulesBadSnoozeGivesTenLoudVolumeWarnsIncreasingHidesVolumeSearchFilters() {
        AlarmSettingsActivity list = openList();
        list.findViewById(R.id.btn_add).performClick();
        AlarmAddActivity form = follow(list, AlarmAddActivity.class);

        ((EditText) form.findViewById(R.id.met_alarm_postpone)).setText("x");
        ((Slider) form.findViewById(R.id.s_alarm_volume)).setValue(80);
        // Moving the volume slider to 80 raises the alarm_volume_too_high toast.
        assertEquals(form.getString(R.string.alarm_volume_too_high), ShadowToast.getTextOfLatestToast());
        // Turning on increasing volume hides both the volume slider and its test button.
        form.findViewById(R.id.sb_increase_volume).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.s_alarm_volume).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.iv_volume_test).getVisibility());

        form.findViewById(R.id.iv_radio_list).performClick();
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView stations = chooser.findViewById(R.id.rv_radios);
        int all = stations.getAdapter().getItemCount();
        ((EditText) chooser.findViewById(R.id.met_radio_search)).setText("Antena 1");
        idle();
        assertTrue(stations.getAdapter().getItemCount() < all);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iv_clear).getVisibility());
        chooser.dismiss();

        // The unparseable postpone text "x" is saved as 10 minutes, while volume 80 and increasing
        // volume are kept despite the warning.
        saveAndReturn(form, list);
        Alarm saved = Alarm.Companion.getAllAlarms().get(0);
        assertEquals(10, saved.getPostponeMins());
        assertEquals(80, saved.getVolume());
        assertTrue(saved.isIncreasingVolume());
    }
}
