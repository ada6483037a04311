/*
 * Tests SettingsActivity, WebViewActivity and AboutActivity, each built directly with Robolectric
 * after a database reset. settings builds a new SettingsActivity and idles 200 ms of looper time
 * before returning it; tests open it again to check that saved values read back. Export and import
 * answer the activity's file picker with receiveResult carrying a file URI. The buffer test
 * carries the chosen value from the result intent into MusicService's player through reflection.
 */
package com.cylerex.skradio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.alarm2.Preference;
import app.alarm2.RadioStation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.services.MusicService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.FreshDatabase;
import testutil.ServiceHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static boolean autoplaySwitch(SettingsActivity activity) {
        // The switch inside the autoplay setting row reflects the stored value.
        return ((SwitchCompat) activity.findViewById(R.id.sb_autoplay).findViewById(R.id.sw_setting)).isChecked();
    }

    @Test
    public void switchSavedReadsBackWhenTheScreenOpensAgain() {
        SettingsActivity first = settings();
        TextView quality = first.findViewById(R.id.sb_quality).findViewById(R.id.tv_setting_caption);
        assertEquals(View.VISIBLE, quality.getVisibility());
        // The quality row shows a caption ending in "quality", and the media notification row is
        // hidden.
        assertTrue(quality.getText().toString().endsWith("quality"));
        assertEquals(View.GONE, first.findViewById(R.id.sb_media_notification).getVisibility());
        assertFalse(autoplaySwitch(first));
        // Clicking the row itself toggles the switch and stores the preference.
        first.findViewById(R.id.sb_autoplay).performClick();
        assertTrue(Preference.Companion.isEnabled("key_is_autoplay_enabled"));
        first.finish();
        // A second SettingsActivity must read the saved value back as on.
        assertTrue(autoplaySwitch(settings()));
    }

    @Test
    public void chosenBufferSizeReachesThePlayer() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.sb_buffer_size).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Measuring and laying out the dialog's list binds the holder at position 5.
        DialogListExtKt.getRecyclerView(dialog).measure(0, 0);
        DialogListExtKt.getRecyclerView(dialog).layout(0, 0, 1000, 3000);
        // Position 5 is the choice whose value the asserts below expect: 10000.
        DialogListExtKt.getRecyclerView(dialog).findViewHolderForAdapterPosition(5).itemView.performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        activity.finish();
        // The choice is handed back in the result intent under extras_buffer_size as well as
        // stored in key_buffer_size.
        int chosen = shadowOf(activity).getResultIntent().getIntExtra("extras_buffer_size", 0);
        assertEquals(10000, chosen);
        assertEquals("10000", new Preference("key_buffer_size").getValue());

        MusicService service = ServiceHost.startMusicService();
        Bundle extras = new Bundle();
        // The service reads the size under "buffer_size" in the custom action's extras.
        extras.putInt("buffer_size", chosen);
        ((android.support.v4.media.session.MediaSessionCompat.Callback) ReflectionHelpers.getField(service, "callback"))
                .onCustomAction("change_buffer_size", extras);
        Object player = ReflectionHelpers.getField(service, "player");
        // The player's private bufferSize field shows the value reached it.
        assertEquals(10000, (int) ReflectionHelpers.getField(player, "bufferSize"));
        service.onDestroy();
    }

    @Test
    public void exportThenImportRestoresSettingsAndOwnRadiosAndABadFileIsReported() throws Exception {
        // One own station and the Wi-Fi-only flag are the data the export must carry.
        MyApplication.getRepository().insert(new RadioStation("Mine", "http://127.0.0.1/a", "http://127.0.0.1/a", "", true));
        new Preference("key_is_wifi_only_enabled", "1").save();
        File file = File.createTempFile("settings", ".json");
        SettingsActivity activity = settings();
        activity.findViewById(R.id.sb_export).performClick();
        // Export starts a picker for a result; answering with the temp file's URI makes the export
        // write there.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(Files.readString(file.toPath()).contains("Mine"));
        assertEquals(activity.getString(R.string.settings_exported), ShadowToast.getTextOfLatestToast());

        // Both changed after export, so the import must bring both back.
        new Preference("key_is_wifi_only_enabled", "0").save();
        RadioStation mine = RadioStation.Companion.getOwnStations().get(0);
        MyApplication.getRepository().delete(mine);
        activity = settings();
        activity.findViewById(R.id.sb_import).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(Preference.Companion.isEnabled("key_is_wifi_only_enabled"));
        assertEquals("Mine", RadioStation.Companion.getOwnStations().get(0).getName());
        assertEquals(activity.getString(R.string.settings_imported), ShadowToast.getTextOfLatestToast());

        // Invalid content makes the import fail with the settings_not_imported toast, and the
        // screen stays open.
        Files.writeString(file.toPath(), "not json");
        activity = settings();
        activity.findViewById(R.id.sb_import).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(activity.getString(R.string.settings_not_imported), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void webViewLoadsThePageAndBackWalksHistory() {
        ServiceHost.startMusicService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_url", "http://127.0.0.1:8080/a").putExtra("extra_radio_name", "Mine");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebView web = controller.get().findViewById(R.id.wv_site);
        // The URL from extra_url is loaded on create.
        assertEquals("http://127.0.0.1:8080/a", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Calling the client's override hook loads the new URL in the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/b");
        assertEquals("http://127.0.0.1:8080/b", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history by itself: the engine's part
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8080/a");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8080/b");
        // With two history entries, back goes back once in the page instead of closing the screen.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(controller.get().isFinishing());
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        // The second back press closes the activity.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aboutFeedbackStartsAnEmail() {
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        // Registers a mail activity with a mailto SENDTO filter, so the app's email intent
        // resolves to a handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_email).performClick();
        // The click starts a chooser, and the email intent travels inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The first recipient is the developer_email string.
        assertEquals(about.getString(R.string.developer_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
