/*
 * Lists stored alarms and lets the user add, edit or delete them. onCreate inflates the layout,
 * fills the ListView from the view model's items through AlarmListAdapter, and wires the close and
 * add buttons. It then registers the result launcher and, when the view model allows ads, loads
 * one. Add and edit open the form activities through resultLauncher; a RESULT_OK return reloads
 * the items and rebuilds the adapter. Deleting goes through a long-press context menu on the list.
 */
package com.cylerex.skradio.activities.alarm;

import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Lazy;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import ads.AdLoaderFactory;
import databinding.AlarmSettingsBinding;
import app.alarm2.Alarm;
import app.radio.util.AlarmListAdapter;
import app.radio.util.SystemBarsHelper;
import app.radio.util.ThemeManager;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.viewModel.AlarmSettingsViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AlarmSettingsActivity extends AppCompatActivity {
    private AlarmSettingsBinding binding;
    /**
     * Replaced by setupList after each successful form result; onContextItemSelected notifies it
     * after a delete.
     */
    private AlarmListAdapter adapter;
    /**
     * Null until registerResultLauncher runs in onCreate; both open methods skip the launch while
     * it is null.
     */
    private androidx.activity.result.ActivityResultLauncher resultLauncher;
    private final Lazy<AlarmSettingsViewModel> viewModel;
    private final AdLoaderFactory adLoader;

    public AlarmSettingsActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        // Same lazy view model setup as SplashActivity: this activity's store, default factory and
        // default creation extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AlarmSettingsViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null, this));
        this.adLoader = new AdLoaderFactory();
    }

    private final AlarmSettingsViewModel getViewModel() {
        return viewModel.getValue();
    }

    private final void setupList() {
        // Each call builds a new adapter over the view model's current item list, using the
        // item_alarm row layout.
        adapter = new AlarmListAdapter(this, getViewModel().getItems(), R.layout.item_alarm);

        AlarmSettingsBinding alarmSettingsBinding = binding;
        AlarmListAdapter adapter;

        if (alarmSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmSettingsBinding = null;
        }
        // Lets a long press on the list open the menu built in onCreateContextMenu.
        registerForContextMenu(alarmSettingsBinding.lvAlarms);

        alarmSettingsBinding = binding;
        if (alarmSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmSettingsBinding = null;
        }
        ListView listView = alarmSettingsBinding.lvAlarms;
        adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        listView.setAdapter(adapter);
    }

    private final void setupButtons() {
        AlarmSettingsBinding alarmSettingsBinding = binding;
        if (alarmSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmSettingsBinding = null;
        }
        final AlarmSettingsActivity activity = this;
        // Close only finishes this screen; add opens the new-alarm form.
        alarmSettingsBinding.btnClose.setOnClickListener((view) -> onCloseClick(activity, view));

        alarmSettingsBinding = binding;
        if (alarmSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        alarmSettingsBinding.btnAdd.setOnClickListener((view) -> onAddClick(activity, view));
    }

    private static final void onCloseClick(AlarmSettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onAddClick(AlarmSettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openAddAlarm();
    }

    private final void openAddAlarm() {
        Intent intent = new Intent(this, AlarmAddActivity.class);
        // Id 0 marks a new alarm; AlarmAddActivity does not read this extra.
        intent.putExtra("idAlarm", 0);
        androidx.activity.result.ActivityResultLauncher launcher = resultLauncher;
        if (launcher != null) {
            launcher.launch(intent);
        }
    }

    private final void registerResultLauncher() {
        // Called from onCreate, so registration happens before the activity starts, as the result
        // API requires.
        androidx.activity.result.ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> onAlarmResult(this, (androidx.activity.result.ActivityResult) result));
        resultLauncher = launcher;
    }

    private static final void onAlarmResult(AlarmSettingsActivity activity, androidx.activity.result.ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Cancelled or back-pressed forms leave the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            // The items are reloaded first, so the fresh adapter that setupList builds sees the
            // saved change.
            activity.getViewModel().reloadItems();
            activity.setupList();
        }
    }

    private final void showToast(String message) {
        toast.ToastFactory.create(this, message).show();
    }

    /**
     * Public so other code holding this activity can open the edit form; the alarm's id travels as
     * "idAlarm" to AlarmEditActivity's loadAlarm.
     */
    public final void openEditAlarm(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        Intent intent = new Intent(this, AlarmEditActivity.class);
        intent.putExtra("idAlarm", alarm.getId());
        androidx.activity.result.ActivityResultLauncher launcher = resultLauncher;
        if (launcher != null) {
            launcher.launch(intent);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Filled by the ListView for menus opened on it; for example, a long press on the third
        // row gives position 2.
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (item.getItemId() == R.id.action_alarm_delete) {
            // The view model drops the item at that row, then notifyDataSetChanged redraws the
            // list.
            getViewModel().removeItem(adapterContextMenuInfo.position);
            BaseAdapter baseAdapter = adapter;
            if (baseAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                baseAdapter = null;
            }
            baseAdapter.notifyDataSetChanged();
            String message = getString(R.string.alarm_deleted_toast);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.alarm_deleted_toast)");
            showToast(message);
            return true;
        }
        // Any other menu item gets the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ThemeManager.instance.applyTheme(this);

        AlarmSettingsBinding alarmSettingsBinding = AlarmSettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(alarmSettingsBinding, "inflate(layoutInflater)");
        binding = alarmSettingsBinding;
        if (alarmSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            alarmSettingsBinding = null;
        }

        setContentView(alarmSettingsBinding.getRoot());

        SystemBarsHelper.INSTANCE.styleSystemBars(getWindow(), getApplicationContext());

        setupList();
        setupButtons();
        // Runs in onCreate so resultLauncher exists before either form can be opened.
        registerResultLauncher();

        if (getViewModel().displayAds()) {
            // The ad loader is built for this activity and fills llAdLayout.
            adLoader.create(this).loadAd(this, binding.llAdLayout);
            // The ad layout is shown only when displayAds() is true.
            binding.llAdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(menuInfo, "menuInfo");

        super.onCreateContextMenu(menu, v, menuInfo);
        int id = v.getId();
        // The delete menu is inflated only for the alarm list; other views get just the default
        // items.
        if (id == R.id.lv_alarms) {
            MenuInflater menuInflater = getMenuInflater();
            Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
            menuInflater.inflate(R.menu.alarm_context_menu, menu);
        }
    }
}
