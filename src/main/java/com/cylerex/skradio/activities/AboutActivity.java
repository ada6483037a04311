/*
 * About screen that shows the app version and wires four buttons: share the app, open the page
 * link, open the store listing and compose a feedback email. The page-link button is revealed only
 * when its link string is non-empty. onCreate inflates the binding before anything uses it, styles
 * the system bars and attaches the listeners last. Three of the four actions log an analytics
 * event through a tracker built on first use; the feedback email logs none. Any touch that no
 * child view handles closes the screen.
 */
package com.cylerex.skradio.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.cylerex.ptradio.R;

import app.databinding.ActivityAboutBinding;

import app.radio.util.RadioUtils;
import app.radio.util.SystemBarsHelper;
import app.radio.util.ThemeManager;

import analytics.Analytics;
import analytics.AnalyticsBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AboutActivity extends AppCompatActivity {

    private ActivityAboutBinding binding;
    /**
     * Built on the first getTracker call, with this activity passed to the builder.
     */
    private final Lazy trackerLazy = LazyKt.lazy(new TrackerFactory());

    private final class TrackerFactory extends Lambda implements Function0 {
        TrackerFactory() {
            super(0);
        }

        @Override
        public final Analytics invoke() {
            return new AnalyticsBuilder().build(AboutActivity.this);
        }
    }

    private Analytics getTracker() {
        return (Analytics) trackerLazy.getValue();
    }

    /**
     * Reads binding, so it has to run after onCreate assigns it; onCreate calls it last.
     */
    private void setupClickListeners() {
        AboutActivity activity = this;
        binding.btnShare.setOnClickListener(v -> activity.shareApp());
        binding.btnFacebook.setOnClickListener(v -> activity.openFacebookPage());
        binding.btnStore.setOnClickListener(v -> activity.openStorePage());
        binding.btnEmail.setOnClickListener(v -> activity.sendFeedbackEmail());
    }

    private void openFacebookPage() {
        getTracker().logEvent(this, "go_to_fb_page");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.fb_link)));

        startActivity(intent);
    }

    private void openStorePage() {
        getTracker().logEvent(this, "go_to_store");

        Uri uri = Uri.parse(RadioUtils.INSTANCE.getStoreFreeLocation(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void sendFeedbackEmail() {
        // The subject carries the app name, the hard-coded version and the device API level, e.g.
        // app name "Radio" on API 33 gives "Radio (7.18.3-33)".
        String subject = getString(R.string.app_name) + " (" + "7.18.3" + "-" + Build.VERSION.SDK_INT + ")";
        String message = getString(R.string.email_message);

        RadioUtils.INSTANCE.sendDeveloperEmail(
                this,
                subject,
                message,
                getString(R.string.send_via_email));


    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

        // The text starts with a newline and indented lines. trimIndent drops the blank first and
        // last lines and the shared indent, so share_text "Listen" and link "L" become "Listen",
        // an empty line, then "L".
        String text = "\n            " + getString(R.string.share_text) + "\n            \n            "
                + getString(R.string.store_free_location) + "\n            ";

        intent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent(text));

        Intent chooser = Intent.createChooser(intent, getString(R.string.share_via));
        startActivity(chooser);

        // Logged after the chooser starts, whether or not a target is then picked.
        getTracker().logEvent(this, "shared_app");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarsHelper systemBarsHelper = SystemBarsHelper.instance;
        // Runs before inflation, so whatever theme it applies is in place when the views are
        // created.
        ThemeManager.instance.applyTheme(this);
        ActivityAboutBinding inflate = ActivityAboutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ActivityAboutBinding activityAboutBinding = this.binding;
        // binding was just assigned a non-null value, so this branch does not run; the throw
        // helper always throws, and the null assignment after it is never reached.
        if (activityAboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAboutBinding = null;
        }
        setContentView(activityAboutBinding.getRoot());
        ActivityAboutBinding activityAboutBinding2 = this.binding;
        if (activityAboutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAboutBinding2 = null;
        }
        activityAboutBinding2.tvVersion.setText("7.18.3");
        String fbLink = getString(R.string.fb_link);
        // TextUtils.isEmpty is true for null or "", so with an empty link the button keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(fbLink)) {
            ActivityAboutBinding activityAboutBinding3 = this.binding;
            if (activityAboutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityAboutBinding3 = null;
            }
            activityAboutBinding3.btnFacebook.setVisibility(View.VISIBLE);
        }
        Window win = getWindow();
        Intrinsics.checkNotNullExpressionValue(win, "window");
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        systemBarsHelper.styleSystemBars(win, applicationContext);
        this.setupClickListeners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here. Any such event, a first down
        // included, finishes the activity, and the superclass result is still returned.
        Intrinsics.checkNotNullParameter(event, "event");
        this.finish();
        return super.onTouchEvent(event);
    }
}
