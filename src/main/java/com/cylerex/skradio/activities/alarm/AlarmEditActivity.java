/*
 * Form screen for editing a stored alarm, built the same way as AlarmAddActivity. It loads the
 * alarm whose id arrives in the "idAlarm" extra. Saving applies the changes and returns RESULT_OK,
 * so AlarmSettingsActivity reloads its list.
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

public final class AlarmEditActivity extends AlarmFormActivity {

    @Override
    protected void setupViews() {
        super.setupViews();
        final AlarmEditActivity activity = this;
        getBinding().btnSave.setOnClickListener(view -> activity.onSaveClick(activity, view));
    }

    private final void updateAlarm(View view) {
        // Same double-tap guard: the save button stops reacting before applyChanges runs.
        view.setOnClickListener(null);
        getViewModel().applyChanges();
        setResult(RESULT_OK, new Intent());
        finish();
        showToast(getString(R.string.alarm_edited_toast));
    }

    private static final void onSaveClick(AlarmEditActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        activity.updateAlarm(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ThemeManager.instance.applyTheme(this);

        AlarmFormBinding alarmFormBinding = AlarmFormBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(alarmFormBinding, "inflate(layoutInflater)");
        // The binding is set before setContentView and setupViews, because both read it through
        // getBinding.
        setBinding(alarmFormBinding);
        setContentView(getBinding().getRoot());

        SystemBarsHelper.INSTANCE.styleSystemBars(getWindow(), getApplicationContext());

        // A missing extra falls back to id 0, the same value openAddAlarm sends for a new alarm.
        getViewModel().loadAlarm(getIntent().getIntExtra("idAlarm", 0));

        bindObservers();

        setupViews();
    }
}
