/*
 * Holds the alarm being added or edited, the chosen weekdays and a test playback of its station.
 * initNewAlarm or loadAlarm must run first, since every setter and save goes through the alarm
 * held in the form. The weekdays live outside the alarm and are passed in only when createAlarm or
 * applyChanges writes the alarm with its schedules. The volume test changes the device's music
 * volume and keeps the earlier level, which it puts back when the test stops or the model is
 * cleared.
 */
package com.cylerex.skradio.viewModel

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.alarm2.Alarm
import app.alarm2.Preference
import app.alarm2.RadioStation
import app.radio.util.AppPrefs
import app.radio.util.MediaPlayerUtils
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

/**
 * The alarm add and edit form. The field setters change the alarm without emitting it again, so
 * the form's own text and slider listeners do not loop; the time and the station re-emit it.
 */
class AlarmViewModel(application: Application) : AndroidViewModel(application) {

    /** The form's view of an alarm, under the names the form reads. */
    class AlarmForm(val source: Alarm) {
        /**
         * Each property reads the wrapped alarm on every access, so changes made by the setters
         * show here even though the form is not emitted again.
         */
        val isEnabled get() = source.isActive()
        val name: String get() = source.getName() ?: ""
        val volume get() = source.getVolume()
        val radio get() = source.getRadioSource()
        val hour get() = source.getHour()
        val minute get() = source.getMinute()
        val postpone get() = source.getPostponeMins()
        val isIncreasingVolume get() = source.isIncreasingVolume()
    }

    private val form = MutableLiveData<AlarmForm?>()
    val alarm: LiveData<AlarmForm?> = form
    private val playing = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = playing
    var selectedDays: Array<Int>? = null
        private set
    val radios: List<RadioStation> by lazy { RadioStation.Companion.allStations }

    private var testPlayer: ExoPlayer? = null
    private var savedVolume = -1

    val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, _ ->
        current().setHour(hourOfDay)
        current().setMinute(minute)
        // Setting the same object again makes observers receive it, so the shown time updates.
        form.value = form.value
    }

    /**
     * Throws when no alarm has been created or loaded yet.
     */
    private fun current(): Alarm = form.value!!.source

    private fun audioManager() = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** A new alarm at the last time used (07:00 at first), on every day, with the last station. */
    fun initNewAlarm() {
        // The stored time is "hour:minute"; for example "06:45" gives 6 and 45.
        val time = AppPrefs.instance.lastAlarmTime?.split(":")?.map { it.toInt() } ?: listOf(7, 0)
        // Days 0 to 6 select all seven weekdays.
        selectedDays = arrayOf(0, 1, 2, 3, 4, 5, 6)
        form.value = AlarmForm(Alarm(0, "", true, false, 30, AppPrefs.instance.lastRadioId, time[0], time[1], 10))
    }

    fun loadAlarm(id: Int) {
        val loaded = Alarm(id)
        selectedDays = loaded.getScheduleDays()
        form.value = AlarmForm(loaded)
    }

    fun createAlarm() {
        current().insertWithSchedules(selectedDays)
        // The time is remembered so that the next new alarm starts at it.
        AppPrefs.instance.setLastAlarmTime(getApplication(), current().getHour(), current().getMinute())
    }

    fun applyChanges() {
        current().updateWithSchedules(selectedDays)
    }

    fun setEnabled(enabled: Boolean) = current().setActive(enabled)

    fun setIncreasingVolume(increasing: Boolean) = current().setIncreasingVolume(increasing)

    fun setAlarmName(name: String) = current().setName(name)

    fun setPostpone(minutes: Int) = current().setPostponeMins(minutes)

    fun setVolume(volume: Int) {
        current().setVolume(volume)
        // While a test plays, a slider move is heard at once.
        if (testPlayer != null) applyTestVolume()
    }

    fun setSelectedDays(days: Array<Int>) {
        selectedDays = days
    }

    fun setRadio(radio: RadioStation) {
        current().setRadioSourceId(radio.id)
        form.value = form.value
    }

    fun displayAds(): Boolean = Preference("key_inapp_ads_removal").value.toInt() != 1

    /** Plays the chosen station at the chosen volume, or stops that test and puts the volume back. */
    fun toggleVolumeTest() {
        if (testPlayer != null) {
            stopVolumeTest()
            return
        }
        // Without a station or its low-quality URL nothing plays, and isPlaying stays false.
        val url = current().getRadioSource()?.lowQualityUrl ?: return
        testPlayer = ExoPlayer.Builder(getApplication()).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            play()
        }
        applyTestVolume()
        playing.value = true
    }

    private fun applyTestVolume() {
        val am = audioManager()
        // The user's volume is saved only on the first change, so later slider moves during the
        // test cannot overwrite it with a test level.
        if (savedVolume < 0) savedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        MediaPlayerUtils.setVolume(am, MediaPlayerUtils.getVolumeForPercent(am, current().getVolume(), AudioManager.STREAM_MUSIC), AudioManager.STREAM_MUSIC)
    }

    private fun stopVolumeTest() {
        testPlayer?.release()
        testPlayer = null
        if (savedVolume >= 0) {
            MediaPlayerUtils.setVolume(audioManager(), savedVolume, AudioManager.STREAM_MUSIC)
            savedVolume = -1
        }
        playing.value = false
    }

    /**
     * Leaving the form ends any running test and restores the volume.
     */
    override fun onCleared() {
        stopVolumeTest()
    }
}
