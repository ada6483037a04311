/*
 * Shows alarms as list rows, one per Alarm in the list it was given. getView builds each row,
 * fills whichever name, radio, time and days text views the layout has, and wires a switch and a
 * row click. The switch enables or disables the alarm through onSwitchChanged. A row tap passes
 * the alarm to AlarmSettingsActivity for editing, but only when that activity is the adapter's
 * context.
 */
package app.radio.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.activities.alarm.AlarmSettingsActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import app.alarm2.Alarm;
import app.alarm2.RadioStation;
import toast.ToastFactory;

public final class AlarmListAdapter extends BaseAdapter {

   private final Context context;
   /**
    * Held by reference, not copied; getCount and getView read it on every call, so they reflect
    * whatever the list holds at that moment.
    */
   private final List<Alarm> rows;
   /**
    * Inflated for every row; the layout need not contain every view getView looks for.
    */
   private final int layoutId;

   public AlarmListAdapter(Context context, List<Alarm> rows, int layoutId) {
      super();
      this.context = context;
      this.rows = rows;
      this.layoutId = layoutId;
   }

   /**
    * Runs on each user toggle. A toast appears only when enabling, and only if formatNearestPeriod
    * returns non-null text.
    */
   private static final void onSwitchChanged(Alarm alarm, AlarmListAdapter adapter, CompoundButton button, boolean isChecked) {
      if (isChecked) {
         alarm.enable();
         String message = alarm.formatNearestPeriod(adapter.context);
         if (message != null) {
            ToastFactory.create(adapter.context, message).show();
         }
      } else {
         alarm.disable();
      }

   }

   /**
    * In any other host context, a row tap has no effect.
    */
   private static final void onRowClicked(AlarmListAdapter adapter, Alarm alarm, View view) {
      Context context = adapter.context;
      if (context instanceof AlarmSettingsActivity) {
         ((AlarmSettingsActivity)context).openEditAlarm(alarm);
      }

   }

   @Override
   public int getCount() {
      return this.rows.size();
   }

   @Override
   public Object getItem(int position) {
      return this.rows.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The id is just the position, so an alarm's id shifts when rows before it are added or
      // removed.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call, so the listeners set below always belong to this
      // position's alarm.
      View rowView = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
      rowView.setLongClickable(true);
      rowView.setClickable(true);
      Alarm alarm = this.rows.get(position);
      View view = rowView.findViewById(R.id.tv_alarm_name);
      TextView daysView = null;
      TextView nameView;
      // Each lookup tolerates a layout without the view, or with a non-TextView under that id;
      // that field is then left unset.
      if (view instanceof TextView) {
         nameView = (TextView)view;
      } else {
         nameView = null;
      }

      if (nameView != null) {
         nameView.setText(alarm.getName());
      }

      view = rowView.findViewById(R.id.tv_radio_name);
      TextView radioView;
      if (view instanceof TextView) {
         radioView = (TextView)view;
      } else {
         radioView = null;
      }

      if (radioView != null) {
         String radioName;
         if (alarm.getRadioSource() != null) {
            RadioStation station = alarm.getRadioSource();
            radioName = station.getName();
         } else {
            radioName = "";
         }

         radioView.setText(radioName);
      }

      view = rowView.findViewById(R.id.tv_alarm_time);
      TextView timeView;
      if (view instanceof TextView) {
         timeView = (TextView)view;
      } else {
         timeView = null;
      }

      if (timeView != null) {
         timeView.setText(alarm.getTimeString());
      }

      view = rowView.findViewById(R.id.tv_alarm_days);
      if (view instanceof TextView) {
         daysView = (TextView)view;
      }

      if (daysView != null) {
         daysView.setText(alarm.getDaysLabel());
      }

      if (rowView.findViewById(R.id.sb_alarm_switch) != null) {
         SwitchMaterial alarmSwitch = (SwitchMaterial)rowView.findViewById(R.id.sb_alarm_switch);
         // The checked state is set before the listener is attached, so showing the current state
         // does not enable or disable the alarm again. jumpDrawablesToCurrentState then skips the
         // toggle animation.
         alarmSwitch.setChecked(alarm.isActive());
         alarmSwitch.jumpDrawablesToCurrentState();
         alarmSwitch.setOnCheckedChangeListener((button, isChecked) -> onSwitchChanged(alarm, this, button, isChecked));
      }

      rowView.setOnClickListener(clicked -> onRowClicked(this, alarm, clicked));
      return rowView;
   }
}
