/*
 * Drives MainActivity's menu actions end to end under Robolectric. Each test launches the screen
 * through MainScreenTest.launch, opens a menu entry with option, fills and confirms
 * MaterialDialogs with fill and press, then checks the result. Checks cover the station list rows,
 * the stored RadioStation, Preference and Alarm data, the pager, the AlarmManager or the activity
 * that was started. setUp resets the database and starts a station API server and a WAV stream
 * server, and tearDown stops both. Every helper acts on the latest shown dialog, so it must run
 * after the step that opened that dialog.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.Alarm;
import app.alarm2.Preference;
import app.alarm2.RadioStation;
import app.radio.util.AppPrefs;
import app.radio.util.ThemeManager;
import app.radio.widget.RadioReorderAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.RadioApiServer;
import testutil.FreshDatabase;
import testutil.Wait;
import testutil.WavServer;

@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {
    /**
     * Serves the station list that the launch's station update reads; started with the default
     * list for every test here.
     */
    private RadioApiServer server;
    /**
     * Serves WAV files over local URLs, so own stations get streams the app can actually open.
     */
    private WavServer streams;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        server = RadioApiServer.start(RadioApiServer.DEFAULT_STATIONS);
        streams = new WavServer();
    }

    @After
    public void tearDown() {
        // Stops the servers in the reverse order of starting them.
        streams.stop();
        server.stop();
    }

    /**
     * Casts the most recently shown dialog to MaterialDialog, which throws ClassCastException if
     * the latest dialog is a plain Dialog of another type.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(WhichButton button) {
        // Clicks the action button and then idles the main looper, so work the click posts has run
        // before the caller asserts.
        DialogActionExtKt.getActionButton(dialog(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void option(MainActivity main, int id) {
        // The menu button is expected to show a dialog, and the option with the given id is looked
        // up inside that new dialog.
        main.binding.content.menuButton.performClick();
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the latest dialog holds both the name and the URL fields; findViewById returns null
     * otherwise and the cast call throws NullPointerException.
     */
    private static void fill(String name, String url) {
        ((EditText) dialog().findViewById(R.id.met_radio_name)).setText(name);
        ((EditText) dialog().findViewById(R.id.met_radio_url)).setText(url);
    }

    private static List<String> ownRows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_radios);
        list.measure(0, 0);
        // Measuring and then laying the list out 100000 px tall puts every row on screen, so
        // findViewHolderForAdapterPosition returns a holder for each position instead of null.
        // Only rows of view type 2 are read, in adapter order.
        list.layout(0, 0, 1000, 100000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 2 is the row kind this helper collects; the rows are read from the bound
            // holder's tv_radio_name view.
            if (list.getAdapter().getItemViewType(i) == 2) {
                names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_radio_name)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void ownRadioIsAddedRenamedAndDeletedAndATakenNameIsRefused() {
        MainActivity main = MainScreenTest.launch();
        option(main, R.id.tv_option_add);
        fill("Mine A", streams.url("a.wav"));
        press(WhichButton.POSITIVE);
        option(main, R.id.tv_option_add);
        fill("Mine B", streams.url("b.wav"));
        press(WhichButton.POSITIVE);
        assertEquals(List.of("Mine A", "Mine B"), ownRows(main));

        option(main, R.id.tv_option_add);
        // "Antena 1" is expected to clash with a name already in the served list, so POSITIVE
        // leaves the dialog open with an error on the name field.
        fill("Antena 1", streams.url("c.wav"));
        press(WhichButton.POSITIVE);
        assertTrue(dialog().isShowing());
        assertNotNull(((EditText) dialog().findViewById(R.id.met_radio_name)).getError());
        dialog().dismiss();
        // The refused name must not be saved: only the two stations added above exist.
        assertEquals(2, RadioStation.Companion.getOwnStations().size());

        RecyclerView list = main.findViewById(R.id.rv_radios);
        // Position 1 holds "Mine A", as the rename asserted below shows; clicking its icon opens
        // the edit dialog with the name prefilled.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_icon).performClick();
        ((EditText) dialog().findViewById(R.id.met_radio_name)).setText("Mine A2");
        press(WhichButton.POSITIVE);
        assertEquals(List.of("Mine A2", "Mine B"), ownRows(main));

        // The list is fetched again after the update. The holder at position 1 is now "Mine A2",
        // and the edit dialog's NEUTRAL button deletes it.
        list = main.findViewById(R.id.rv_radios);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_icon).performClick();
        press(WhichButton.NEUTRAL);
        assertEquals(List.of("Mine B"), ownRows(main));
        assertEquals(1, RadioStation.Companion.getOwnStations().size());
    }

    @Test
    public void deletingTheCurrentOwnRadioListedFirstMakesAnotherStationCurrent() {
        // Inserted before launch, so the launch already knows this station, and it is expected to
        // be current. Both stream URLs point at the same WAV file.
        MyApplication.getRepository().insert(new RadioStation("0 Mine", streams.url("a.wav"), streams.url("a.wav"), "", true));
        MainActivity main = MainScreenTest.launch();
        assertEquals("0 Mine", main.getViewModel().getCurrentRadioLive().getValue().getName());
        assertEquals(List.of("0 Mine"), ownRows(main));
        RecyclerView list = main.findViewById(R.id.rv_radios);
        // With this as the only own station, position 1 is its row, as in the test above.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_icon).performClick();
        press(WhichButton.NEUTRAL);
        // After the delete, the current radio must be some other station rather than the removed
        // one.
        assertNotEquals("0 Mine", main.getViewModel().getCurrentRadioLive().getValue().getName());
    }

    @Test
    public void newFavouriteOrderIsSavedAndThePagerFollows() {
        List<RadioStation> all = RadioStation.Companion.getAllStations();
        // Two favourites give the reorder dialog more than one entry to move.
        all.get(3).setFavourite(true);
        all.get(7).setFavourite(true);
        MainActivity main = MainScreenTest.launch();
        option(main, R.id.tv_option_reorder);
        RadioReorderAdapter adapter = findReorderAdapter(dialog());
        String last = adapter.getRadios().get(adapter.getItemCount() - 1).getName();
        // Moving the entry at itemCount-1 to index 0 puts the last entry first. With entries A, B
        // the result is B, A.
        adapter.onItemMove(adapter.getItemCount() - 1, 0);
        press(WhichButton.POSITIVE);

        // Favourite order counts from 1, so the moved station must carry order 1 once the dialog
        // is confirmed.
        assertEquals(last, RadioStation.Companion.getFavourites().stream()
                .filter(r -> r.getFavouriteOrder() == 1).findFirst().get().getName());
        MainActivity.RadioPagerAdapter pager = (MainActivity.RadioPagerAdapter) main.binding.content.viewPager.getAdapter();
        List<String> favourites = new ArrayList<>();
        // Filters the pager's stations to favourites and expects the moved one first, so the pager
        // rebuilds its list after the reorder.
        for (RadioStation r : pager.getRadios()) {
            if (r.isFavourite()) {
                favourites.add(r.getName());
            }
        }
        assertEquals(last, favourites.get(0));
    }

    /**
     * Finds the reorder list by walking the dialog window's view tree from the decor view. It
     * throws NullPointerException if no RecyclerView with a RadioReorderAdapter is found.
     */
    private static RadioReorderAdapter findReorderAdapter(Dialog dialog) {
        android.view.View root = dialog.getWindow().getDecorView();
        return (RadioReorderAdapter) findRecycler(root).getAdapter();
    }

    /**
     * Depth-first search. It returns the first RecyclerView whose adapter is a
     * RadioReorderAdapter, or null when this subtree holds none.
     */
    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RadioReorderAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String caption(int rowId) {
        // Reads the caption TextView inside the setting row with the given id in the latest
        // dialog.
        return ((TextView) dialog().findViewById(rowId).findViewById(R.id.tv_setting_caption)).getText().toString();
    }

    @Test
    public void infoShowsTheBitrateTheStreamReportsOrNotAvailable() {
        RadioStation own = MyApplication.getRepository().insert(new RadioStation("Mine", streams.url("a.wav"), streams.url("a.wav"), "", true));
        own.setFavourite(true);
        MainActivity main = MainScreenTest.launch();
        // The own station is made current directly on the view model, so the info dialog describes
        // it.
        main.getViewModel().setCurrentRadio(own);
        option(main, R.id.tv_option_info);
        // The bitrate arrives after the dialog shows, so the caption is polled until the stream's
        // reported 128 kb/s appears.
        Wait.until(() -> caption(R.id.sb_info_bitrate).equals("128 kb/s"));
        assertEquals("Mine", caption(R.id.sb_info_name));
        dialog().dismiss();

        // A loopback URL on port 1, where no server from this test listens, so no bitrate can be
        // read and not_available must show.
        RadioStation silent = MyApplication.getRepository().insert(new RadioStation("Gone", "http://127.0.0.1:1/x", "http://127.0.0.1:1/x", "", true));
        main.getViewModel().setCurrentRadio(silent);
        option(main, R.id.tv_option_info);
        Wait.until(() -> caption(R.id.sb_info_bitrate).equals(main.getString(R.string.not_available)));
    }

    @Test
    public void aPurchaseOnTheProductsScreenShowsOnComingBack() {
        MainActivity main = MainScreenTest.launch();
        option(main, R.id.tv_option_products);
        // The products screen is started for a result, so the main screen gets a callback when it
        // returns.
        Intent products = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        // Stores the ads-removal purchase as if it had been made on the products screen.
        new Preference("key_inapp_ads_removal", "1").save();
        // Even with RESULT_CANCELED, the menu must hide the remove-ads option afterwards. The
        // screen therefore re-reads the stored purchase on return instead of trusting the result
        // code.
        shadowOf(main).receiveResult(products, Activity.RESULT_CANCELED, null);
        main.binding.content.menuButton.performClick();
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_option_remove_ads).getVisibility());
    }

    @Test
    public void quickAlarmIsSetEveryDayForTheCurrentStationAndCancelled() {
        // Stores 6:30 as the last alarm time, which the picker must open with.
        AppPrefs.instance.setLastAlarmTime(RuntimeEnvironment.getApplication(), 6, 30);
        MainActivity main = MainScreenTest.launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        TextView label = main.findViewById(R.id.tv_alarm);
        label.performClick();
        // Idling lets the picker fragment's transaction commit before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) main.getSupportFragmentManager().findFragmentByTag("QuickAlarmTimepicker");
        assertEquals(6, picker.getSelectedTime().getHour());
        assertEquals(30, picker.getSelectedTime().getMinute());
        // Confirms the preselected 6:30 as if the user pressed OK.
        picker.notifyOnDateListener();

        Alarm alarm = Alarm.Companion.getAllAlarms().get(0);
        assertEquals(main.getViewModel().getCurrentRadioLive().getValue(), alarm.getRadioSource());
        // One quick alarm yields seven entries in the AlarmManager.
        assertEquals(7, alarms.getScheduledAlarms().size());
        assertEquals(Alarm.Companion.getNearestLabel(), label.getText().toString());
        // The toast shows the alarm's time to the nearest ring, formatted by the alarm itself.
        assertEquals(alarm.formatNearestPeriod(main), ShadowToast.getTextOfLatestToast());

        // With an alarm set, a second click on the label asks for confirmation. POSITIVE then
        // removes the alarm and all its scheduled entries and resets the label to the plain alarm
        // text.
        label.performClick();
        press(WhichButton.POSITIVE);
        assertTrue(Alarm.Companion.getAllAlarms().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(main.getString(R.string.alarm), label.getText().toString());
    }

    @Test
    public void freeThemeAppliesAndAPaidOneStaysLocked() {
        MainActivity main = MainScreenTest.launch();
        option(main, R.id.tv_option_themes);
        TextView green = (TextView) dialog().findViewById(R.id.tv_theme_2);
        // A paid theme shows the theme_locked text wrapping its name.
        assertEquals(main.getString(R.string.theme_locked, main.getString(R.string.theme_green)), green.getText().toString());
        green.performClick();
        // Clicking a locked theme opens the products screen and leaves the stored theme id at "0".
        Intent products = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("0", new Preference("key_theme_id").getValue());

        // The free theme applies at once and stores id "1".
        dialog().findViewById(R.id.tv_theme_1).performClick();
        assertEquals("1", new Preference("key_theme_id").getValue());
    }

    @Test
    public void rateMeShowsOnTheTenthLaunchAndNeverAfterCloseForever() {
        // Presets the launch count to 9; the rate dialog is expected on the launch that follows.
        new Preference("key_total_launches", "9").save();
        MainActivity main = MainScreenTest.launch();
        assertTrue(dialog().isShowing());
        // Picking five stars switches the dialog text and action button to mention the store name.
        dialog().findViewById(R.id.iv_star5).performClick();
        String store = main.getString(R.string.store_name);
        assertTrue(((TextView) dialog().findViewById(R.id.tv_rateme_desc)).getText().toString().contains(store));
        assertTrue(((TextView) dialog().findViewById(R.id.b_action)).getText().toString().contains(store));
        // NEGATIVE is the close-forever choice and stores key_rateme_hidden.
        press(WhichButton.NEGATIVE);
        assertTrue(Preference.Companion.isEnabled("key_rateme_hidden"));

        // Sets the count back to 9 so only the hidden flag can keep the dialog away on the next
        // launch.
        new Preference("key_total_launches", "9").save();
        // Clears the recorded dialogs, so getLatestDialog returns null unless the new launch shows
        // one.
        ShadowDialog.reset();
        MainScreenTest.launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Rating does not unlock the paid green theme.
        assertFalse(ThemeManager.instance.isThemeUnlocked("key_inapp_green_theme"));
    }
}
