/*
 * An abstract base screen for editing one alarm, keeping the form's views and an AlarmViewModel in
 * step in both directions. Each value emitted by viewModel.alarm is written into the switches,
 * texts, slider and weekday labels, while switch, text, slider and click listeners push user edits
 * back through the view model's setters. A subclass must assign binding before calling setupViews
 * and bindObservers, since both read it. Two dialogs hang off the form: a time picker, found again
 * by its fragment tag, and a searchable radio list whose dialog and adapter live in radioDialog
 * and radiosAdapter once the chooser is opened.
 */
package app.alarm

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cylerex.ptradio.R
import com.cylerex.skradio.viewModel.AlarmViewModel
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import app.databinding.AlarmFormBinding

import app.radio.util.ThemeManager
import app.radio.util.SystemBarsHelper
import app.radio.util.RadioUtils

import app.radio.widget.RadioListAdapter
import app.radio.widget.Dialogs
import app.radio.widget.ThemeColor

import arrays.ArrayHelper
import toast.ToastFactory

import ads.AdLoaderFactory

import kotlin.math.roundToInt

/**
 * Base activity for alarm form screens.
 */
abstract class AlarmFormActivity : AppCompatActivity() {

    /**
     * Must be assigned by the subclass before setupViews or bindObservers run; every view access
     * in this class goes through it.
     */
    protected lateinit var binding: AlarmFormBinding
    protected val viewModel: AlarmViewModel by viewModels()

    /**
     * Both stay null until showRadioChooser runs, and each call replaces them with a fresh dialog
     * and adapter.
     */
    private var radioDialog: Dialog? = null
    private var radiosAdapter: RadioListAdapter? = null
    /**
     * Only one toast is kept, so a new message cancels the one still on screen.
     */
    private var toast: Toast? = null
    private val adLoaderFactory = AdLoaderFactory()

    /**
     * Throws if message is null, because of the non-null assertion.
     */
    private fun showErrorToast(message: String?) {
        toast?.cancel()
        toast = ToastFactory.error(this, message!!)
        toast?.show()
    }

    /**
     * The listener is attached before isChecked is set, so when the stored state differs from the
     * view, the change runs onSwitchChanged and sends the value back to the view model.
     * jumpDrawablesToCurrentState then skips the toggle animation.
     */
    private fun applySwitchState(enabled: Boolean) {
        binding.includedForm.alarmSwitch.let {
            it.setOnCheckedChangeListener { _, checked -> onSwitchChanged(checked) }
            it.isChecked = enabled
            it.jumpDrawablesToCurrentState()
        }
    }

    private fun applyOptionState(enabled: Boolean) {
        binding.includedForm.increaseVolumeSwitch.let {
            it.setOnCheckedChangeListener { _, checked -> onOptionChanged(checked) }
            it.isChecked = enabled
            it.jumpDrawablesToCurrentState()
        }
        // When the volume rises gradually, the fixed-volume label, slider and test icon are
        // hidden; onOptionChanged applies the same rule on user toggles.
        binding.includedForm.alarmVolumeLabel.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.includedForm.alarmVolumeSlider.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.includedForm.volumeTestIcon.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * Handles changes of the enabled switch.
     */
    private fun onSwitchChanged(checked: Boolean) {
        viewModel.setEnabled(checked)
    }

    /**
     * Handles changes of the incremental volume option.
     */
    private fun onOptionChanged(checked: Boolean) {
        viewModel.setIncreasingVolume(checked)
        binding.includedForm.alarmVolumeLabel.visibility = if (checked) View.GONE else View.VISIBLE
        binding.includedForm.alarmVolumeSlider.visibility = if (checked) View.GONE else View.VISIBLE
        binding.includedForm.volumeTestIcon.visibility = if (checked) View.GONE else View.VISIBLE
    }

    /**
     * Returns the day TextView for the given day index.
     */
    private fun getDayView(day: Int): TextView {
        // Index 0 is Monday through 5 for Saturday; 6 and any other value fall to Sunday.
        return when (day) {
            0 -> binding.includedForm.mondayLabel
            1 -> binding.includedForm.tuesdayLabel
            2 -> binding.includedForm.wednesdayLabel
            3 -> binding.includedForm.thursdayLabel
            4 -> binding.includedForm.fridayLabel
            5 -> binding.includedForm.saturdayLabel
            else -> binding.includedForm.sundayLabel
        }
    }

    /**
     * Updates a single day view depending on whether it is selected.
     */
    private fun updateDayView(day: Int, selectedDays: Array<Int>) {
        val textView = getDayView(day)
        // Both branches look up accessibility strings by built name, so day 3 uses
        // "accessibility_3_enabled" or "accessibility_3_disabled". These resources must exist for
        // indexes 0 to 6.
        if (ArrayHelper.contains(selectedDays, day)) {
            textView.background = ContextCompat.getDrawable(this, R.drawable.themed_circle)
            textView.setTextColor(ContextCompat.getColor(applicationContext, ThemeManager.instance.getThemeColor(ThemeColor.primary_dark_color.toString())))
            textView.contentDescription = getString(RadioUtils.getStringResourceId(this, "accessibility_${day}_enabled"))
        } else {
            // Resource id 0 removes the circle background set for selected days.
            textView.setBackgroundResource(0)
            textView.setTextColor(ContextCompat.getColor(applicationContext, ThemeManager.instance.getThemeColor(ThemeColor.main_foreground_color.toString())))
            textView.contentDescription = getString(RadioUtils.getStringResourceId(this, "accessibility_${day}_disabled"))
        }
    }

    /**
     * Wires the click listeners of the form views.
     */
    protected open fun setupViews() {
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        with(binding.includedForm) {
            alarmTime.setOnClickListener { onTimeClicked(it) }
            mondayLabel.setOnClickListener { onMondayClicked(it) }
            tuesdayLabel.setOnClickListener { onTuesdayClicked(it) }
            wednesdayLabel.setOnClickListener { onWednesdayClicked(it) }
            thursdayLabel.setOnClickListener { onThursdayClicked(it) }
            fridayLabel.setOnClickListener { onFridayClicked(it) }
            saturdayLabel.setOnClickListener { onSaturdayClicked(it) }
            sundayLabel.setOnClickListener { onSundayClicked(it) }
            radioName.setOnClickListener { onRadioChooserClicked(it) }
            radioNameLabel.setOnClickListener { onRadioAddClicked(it) }
            radioListIcon.setOnClickListener { onRadioPickClicked(it) }
            alarmPostponeLabel.setOnClickListener { onPostponeClicked(it) }
            postponeMinutesPlaceholder.setOnClickListener { onPostponeValueClicked(it) }
            alarmNameLabel.setOnClickListener { onAlarmNameClicked(it) }
        }
    }

    /**
     * Observes the alarm LiveData and binds UI interactions.
     */
    protected fun bindObservers() {
        // Every emission rewrites the whole form, so each setter here must cope with being called
        // again with the same values.
        viewModel.alarm.observe(this) { alarm ->
            if (alarm != null) {
                applySwitchState(alarm.isEnabled)
                setAlarmName(alarm.name)
                setVolumeValue(alarm.volume)
                syncTimePicker()

                // A null radio leaves whatever name the radio label already shows.
                alarm.radio?.let { setDescriptionText(it.name) }

                setTimeText(alarm.hour, alarm.minute)
                setDaysState(viewModel.selectedDays)
                setPostponeText(alarm.postpone)
                applyOptionState(alarm.isIncreasingVolume)
            }
        }

        binding.includedForm.radioName.isSelected = true

        binding.includedForm.alarmName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val rawText = s.toString()
                // Only characters up to the space code are stripped, and only at both ends, so "
                // Work  " is stored as "Work".
                viewModel.setAlarmName(rawText.trim { it <= ' ' })
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.includedForm.alarmPostpone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any text that is not an integer, including an empty field, is stored as 10;
                // clearing the field therefore sets a 10-minute postpone.
                val postpone = try {
                    s.toString().toInt()
                } catch (e: NumberFormatException) {
                    10
                }
                viewModel.setPostpone(postpone)
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.includedForm.alarmVolumeSlider.addOnChangeListener { _, value, _ -> onVolumeChanged(value) }

        // The test icon is tinted with the foreground colour while the test plays and with the
        // secondary button colour otherwise; the old filter is cleared first.
        viewModel.isPlaying.observe(this) { isPlaying ->
            binding.includedForm.volumeTestIcon.clearColorFilter()
            if (isPlaying) {
                binding.includedForm.volumeTestIcon.setColorFilter(ContextCompat.getColor(this, ThemeManager.instance.getThemeColor(ThemeColor.main_foreground_color.toString())))
            } else {
                binding.includedForm.volumeTestIcon.setColorFilter(ContextCompat.getColor(this, ThemeManager.instance.getThemeColor(ThemeColor.button_secondary_color.toString())))
            }
        }

        binding.includedForm.volumeTestIcon.setOnClickListener { onPlayClicked(it) }

        // The ad container is only made visible when the view model allows ads.
        if (viewModel.displayAds()) {
            val adLoader = adLoaderFactory.create(this)
            adLoader.loadAd(this, binding.llAdLayout)
            binding.llAdLayout.visibility = View.VISIBLE
        }
    }

    private fun setTimeText(hour: Int, minute: Int) {
        // Both parts are zero-padded, so 7:05 shows as "07:05"; showTimePicker relies on this
        // "HH:mm" form when it splits the text on ":".
        binding.includedForm.alarmTime.text = String.format("%02d:%02d", hour, minute)
    }

    private fun setDaysState(days: Array<Int>?) {
        // Each of the seven labels gets its short weekday name and selection style. days must not
        // be null, because of the assertion in the call below.
        for (day in 0..6) {
            getDayView(day).setText(RadioUtils.getShortWeekday(day))
            updateDayView(day, days!!)
        }
    }

    private fun setPostponeText(postpone: Int) {
        binding.includedForm.alarmPostpone.setText(postpone.toString())
    }

    private fun setAlarmName(name: String) {
        binding.includedForm.alarmName.setText(name)
    }

    private fun setDescriptionText(name: String) {
        binding.includedForm.radioName.text = name
    }

    private fun setVolumeValue(volumeLevel: Int) {
        binding.includedForm.alarmVolumeSlider.value = volumeLevel.toFloat()
    }

    private fun syncTimePicker() {
        // Uses the same tag as showTimePicker, so a picker the fragment manager restores, for
        // example after recreation, gets the view model's listener again.
        val timePicker = supportFragmentManager.findFragmentByTag("RadioStartTimepicker") as TimePickerDialog?
        timePicker?.setOnTimeSetListener(viewModel.timeSetListener)
    }

    private fun onSundayClicked(view: View) = onDayClicked(view)

    private fun onVolumeChanged(value: Float) {
        // The warning only shows; the value is still saved. A slider value of 69.6 shows no toast
        // but is stored as 70 after roundToInt.
        if (value >= 70) {
            showErrorToast(getString(R.string.alarm_volume_too_high))
        }
        viewModel.setVolume(value.roundToInt())
    }

    private fun onPlayClicked(view: View) {
        viewModel.toggleVolumeTest()
    }

    private fun onRadioChooserClicked(view: View) = showRadioChooser()
    private fun onRadioAddClicked(view: View) = showRadioChooser()
    private fun onRadioPickClicked(view: View) = showRadioChooser()

    private fun onPostponeClicked(view: View) = editPostpone()
    private fun onPostponeValueClicked(view: View) = editPostpone()

    private fun onAlarmNameClicked(view: View) = editAlarmName()

    private fun onTimeClicked(view: View) = showTimePicker()

    private fun onMondayClicked(v: View) = onDayClicked(v)
    private fun onTuesdayClicked(v: View) = onDayClicked(v)
    private fun onWednesdayClicked(v: View) = onDayClicked(v)
    private fun onThursdayClicked(v: View) = onDayClicked(v)
    private fun onFridayClicked(v: View) = onDayClicked(v)
    private fun onSaturdayClicked(v: View) = onDayClicked(v)

    private fun onDayClicked(v: View) {
        // Each day label's tag must parse as an Int matching the index that getDayView maps back
        // to the same label.
        val day = v.tag.toString().toInt()
        val days = viewModel.selectedDays!!

        // Tapping a selected day removes it; tapping another appends it, so with [0, 2] selected,
        // tapping 4 gives [0, 2, 4].
        val updated: Array<out Int?>? = if (ArrayHelper.contains(days, day)) {
            ArrayHelper.removeElements(days, day)
        } else {
            // copyOf with a larger size yields an Array<Int?> whose new last slot is null until
            // the day is written into it; filterNotNull below turns the result back into
            // Array<Int>.
            val extended = days.copyOf(days.size + 1)
            extended[extended.size - 1] = day
            extended
        }

        // When removeElements returns null, neither the view model nor the label changes.
        if (updated != null) {
            viewModel.setSelectedDays(updated.filterNotNull().toTypedArray())
            updateDayView(day, updated.filterNotNull().toTypedArray())
        }
    }

    /**
     * Handles close clicks.
     */
    private fun onCloseClicked(v: View) {
        finish()
    }

    /**
     * Same single-toast rule as showErrorToast, but with the regular style; also throws on a null
     * message.
     */
    fun showToast(message: String?) {
        toast?.cancel()
        toast = ToastFactory.create(this, message!!)
        toast?.show()
    }

    private fun showTimePicker() {
        // Reads the start time back from the label written by setTimeText, so "07:05" opens the
        // picker at 7 and 5 in 24-hour mode.
        val start = binding.includedForm.alarmTime.text.toString().split(":").toTypedArray()
        val timePicker = TimePickerDialog.newInstance(
            viewModel.timeSetListener,
            Integer.parseInt(start[0]),
            Integer.parseInt(start[1]),
            true
        )

        if (SystemBarsHelper.isDarkMode(this)) {
            timePicker.setThemeDark(true)
        }

        timePicker.setTitle(getString(R.string.alarm))
        timePicker.setAccentColor(ContextCompat.getColor(this, ThemeManager.instance.getThemeColor(ThemeColor.primary_regular_color.toString())))
        timePicker.setOkColor(ContextCompat.getColor(this, R.color.daynight_text))
        timePicker.setCancelColor(ContextCompat.getColor(this, R.color.daynight_text))
        // The tag here must match the one syncTimePicker looks up.
        timePicker.show(supportFragmentManager, "RadioStartTimepicker")
    }

    private fun showRadioChooser() {
        val radios = viewModel.radios
        // A new list view, adapter and dialog are built each time the chooser opens, from the view
        // model's current radios.
        val radiosChooser = LayoutInflater.from(this).inflate(R.layout.alarm_form_radios_listview, null)

        radiosChooser.findViewById<ImageView>(R.id.iv_magnify).setOnClickListener { openSearchEditor() }
        radiosChooser.findViewById<ImageView>(R.id.iv_clear).setOnClickListener { clearSearch() }

        val radiosRecyclerView = radiosChooser.findViewById<RecyclerView>(R.id.rv_radios)
        radiosAdapter = RadioListAdapter(radios, createRadioClickListener(), this@AlarmFormActivity)
        SystemBarsHelper.setupRecyclerView(radiosRecyclerView, radiosAdapter!!, this)

        // radioDialog must be set before setupSearchField runs, because that method and the search
        // icon handlers find their views through the dialog.
        radioDialog = Dialogs.Companion.showViewDialog(this, radiosChooser)
        setupSearchField()
    }

    private fun editAlarmName() {
        SystemBarsHelper.showKeyboard(binding.includedForm.alarmName, this)
    }

    private fun editPostpone() {
        SystemBarsHelper.showKeyboard(binding.includedForm.alarmPostpone, this)
    }

    private fun openSearchEditor() {
        // Assumes radioDialog is set; this holds when reached from the magnifier icon, which
        // belongs to the dialog's own view.
        val searchField = radioDialog!!.findViewById<MaterialEditText>(R.id.met_radio_search)
        SystemBarsHelper.showKeyboard(searchField, this@AlarmFormActivity)
    }

    private fun clearSearch() {
        val searchField = radioDialog!!.findViewById<MaterialEditText>(R.id.met_radio_search)
        // Setting empty text also fires the search watcher, which clears the filter and hides the
        // clear icon.
        searchField.setText("")
        radioDialog!!.findViewById<View>(R.id.iv_clear).visibility = View.GONE
    }

    private fun setupSearchField() {
        radioDialog!!.findViewById<MaterialEditText>(R.id.met_radio_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // Each keystroke re-filters the adapter with the full query; the clear icon is
                // only shown while the query is non-empty.
                radiosAdapter!!.filter.filter(query)
                radioDialog?.findViewById<View>(R.id.iv_clear)?.let {
                    it.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun createRadioClickListener(): View.OnClickListener =
        View.OnClickListener { view ->
            val radio = (view.tag as RadioListAdapter.BaseRadioHolder).radio!!
            viewModel.setRadio(radio)
            radioDialog?.dismiss()
        }

    companion object
}
