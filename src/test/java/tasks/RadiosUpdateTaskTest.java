/*
 * Checks that the station update task merges a server catalogue into the database. Starting from a
 * reset database, the test adds one station of its own, writes a two-entry catalogue to a temp
 * file and serves it through a local API server. The task runs on a TaskExecutor while the test
 * idles the main looper until the listener reports completion. It then checks that both listener
 * callbacks ran and that the stored stations match the catalogue.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.alarm2.RadioStation;

import com.cylerex.skradio.MyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.FreshDatabase;
import org.robolectric.RuntimeEnvironment;

import server.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
public class RadiosUpdateTaskTest {

    @Before
    public void freshDatabase() {
        FreshDatabase.reset();
    }

    @Test
    public void serverAnswerAddsEditsAndDeletesStations() throws Exception {
        List<RadioStation> before = RadioStation.Companion.getAllStations();
        // get(0) needs the reset database to hold at least one station already; otherwise it
        // throws IndexOutOfBoundsException.
        RadioStation kept = before.get(0);
        // The final assertion expects this station to be the only one getOwnStations returns after
        // the update.
        MyApplication.getRepository().insert(new RadioStation("Mine", "http://127.0.0.1/a", "http://127.0.0.1/a", "", true));
        // The later getFavourites lookup must return this station, and it is matched by uuid.
        kept.setFavourite(true);
        File catalogue = File.createTempFile("stations", ".json");
        // The first entry carries the kept station's name and uuid with a new website and new
        // URLs, so it edits that row. The second has a uuid the database lacks, so it is added.
        // Non-own stations missing from the catalogue are expected to be gone afterwards, which
        // leaves exactly two.
        Files.write(catalogue.toPath(), ("[{\"n\":\"" + kept.getName() + "\",\"w\":\"http://new.example/\",\"l\":\"http://l\",\"h\":\"http://h\","
                + "\"r\":true,\"p\":3,\"u\":\"" + kept.getUuid() + "\",\"hl\":false,\"a\":false},"
                + "{\"n\":\"Brand New\",\"w\":\"\",\"l\":\"http://n\",\"h\":\"http://n\",\"r\":false,\"p\":0,\"u\":\"new-uuid\",\"hl\":true,\"a\":false}]")
                .getBytes(StandardCharsets.UTF_8));
        RadioApiServer server = RadioApiServer.start(catalogue);
        // calls[0] records onRadiosUpdated and calls[1] records showUpdatingRadiosInfo; an array
        // is used so that the anonymous listener can set them.
        final boolean[] calls = new boolean[2];
        try {
            new TaskExecutor().execute(new RadiosUpdateTask(new RadiosUpdateListener() {
                @Override
                public void onRadiosUpdated() {
                    calls[0] = true;
                }

                @Override
                public void showUpdatingRadiosInfo() {
                    calls[1] = true;
                }
            }, RuntimeEnvironment.getApplication(), 0));
            // Waits at most 500 rounds, at least 5 s of sleeping, and idles the main looper for 10
            // ms each round so that callbacks posted to it run; the loop ends as soon as
            // onRadiosUpdated has fired.
            for (int i = 0; i < 500 && !calls[0]; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        } finally {
            server.stop();
        }

        assertTrue(calls[0] && calls[1]);
        List<RadioStation> after = RadioStation.Companion.getNonOwnStations();
        assertEquals(2, after.size());
        RadioStation edited = RadioStation.Companion.getFavourites().get(0);
        assertEquals(kept.getUuid(), edited.getUuid());
        assertEquals("http://new.example/", edited.getWebsite());
        assertEquals("http://h", edited.getHighQualityUrl());
        assertTrue(edited.isRecommended());
        // Checks the order as well as the names: the edited station comes first, then the new one.
        assertEquals(List.of(kept.getName(), "Brand New"), List.of(after.get(0).getName(), after.get(1).getName()));
        assertEquals(1, RadioStation.Companion.getOwnStations().size());
    }
}
