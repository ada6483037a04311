/*
 * Tests the main screen's launch path and how it follows the playback service. launch, also used
 * by MainActionsTest, starts SplashActivity with a launcher intent and waits for it to start
 * MainActivity and finish. It then creates MainActivity, starts the MusicService through
 * ServiceHost before the activity's onStart, keeps it in the static field and waits for the media
 * browser to connect. Other helpers lay out the station list and read names from its rows or the
 * pager's current station. Reflection on the service's private fields drives its session callback
 * and reads what its player holds. deliverMetadata passes the session's metadata to the activity's
 * controller.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.alarm2.RadioStation;
import app.radio.util.AppPrefs;
import app.radio.widget.RadioListAdapter;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.services.MusicService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import playback.MediaPlayer;

import server.RadioApiServer;
import testutil.FreshDatabase;
import testutil.ServiceHost;
import testutil.Wait;
import testutil.WavServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** The playback service the last launch's main screen bound. */
    static MusicService service;
    /**
     * Replaced in launchShowsTheServersUpdateOfTheStations by a server for a modified list;
     * tearDown stops whichever one is current.
     */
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

    /** The launcher's way in: splash, station update, then the main screen. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand the found intent out.
        Intent[] next = new Intent[1];
        // The splash starts the main screen only after its asynchronous work, so the next started
        // activity is polled for.
        Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Only created here: start, which binds the service, must come after the service exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next[0]).create();
        // the system creates the service when the screen binds it, in onStart
        service = ServiceHost.startMusicService();
        // postCreate gets null, as for a first start with no saved state.
        MainActivity main = controller.start().postCreate(null).resume().visible().get();
        // Tests use the media controller right away, so the browser connection to the service must
        // be up first.
        Wait.until(() -> main.getMediaBrowserHelper().getMediaController() != null);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_radios);
        // The same tall layout as in MainActionsTest, so every row has a bound holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        return list;
    }

    private static List<String> stationNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only view type 3 rows are read; their holder's radio supplies the name. A missing
            // holder would throw NullPointerException, hence the layout before.
            if (list.getAdapter().getItemViewType(i) == 3) {
                names.add(((RadioListAdapter.BaseRadioHolder) list.findViewHolderForAdapterPosition(i)).getRadio().getName());
            }
        }
        return names;
    }

    private static String currentPage(MainActivity main) {
        ViewPager pager = main.binding.content.viewPager;
        // The pager's current item is an index into the adapter's radios list.
        return ((MainActivity.RadioPagerAdapter) pager.getAdapter()).getRadios().get(pager.getCurrentItem()).getName();
    }

    @Test
    public void launchShowsTheServersUpdateOfTheStations() throws Exception {
        // the server's list: the first station gone, the next renamed, one added
        JsonArray serverList = JsonParser.parseString(Files.readString(RadioApiServer.DEFAULT_STATIONS.toPath())).getAsJsonArray();
        // Removes the first entry and keeps its "n" value, the name asserted absent later.
        String removed = serverList.remove(0).getAsJsonObject().get("n").getAsString();
        // After the removal, index 1 is the original third entry. Its copy gets a new name and "u"
        // value and is appended.
        JsonObject added = serverList.get(1).getAsJsonObject().deepCopy();
        added.addProperty("n", "Added FM");
        added.addProperty("u", "added-station");
        serverList.add(added);
        // Index 0 is now the original second entry, renamed. One entry removed and one added leave
        // the count equal to the default list's.
        serverList.get(0).getAsJsonObject().addProperty("n", "Renamed FM");
        File list = File.createTempFile("stations", ".json");
        Files.writeString(list.toPath(), serverList.toString());
        // The server is swapped before launch, so the splash's station update reads the new file.
        server.stop();
        server = RadioApiServer.start(list);

        MainActivity main = launch();
        List<String> names = stationNames(list(main));
        // 304 station rows, the same count searchNarrowsTheListAndEmptySearchGivesAllBack expects
        // with no filter.
        assertEquals(304, names.size());
        assertTrue(names.contains("Added FM"));
        assertTrue(names.contains("Renamed FM"));
        assertFalse(names.contains(removed));
        assertEquals(1, main.binding.content.viewPager.getAdapter().getCount());
        // the player page in front, the station list slid aside
        int[] player = new int[2];
        main.binding.content.getRoot().getLocationOnScreen(player);
        int[] stations = new int[2];
        main.binding.radioSearch.radiosList.getLocationOnScreen(stations);
        // The content at x 0 and the station list at a negative x put the list off screen to the
        // left.
        assertEquals(0, player[0]);
        assertTrue(stations[0] < 0);
    }

    private static MediaSessionCompat.Callback session() {
        // Reads the service's private "callback" field, so the test breaks if that field is
        // renamed.
        return ReflectionHelpers.getField(service, "callback");
    }

    private static String playing() {
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        // The title of the media the service's player currently holds.
        return player.getCurrentMedia().getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    /** The system's part: Robolectric's controllers get no session updates, so the session's metadata is handed on. */
    private static void deliverMetadata(MainActivity main) {
        MediaSessionCompat session = ReflectionHelpers.getField(service, "session");
        // Reads the metadata last set on the session from the support library's internal mImpl and
        // mMetadata fields.
        MediaMetadataCompat metadata = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mImpl"), "mMetadata");
        MediaController controller = (MediaController) main.getMediaBrowserHelper().getMediaController().getMediaController();
        // Runs the controller's metadata callbacks with the platform form of the metadata; idling
        // then lets posted UI updates finish.
        shadowOf(controller).executeOnMetadataChanged((MediaMetadata) metadata.getMediaMetadata());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playOnAFreshInstallPlaysTheShownStation() throws Exception {
        WavServer streams = new WavServer();
        try {
            // no station is recommended in this list: the first one shows
            RadioStation shown = RadioStation.Companion.getAllStations().get(0);
            // Both quality URLs point at the local WAV, so playback can start whichever quality is
            // chosen.
            shown.setLowQualityUrl(streams.url("shown.wav"));
            shown.setHighQualityUrl(streams.url("shown.wav"));
            // Stored before launch, so the launch reads the new URLs.
            MyApplication.getRepository().update(shown);
            MainActivity main = launch();
            assertEquals(shown.getName(), currentPage(main));
            // Calls the session callback directly, as a play command from a media button or
            // notification would.
            session().onPlay();
            assertEquals(shown.getName(), playing());
        } finally {
            // In finally, so the service and the stream server shut down even when an assertion
            // fails.
            service.onDestroy();
            streams.stop();
        }
    }

    @Test
    public void theScreenFollowsTheStationTheServiceSkipsTo() {
        List<RadioStation> all = RadioStation.Companion.getAllStations();
        all.get(3).setFavourite(true);
        all.get(7).setFavourite(true);
        MainActivity main = launch();
        String shown = currentPage(main);
        // Skips on the service side; the screen learns of it only through the metadata delivered
        // next.
        session().onSkipToNext();
        deliverMetadata(main);
        RadioStation now = main.getViewModel().getCurrentRadioLive().getValue();
        assertNotEquals(shown, playing());
        assertEquals(playing(), now.getName());
        assertEquals(playing(), currentPage(main));
        // The station the service moved to is also stored as the last radio id.
        assertEquals(now.getId(), AppPrefs.instance.getLastRadioId());
        // One of the two favourites is playing, so the like button shows the filled heart.
        assertEquals(R.drawable.ic_heart, shadowOf(main.binding.content.likeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchNarrowsTheListAndEmptySearchGivesAllBack() {
        MainActivity main = launch();
        main.binding.radioSearch.radioSearch.setText("cascais");
        // Filtering is not applied synchronously, so the row count is polled until it drops below
        // the full 304.
        Wait.until(() -> stationNames(list(main)).size() < 304);
        assertTrue(stationNames(list(main)).size() > 0);
        RecyclerView.Adapter<?> adapter = list(main).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 3) {
                RecyclerView.ViewHolder holder = list(main).findViewHolderForAdapterPosition(i);
                // Every remaining station row's title, in lower case, must contain the search
                // text; the failing name is the assertion message.
                String name = ((RadioListAdapter.BaseRadioHolder) holder).getRadio().getTitle().toLowerCase();
                assertTrue(name, name.contains("cascais"));
            }
        }
        main.binding.radioSearch.radioSearch.setText("");
        // An empty search restores all 304 rows.
        Wait.until(() -> stationNames(list(main)).size() == 304);
    }

    @Test
    public void pickingAStationMakesItCurrentAndLikingPutsItInFavourites() {
        MainActivity main = launch();
        RecyclerView list = list(main);
        int row = 0;
        // Skips leading rows of other view types to reach the first station row. This assumes one
        // exists, or the index runs past the adapter.
        while (list.getAdapter().getItemViewType(row) != 3) {
            row++;
        }
        // The fifth station row after the first; clicking it makes that station current.
        View item = list.findViewHolderForAdapterPosition(row + 5).itemView;
        String picked = ((TextView) item.findViewById(R.id.tv_radio_name)).getText().toString();
        item.performClick();
        assertEquals(picked, main.getViewModel().getCurrentRadioLive().getValue().getName());
        assertEquals(picked, currentPage(main));

        main.binding.content.likeButton.performClick();
        assertTrue(RadioStation.Companion.getFavourites().stream().anyMatch(r -> r.getName().equals(picked)));
        // Liking puts a favourites section at the top, so row 0 then has view type 7.
        assertEquals(R.string.favourite_radios, titleRes(list(main)));

        View other = list(main).findViewHolderForAdapterPosition(row + 12).itemView;
        other.performClick();
        // Picking another station while one favourite exists leaves two pages in the pager.
        assertEquals(2, main.binding.content.viewPager.getAdapter().getCount());
        List<RadioStation> pages = ((MainActivity.RadioPagerAdapter) main.binding.content.viewPager.getAdapter()).getRadios();
        // Moves the pager to the liked station, since the like button acts on the page shown.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getName().equals(picked)) {
                main.binding.content.viewPager.setCurrentItem(i);
            }
        }
        main.binding.content.likeButton.performClick();
        assertFalse(RadioStation.Companion.getFavourites().stream().anyMatch(r -> r.getName().equals(picked)));
        // After the unlike, picking yet another station drops the unliked one from the pager.
        list(main).findViewHolderForAdapterPosition(row + 20).itemView.performClick();
        assertFalse(((MainActivity.RadioPagerAdapter) main.binding.content.viewPager.getAdapter()).getRadios()
                .stream().anyMatch(r -> r.getName().equals(picked)));
    }

    @Test
    public void aRowRecycledFromAFavouriteToAnotherStationHasNoLongPress() {
        RadioStation.Companion.getAllStations().get(3).setFavourite(true);
        MainActivity main = launch();
        RecyclerView list = list(main);
        int favourite = -1;
        int other = -1;
        // Each loop pass overwrites the index, so favourite and other end up as the last matching
        // positions.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 3) {
                RadioStation radio = ((RadioListAdapter.BaseRadioHolder) list.findViewHolderForAdapterPosition(i)).getRadio();
                if (radio.isFavourite()) {
                    favourite = i;
                } else {
                    other = i;
                }
            }
        }
        RadioListAdapter.BaseRadioHolder holder = (RadioListAdapter.BaseRadioHolder) list.findViewHolderForAdapterPosition(favourite);
        // A favourite's name view handles a long press and shows a dialog, which is dismissed
        // right away.
        assertTrue(holder.getNameView().performLongClick());
        ShadowDialog.getLatestDialog().dismiss();
        // what the list does when it scrolls: the row's holder is bound again to another station
        list.getAdapter().bindViewHolder(holder, other);
        // Rebound to a non-favourite, the same view must no longer handle a long press, so binding
        // clears the listener.
        assertFalse(holder.getNameView().performLongClick());
    }

    private static int titleRes(RecyclerView list) {
        // Maps view type 7 at row 0 to favourite_radios and anything else to 0, so the assertion
        // can compare string ids.
        return list.getAdapter().getItemViewType(0) == 7 ? R.string.favourite_radios : 0;
    }
}
