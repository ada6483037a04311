/*
 * Shows a five-star rating dialog, logs the chosen rating and then offers a follow-up action that
 * depends on it. show inflates the layout, looks up the views, wires each star to setRating and
 * builds the dialog. setRating fills the stars, updates the texts and points the action button
 * either to the store page for 4 or 5 stars or to a feedback email for 1 to 3. getDialog, and
 * therefore both listener setters, work only after show has stored the dialog; the analytics
 * object is built lazily on first use.
 */
package app.radio.widget;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.LazyKt;

import com.cylerex.ptradio.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.radio.util.RadioUtils;
import analytics.Analytics;
import analytics.AnalyticsBuilder;

public final class RateMeDialog {

    private final Context context;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private TextView rateMeTitle;
    private Button rateMeAction;
    private ImageView badge;
    private TextView rateMeDesc;

    public RateMeDialog(Context context) {
        this.context = context;
        // The analytics object is not built until the first rating or button click asks for it.
        analytics = LazyKt.lazy(new AnalyticsInitializer());
    }

    /**
     * Expects the views found by show. A rating outside 1 to 5 is treated as 5.
     */
    private final void setRating(int stars) {
        if (stars < 1 || 5 < stars) {
            stars = 5;
        }
        trackRating(stars);
        // In landscape the title and badge are hidden to make room for the rating result. The
        // badge is checked for null because show does not require the layout to have one.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rateMeTitle.setVisibility(View.GONE);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                && badge != null) {
            badge.setVisibility(View.GONE);
        }
        // The action button is made visible once a star is chosen, and its click target is set
        // again on each rating.
        rateMeAction.setVisibility(View.VISIBLE);
        if (stars >= 4) {
            rateMeAction.setOnClickListener(view -> onStoreClick());
            rateMeDesc.setText(context.getString(
                    R.string.rate_positive, RadioUtils.INSTANCE.getStoreName(context)));
            rateMeAction.setText(context.getString(
                    R.string.rate_button_positive,
                    RadioUtils.INSTANCE.getStoreName(context)));
        } else {
            rateMeDesc.setText(R.string.rate_negative);
            rateMeAction.setText(R.string.rate_button_negative);
            rateMeAction.setOnClickListener(view -> onFeedbackClick());
        }
        Drawable starOnDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star);
        Drawable starOffDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star_o);
        // Stars 2 to 5 are reset before filling, so lowering the rating empties the higher stars.
        // Star 1 is not reset because every case of the switch below reaches it.
        star2.setImageDrawable(starOffDrawable);
        star3.setImageDrawable(starOffDrawable);
        star4.setImageDrawable(starOffDrawable);
        star5.setImageDrawable(starOffDrawable);
        // Fall through so every star up to the chosen one is filled.
        switch (stars) {
            case 5:
                star5.setImageDrawable(starOnDrawable);
            case 4:
                star4.setImageDrawable(starOnDrawable);
            case 3:
                star3.setImageDrawable(starOnDrawable);
            case 2:
                star2.setImageDrawable(starOnDrawable);
            case 1:
                star1.setImageDrawable(starOnDrawable);
        }
    }

    private Analytics getAnalytics() {
        return analytics.getValue();
    }

    private void trackRating(int n) {
        // A rating of 4 or more is logged as a good rating and anything lower as a bad one; both
        // events carry the star count.
        getAnalytics().logEventWithValue(context, n >= 4 ? "rateme_good" : "rateme_bad", "stars", n);
    }

    private void onStoreClick() {
        getAnalytics().logEvent(context, "rateme_store_click");
        // Opens the store address returned by RadioUtils with a generic view intent.
        context.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(RadioUtils.INSTANCE.getStoreFreeLocation(context))));
    }

    private void onFeedbackClick() {
        getAnalytics().logEvent(context, "rateme_feedback_click");
        // The feedback subject combines the fixed version text with the device's SDK level, and
        // the body starts empty.
        RadioUtils.INSTANCE.sendDeveloperEmail(context,
                context.getString(R.string.feedback_subject,
                        "7.18.3", Build.VERSION.SDK_INT), "",
                context.getString(R.string.send_via_email));
    }

    private void onStar1Click(View view) {
        setRating(1);
    }

    private void onStar2Click(View view) {
        setRating(2);
    }

    private void onStar3Click(View view) {
        setRating(3);
    }

    private void onStar4Click(View view) {
        setRating(4);
    }

    private void onStar5Click(View view) {
        setRating(5);
    }

    public final RateMeDialog show() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_rate_me, null);
        View found = view.findViewById(R.id.iv_star1);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.iv_star1)");
        this.star1 = (ImageView) found;
        found = view.findViewById(R.id.iv_star2);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.iv_star2)");
        this.star2 = (ImageView) found;
        found = view.findViewById(R.id.iv_star3);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.iv_star3)");
        this.star3 = (ImageView) found;
        found = view.findViewById(R.id.iv_star4);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.iv_star4)");
        this.star4 = (ImageView) found;
        found = view.findViewById(R.id.iv_star5);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.iv_star5)");
        this.star5 = (ImageView) found;
        this.star1.setOnClickListener(this::onStar1Click);
        this.star2.setOnClickListener(this::onStar2Click);
        this.star3.setOnClickListener(this::onStar3Click);
        this.star4.setOnClickListener(this::onStar4Click);
        this.star5.setOnClickListener(this::onStar5Click);
        found =  view.findViewById(R.id.b_action);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.b_action)");
        this.rateMeAction = (Button) found;
        found =  view.findViewById(R.id.tv_rateme_title);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.tv_rateme_title)");
        this.rateMeTitle = (TextView) found;
        found =  view.findViewById(R.id.tv_rateme_desc);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.tv_rateme_desc)");
        this.rateMeDesc = (TextView) found;
        // Unlike the other views, the badge is not checked, so it may be null here.
        this.badge = (ImageView) view.findViewById(R.id.iv_badge);
        Dialogs.Factory companion = Dialogs.Companion;
        Context context=this.context;
        Intrinsics.checkNotNullExpressionValue(view, "v");
        // The dialog is stored before it is shown, so getDialog and the listener setters work on
        // the returned object.
        setDialog(companion.createViewDialog(context, view));
        this.dialog.show();
        return this;
    }

    /**
     * Throws UninitializedPropertyAccessException if show has not run yet.
     */
    public final MaterialDialog getDialog() {
        MaterialDialog dialog_ = this.dialog;
        if (dialog_ != null) {
            return dialog_;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        return dialog_;
    }

    /**
     * Hands the callback to the Dialogs helper for this dialog, so it must be called after show.
     */
    public final RateMeDialog setPositiveListener(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Dialogs.Companion.setPositiveListener(getDialog(), callback);
        return this;
    }

    public final RateMeDialog setNegativeListener(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Dialogs.Companion.setNegativeListener(getDialog(), callback);
        return this;
    }

    public MaterialDialog dialog;
    private final Lazy<Analytics> analytics;
    /**
     * Builds the Analytics from the dialog's context the first time the lazy value is read.
     */
    private final class AnalyticsInitializer extends Lambda implements Function0 {

        AnalyticsInitializer() {
            super(0);
        }

        @Override
        public final Analytics invoke() {
            return new AnalyticsBuilder().build(context);
        }
    }

    public void setDialog(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.dialog = dialog;
    }

}
