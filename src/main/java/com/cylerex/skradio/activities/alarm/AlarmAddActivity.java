/*
 * Form screen for creating an alarm, built on AlarmFormActivity. onCreate builds the shared form
 * binding, prepares a blank alarm in the view model, binds observers, then wires the save button.
 * Saving creates the alarm and returns RESULT_OK, which makes AlarmSettingsActivity reload its
 * list.
 */
package com.cylerex.skradio.activities.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.alarm.AlarmFormActivity;
import app.databinding.AlarmFormBinding;
import app.radio.util.SystemBarsHelper;
import app.radio.util.ThemeManager;

import com.cylerex.ptradio.R;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmAddActivity extends AlarmFormActivity {

    @Override
    protected void setupViews() {
        super.setupViews();
        final AlarmAddActivity activity = this;
        getBinding().btnSave.setOnClickListener(view -> activity.onSaveClick(activity, view));
    }

    private final void saveAlarm(View view) {
        // Removing the listener first stops a quick second tap from creating the alarm twice.
        view.setOnClickListener(null);
        getViewModel().createAlarm();
        setResult(RESULT_OK, new Intent());
        // finish only schedules the close, so the toast call that follows still runs with this
        // activity.
        finish();
        showToast(getString(R.string.alarm_created_toast));
    }

    private static final void onSaveClick(AlarmAddActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        activity.saveAlarm(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ThemeManager.instance.applyTheme(this);

        AlarmFormBinding alarmFormBinding = AlarmFormBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(alarmFormBinding, "inflate(layoutInflater)");
        // setBinding must come before setContentView and setupViews, because both read getBinding.
        setBinding(alarmFormBinding);
        setContentView(getBinding().getRoot());

        SystemBarsHelper.INSTANCE.styleSystemBars(getWindow(), getApplicationContext());

        // The blank alarm is prepared before bindObservers so the form starts from it.
        getViewModel().initNewAlarm();

        bindObservers();

        setupViews();
    }
}
