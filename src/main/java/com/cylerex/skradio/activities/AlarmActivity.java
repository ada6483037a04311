/*
 * Full-screen ringing-alarm screen that wakes the display and shows over the lock screen. onCreate
 * reads the "id_schedule" extra, has AlarmRingViewModel load that schedule, and observes its
 * station, date and time LiveData to fill the views. Turning off, postponing or pressing back
 * calls the view model and then finishAlarm. finishAlarm closes the screen and, unless a call is
 * in progress, restarts the app from SplashActivity in a fresh task. A receiver registered in
 * onCreate and unregistered in onDestroy also closes the screen on an ACTION_ALARM_FINISHED
 * broadcast, and an ad is loaded when the view model allows ads.
 */
package com.cylerex.skradio.activities;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.services.AlarmActionsReceiver;
import com.cylerex.skradio.services.AlarmStartReceiver;
import com.cylerex.skradio.viewModel.AlarmRingViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.databinding.ActivityAlarmBinding;

import app.radio.util.RadioUtils;
import app.radio.util.SystemBarsHelper;
import app.radio.util.ThemeManager;

import ads.AdLoader;
import ads.AdLoaderFactory;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.alarm2.RadioStation;

public final class AlarmActivity extends AppCompatActivity {

    private ActivityAlarmBinding binding;
    /**
     * Created on the first getViewModel call from the activity's ViewModelStore, default factory
     * and default creation extras (the extras producer is null). The same instance is therefore
     * returned for the activity's lifetime, configuration changes included.
     */
    private final Lazy<AlarmRingViewModel> viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AlarmRingViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * Only used in onCreate, and only when the view model allows ads.
     */
    private final AdLoaderFactory adManager = new AdLoaderFactory();

    /**
     * Closes the screen on any intent matching the filter registered in onCreate; the intent's
     * content is not read.
     */
    private final BroadcastReceiver finishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(finishedReceiver);
        super.onDestroy();
    }

    private AlarmRingViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    private void setupBackPress() {
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "onBackPressedDispatcher");
        // Enabled callback bound to this activity's lifecycle. While the activity is at least
        // started, back runs turnOffAlarm instead of the default finish, so back counts as turning
        // the alarm off.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new Function1() {
            @Override
            public Object invoke(Object it) {
                this.doInvoke((OnBackPressedCallback)it);
                return Unit.INSTANCE;
            }

            public final void doInvoke(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                turnOffAlarm();
            }
        });
    }

    private void setupButtons() {
        // Reads binding, so it runs after onCreate assigns it.
        binding.btnTurnOff.setOnClickListener(v -> turnOffAlarm());
        binding.btnPostpone.setOnClickListener(v -> postponeAlarm());
    }

    /**
     * postpone is called first, then the minutes are read for the toast. A positive value such as
     * 5 selects the plural form for 5 and fills alarm_postponed_minutes; 0 or less shows no toast,
     * but the screen still finishes.
     */
    private void postponeAlarm() {
        this.getViewModel().postpone();
        int postponeMins = this.getViewModel().getPostponeMinutes();
        String snoozeMessage;
        if (postponeMins > 0) {
            snoozeMessage = this.getString(R.string.alarm_postponed_minutes, this.getResources().getQuantityString(R.plurals.minutes, postponeMins, postponeMins));
            Intrinsics.checkNotNullExpressionValue(snoozeMessage, "getString(R.string.alarm\u2026tponeMins, postponeMins))");
            SystemBarsHelper.instance.showToast(this, snoozeMessage);
        }

        finishAlarm();
    }

    /**
     * finish comes first; when RadioUtils reports a call, no splash is started and the screen just
     * closes.
     */
    private void finishAlarm() {
        this.finish();
        if (!RadioUtils.INSTANCE.isInCall(this)) {
            // Relaunch the app from the splash screen in a fresh task
            Intent startSplash = new Intent(this, SplashActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK; together they empty the task
            // the splash activity starts in before it launches.
            startSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(startSplash);
        }

    }

    /**
     * Both the turn-off button and back come here; the toast is shown before the view model's
     * turnOff and before finishing.
     */
    private void turnOffAlarm() {
        SystemBarsHelper.instance.showToast(this, this.getString(R.string.alarm_turned_off));
        this.getViewModel().turnOff();
        this.finishAlarm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager themeManager = ThemeManager.instance;
        themeManager.applyTheme((AppCompatActivity)this);
        ActivityAlarmBinding inflate = ActivityAlarmBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ActivityAlarmBinding alarmBinding = this.binding;
        if (alarmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmBinding = null;
        }

        this.setContentView(alarmBinding.getRoot());
        // The ringing notification goes as soon as the alarm screen shows; the armed schedules
        // stay. The screen closes on the view model's finish notice (a dismiss).
        AlarmActionsReceiver.Companion.cancelAllAlarms(this);
        // Registered here and unregistered in onDestroy. From TIRAMISU on, the
        // RECEIVER_NOT_EXPORTED flag limits it to broadcasts from this app, while older versions
        // use the call without flags.
        IntentFilter finished = new IntentFilter(AlarmStartReceiver.ACTION_ALARM_FINISHED);
        if (RadioUtils.INSTANCE.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            registerReceiver(finishedReceiver, finished, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishedReceiver, finished);
        }
        // The default theme shows a decoration image looked up by the name "decoration_image".
        // Other themes make it INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (themeManager.isDefaultTheme()) {
            alarmBinding = this.binding;
            if (alarmBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                alarmBinding = null;
            }

            alarmBinding.ivDecoration.setVisibility(View.VISIBLE);
            alarmBinding = this.binding;
            if (alarmBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                alarmBinding = null;
            }

            alarmBinding.ivDecoration.setImageResource(themeManager.getThemeDrawable(this, "decoration_image"));
        } else {
            alarmBinding = this.binding;
            if (alarmBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                alarmBinding = null;
            }

            alarmBinding.ivDecoration.setVisibility(View.INVISIBLE);
        }

        alarmBinding = this.binding;
        if (alarmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmBinding = null;
        }

        // Selecting the text views lets those whose layout uses marquee ellipsizing scroll long
        // text.
        alarmBinding.tvTime.setSelected(true);
        alarmBinding = this.binding;
        if (alarmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmBinding = null;
        }

        alarmBinding.tvStationName.setSelected(true);
        alarmBinding = this.binding;
        if (alarmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmBinding = null;
        }

        alarmBinding.tvDate.setSelected(true);

        // getActionBar returns the platform action bar, or null when there is none, in which case
        // nothing changes.
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Keeps the screen on while this window is visible, turns it on when the window appears,
        // and shows the window above the lock screen.
        int LAYOUT_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        getWindow().addFlags(LAYOUT_FLAGS);

        SystemBarsHelper systemBarsHelper = SystemBarsHelper.instance;
        Window win = getWindow();
        Intrinsics.checkNotNullExpressionValue(win, "window");
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        systemBarsHelper.styleSystemBars(win, applicationContext);

        // A missing extra yields -1, which is still handed to loadSchedule.
        int scheduleId = this.getIntent().getIntExtra("id_schedule", -1);

        // Loading starts before the observers are attached. LiveData hands its latest value to an
        // observer when it becomes active, so values set in the meantime still reach the views.
        getViewModel().loadSchedule(scheduleId);
        LiveData liveData = getViewModel().getStation();

        // Fills the name, logo and ad area from the current station. A null station gives an empty
        // name, no logo and, because it is not ad-free, a visible ad area when ads are on.
        class StationObserver extends Lambda implements Function1 {
            StationObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                // LiveData delivers values untyped through ObserverAdapter, so each one is cast to
                // RadioStation here.
                this.updateStation((RadioStation)value);
                return Unit.INSTANCE;
            }

            public final void updateStation(RadioStation station) {
                boolean hasLogo = false;
                ActivityAlarmBinding viewBinding = binding;

                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }

                TextView nameView = viewBinding.tvStationName;
                String name = station == null ? null : station.getName();
                nameView.setText(name == null ? "" : name);

                if (station != null && station.getHasLogo()) {
                    hasLogo = true;
                }

                RequestCreator request;
                if (hasLogo) {
                    viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.ivStationLogo.setVisibility(View.VISIBLE);
                    // Picasso shows the placeholder until the logo URL built by RadioUtils loads
                    // into the image view.
                    request = Picasso.get().load(RadioUtils.INSTANCE.getLogoUrl(station)).placeholder(R.drawable.radio_placeholder);
                    viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    request.into(viewBinding.ivStationLogo);
                } else {
                    viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.ivStationLogo.setVisibility(View.GONE);
                }

                // Example: with ads on, a station whose isAdFree is true hides the area; with ads
                // off, the area is hidden for every station.
                if (getViewModel().displayAds() && !(station != null && station.isAdFree())) {
                    viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.llAdLayout.setVisibility(View.VISIBLE);
                } else {
                    viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.llAdLayout.setVisibility(View.GONE);
                }

            }
        }

        // ObserverAdapter turns the function into an Observer; tying it to this activity's
        // lifecycle stops updates once the activity is destroyed.
        liveData.observe(this, new ObserverAdapter(new StationObserver()));

        class DateTextObserver extends Lambda implements Function1 {
            DateTextObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.updateDateText((String)value);
                return Unit.INSTANCE;
            }

            public final void updateDateText(String text) {
                // Null or empty text removes the date row with GONE; any other text shows the row
                // and sets the text.
                if (text == null || text.length() == 0) {
                    ActivityAlarmBinding viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.tvDate.setVisibility(View.GONE);
                } else {
                    ActivityAlarmBinding viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.tvDate.setVisibility(View.VISIBLE);
                    viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    viewBinding.tvDate.setText(text);
                }

            }
        }

        liveData = getViewModel().getDateText();
        liveData.observe(this, new ObserverAdapter(new DateTextObserver()));

        class TimeTextObserver extends Lambda implements Function1 {
            TimeTextObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.updateTimeText((String)value);
                return Unit.INSTANCE;
            }

            public final void updateTimeText(String text) {
                ActivityAlarmBinding viewBinding = binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }

                // The text is set as received; a null value leaves the view empty.
                viewBinding.tvTime.setText(text);
            }
        }

        liveData = getViewModel().getTimeText();
        liveData.observe(this, new ObserverAdapter(new TimeTextObserver()));

        setupButtons();
        setupBackPress();

        // The ad is requested only when ads are allowed. Whether llAdLayout is shown is decided
        // separately by the station observer, which hides it for an ad-free station even after a
        // load.
        if (getViewModel().displayAds()) {
            AdLoader adLoader = adManager.create(this);
            ActivityAlarmBinding adBinding = binding;
            if (adBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                adBinding = null;
            }

            LinearLayout llAdLayout = adBinding.llAdLayout;
            Intrinsics.checkNotNullExpressionValue(llAdLayout, "binding.llAdLayout");
            adLoader.loadAd(this, llAdLayout);
        }

    }
}
