/*
 * Checks the app's database on a fresh Robolectric copy. It covers the seeded station list and its
 * queries, preference defaults, listening-time totals and their sync, and alarms saved and deleted
 * together with their schedule days. Each test starts from FreshDatabase.reset so that writes from
 * earlier tests do not leak in.
 */
package app.alarm2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylerex.skradio.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void freshDatabase() {
        FreshDatabase.reset();
    }

    private static List<String> names(List<RadioStation> stations) {
        List<String> names = new ArrayList<>();
        for (RadioStation station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    @Test
    public void newDatabaseHoldsTheSeededStationsAndTheFinderListsThem() {
        List<RadioStation> all = RadioStation.Companion.getAllStations();
        assertEquals(304, all.size());
        // The stations must already come back ordered by name: a naturally sorted copy of the
        // names has to equal the returned order.
        List<String> sorted = new ArrayList<>(names(all));
        sorted.sort(null);
        assertEquals(sorted, names(all));
        assertTrue(RadioStation.Companion.getFavourites().isEmpty());
        assertTrue(RadioStation.Companion.getOwnStations().isEmpty());

        // The stations at positions 10 and 20 are picked only as two distinct seeded entries.
        RadioStation first = all.get(10);
        RadioStation second = all.get(20);
        second.setFavourite(true);
        first.setFavourite(true);
        first.setFavouriteOrder(1);
        MyApplication.getRepository().update(first);
        RadioStation own = MyApplication.getRepository().insert(new RadioStation("Mine", "http://127.0.0.1/a", "http://127.0.0.1/a", "", true));

        // The favourite queue puts first, which has favourite order 1, ahead of second, even
        // though second was marked as a favourite first.
        assertEquals(List.of(first.getName(), second.getName()), names(RadioStation.Companion.getFavouriteQueue()));
        // The inserted station shows up among the own stations and leaves the non-own count at the
        // seeded total.
        assertEquals(List.of("Mine"), names(RadioStation.Companion.getOwnStations()));
        assertEquals(304, RadioStation.Companion.getNonOwnStations().size());
        // Loading by the id that the insert returned reads the row back from the database.
        assertEquals("Mine", new RadioStation(own.getId()).getName());
    }

    @Test
    public void preferenceReadsZeroUntilSavedThenItsValue() {
        // An unsaved key reads as "0" and counts as disabled; after "1" is saved, isEnabled turns
        // true.
        assertEquals("0", new Preference("key_buffer_size").getValue());
        assertFalse(Preference.Companion.isEnabled("key_is_autoplay_enabled"));
        new Preference("key_buffer_size", "12").save();
        new Preference("key_is_autoplay_enabled", "1").save();
        assertEquals("12", new Preference("key_buffer_size").getValue());
        assertTrue(Preference.Companion.isEnabled("key_is_autoplay_enabled"));
    }

    @Test
    public void listeningTimesAddUpPerStationAndMonthUntilTheServerHasThem() {
        RadioTime.Companion.recordListeningTime("A", "2612", 30);
        RadioTime.Companion.recordListeningTime("A", "2612", 12);
        RadioTime.Companion.recordListeningTime("B", "2612", 5);
        // There are two pending rows, one per station for the same month string, and the first
        // holds 42, the sum of A's 30 and 12.
        List<RadioTime> pending = RadioTime.Companion.pendingTimes();
        assertEquals(2, pending.size());
        assertEquals(42, pending.get(0).getSeconds());
        RadioTime.Companion.syncTimes();
        assertFalse(RadioTime.Companion.hasPendingListeningTime());
    }

    @Test
    public void alarmSavedWithSchedulesLoadsBackAndDeletesThem() {
        // An inactive alarm (third argument false) at 6:30 with volume 40, increasing volume and
        // schedule days 0 and 4, so getActiveAlarms below must stay empty.
        Alarm alarm = new Alarm(0, "Wake", false, true, 40, 7, 6, 30, 10).insertWithSchedules(new Integer[]{0, 4});

        Alarm loaded = new Alarm(alarm.getId());
        assertEquals("Wake", loaded.getName());
        assertEquals(6, loaded.getHour());
        assertEquals(30, loaded.getMinute());
        assertEquals(40, loaded.getVolume());
        assertTrue(loaded.isIncreasingVolume());
        assertArrayEquals(new Integer[]{0, 4}, loaded.getScheduleDays());
        assertEquals(1, Alarm.Companion.getAllAlarms().size());
        assertTrue(Alarm.Companion.getActiveAlarms().isEmpty());

        loaded.deleteWithSchedules();
        assertTrue(Alarm.Companion.getAllAlarms().isEmpty());
        // Deleting with schedules also removes the schedule rows, so the single-value query finds
        // none.
        assertNull(MyApplication.getRepository().querySingle("SELECT id_schedule FROM schedules", null));
    }
}
