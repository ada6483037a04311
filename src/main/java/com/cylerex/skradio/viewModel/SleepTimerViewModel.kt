/*
 * Keeps the player's current station, favorites list, stream volume and a sleep timer, and
 * publishes them to the UI through LiveData. Construction loads the stations, picks the current
 * one, builds favorites, reads preferences and resumes any timer whose end time was persisted in
 * AppPrefs. A running timer ticks once a second into remainingMillis. When it finishes, it either
 * sends a stop media-button intent at once or, with volume decreasing on, lowers the music stream
 * one step per second on the main looper, then stops playback and restores the saved volume.
 * Stations can also be matched loosely by name or website using Levenshtein distance on normalized
 * strings.
 */
package com.cylerex.skradio.viewModel

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import analytics.AnalyticsBuilder
import com.cylerex.ptradio.R
import com.cylerex.skradio.MyApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rengwuxian.materialedittext.MaterialEditText
import org.apache.commons.text.similarity.LevenshteinDetailedDistance
import app.alarm2.Alarm
import app.alarm2.Preference
import app.alarm2.RadioStation
import app.radio.util.AppPrefs
import app.radio.util.MediaPlayerUtils
import app.radio.util.RadioUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class SleepTimerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so the analytics builder runs only once an event is logged.
     */
    private val analytics: Analytics by lazy { AnalyticsBuilder().build(application) }

    /**
     * Assigned by loadRadios during init. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var radios: MutableList<RadioStation>
    /**
     * Holds the stations flagged favourite plus the current station even when it is not flagged,
     * sorted with favouriteOrderComparator.
     */
    private val favorites: MutableList<RadioStation> = ArrayList()

    // Playback state exposed for UI
    val currentRadioLive = MutableLiveData<RadioStation?>()
    val highQuality = MutableLiveData(true)
    val volumeLive = MutableLiveData(20)
    /**
     * Zero means no timer is running. isTimerRunning dereferences it with !!, so it must never be
     * set to null.
     */
    val remainingMillis = MutableLiveData(0L)
    val statusLive = MutableLiveData<Any?>(null)

    private var bufferSize = 0
    private var volumeSteps = 0
    private var timerMinutes = 0
    private var volumeDecreasing = false
    private var flagged = false

    private var countDownTimer: CountDownTimer? = null
    private var handler: Handler? = null
    private var volumeRunnable: Runnable? = null
    private var savedVolume = 0
    private var adsRemovalSetting: Preference? = null
    private var fullAlarmsSetting: Preference? = null
    private var rateMeEligible = true

    /**
     * Order matters: selectInitialRadio reads radios, and initFavorites dereferences currentRadio
     * with !!, so both must run after loadRadios.
     */
    init {
        loadRadios()
        selectInitialRadio()
        initFavorites()
        highQuality.value = AppPrefs.instance.isHqEnabled(application)
        // The preference holds a string, and toInt throws NumberFormatException if it is not
        // numeric.
        bufferSize = Preference("key_buffer_size").value.toInt()
        // Goes through the setter, which also saves the value back to the preference.
        setVolumeDecreasing(Preference.isEnabled("key_is_timer_volume_decreasing"))
        resumeTimer()
        initVolume()
    }

    private fun selectInitialRadio() {
        currentRadioLive.value = RadioUtils.findRadioById(
            AppPrefs.instance.getLastRadioId(), radios
        )
        // Falls back to the recommended station at position 1, then to the first station.
        // radios[0] throws when no stations exist.
        if (currentRadioLive.value == null) {
            currentRadioLive.value = radios.firstOrNull {
                it.isRecommended && it.recommendedPosition == 1
            } ?: radios[0]
        }
    }

    private fun initFavorites() {
        favorites.addAll(radios.filter { it.isFavourite })
        // The current station is always placed in favorites so the favorites pager can show it.
        if (-1 == RadioUtils.indexOfRadio(favorites, currentRadio!!)) {
            favorites.add(currentRadio!!)
        }
        favorites.sortWith(RadioStation.Companion.favouriteOrderComparator)
    }

    fun loadRadios() {
        radios = RadioStation.Companion.allStations.toMutableList()
    }

    private fun resumeTimer() {
        // Example: a stored end time 300000 ms ahead of now resumes a 5-minute countdown. The 0
        // written by stopTimer gives a negative diff, so nothing resumes.
        val diff = AppPrefs.instance.getTimerTime(getApplication<Application>()) - System.currentTimeMillis()
        if (diff > 0) {
            remainingMillis.value = diff
            startCountdown(diff)
        }
    }

    private fun initVolume() {
        val audioManager = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only mirrors the system volume into volumeLive as a percent and does not change the
        // stream.
        setVolumeLevel(MediaPlayerUtils.getVolumePercent(audioManager, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.STREAM_MUSIC))
    }

    // --- Timer ---

    private fun startTimer(millis: Long) {
        // Persisting the absolute end time lets resumeTimer restart the countdown after the view
        // model is recreated.
        AppPrefs.instance.setTimerTime(getApplication<Application>(), System.currentTimeMillis() + millis)
        // A countdown still running from an earlier timer would end playback at its old time.
        countDownTimer?.cancel()
        startCountdown(millis)
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        // abort=true clears the timer state without fading and without sending the stop intent.
        stopTimer(true)
    }

    private fun stopTimer(abort: Boolean) {
        remainingMillis.value = 0L
        AppPrefs.instance.setTimerTime(getApplication<Application>(), 0L)
        // Cleared first so that an aborted or non-fading stop never leaves the shared flag set.
        volumeFadeActive = false
        if (!abort) {
            if (volumeDecreasing) {
                volumeFadeActive = true
                // Percent level captured before the fade so restoreVolume can return to it.
                savedVolume = volumeLive.value ?: 20
                val audioManager = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Counts fade steps across runnable invocations and caps the fade length in
                // decreaseVolumeStep.
                val volumeStepCount = AtomicInteger()
                volumeRunnable = Runnable { decreaseVolumeStep(audioManager, AudioManager.STREAM_MUSIC, volumeStepCount, this@SleepTimerViewModel) }
                handler = Handler(Looper.getMainLooper())
                // The first step runs one second after the timer ends. Each later step is reposted
                // by decreaseVolumeStep itself.
                handler!!.postDelayed(volumeRunnable!!, 1000L)
                analytics.logEvent(getApplication<Application>(), "stop_timer_triggered")
            } else {
                sendTimerEndIntent()
            }
        }
    }

    private fun startCountdown(timeRemaining: Long) {
        // Ticks every 1000 ms. onFinish triggers the non-abort stop path, which ends playback.
        countDownTimer = object : CountDownTimer(timeRemaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis.value = millisUntilFinished
            }
            override fun onFinish() {
                stopTimer(false)
            }
        }.start()
    }

    val isTimerRunning: Boolean
        get() = remainingMillis.value!! > 0

    fun getTimerMinutes(): Int {
        // Falls back to the last saved value while no positive value has been set in this
        // instance.
        if (timerMinutes <= 0) {
            timerMinutes = AppPrefs.instance.getLastTimerMinutes(getApplication<Application>())
        }
        return timerMinutes
    }

    fun setTimerFromInput(editText: MaterialEditText) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which is recorded below.
            // Zero or negative minutes are ignored.
            val minutes = editText.text.toString().toInt()
            if (minutes > 0) {
                // The Long literal keeps the product in Long: 90 minutes gives 5400000 ms.
                startTimer(minutes * 60_000L)
                timerMinutes = minutes
                AppPrefs.instance.setLastTimerMinutes(getApplication<Application>(), minutes)
                analytics.logEventWithValue(getApplication<Application>(), "timer_minutes", "minutes", minutes)
            }
        } catch (e: NumberFormatException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // --- Volume ---

    fun setVolume(input: Int) {
        // The system volume is written only when the level differs from volumeLive, which avoids
        // redundant AudioManager calls.
        if (setVolumeLevel(input)) {
            val audioManager = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val toVol = MediaPlayerUtils.getVolumeForPercent(audioManager, input, AudioManager.STREAM_MUSIC)
            MediaPlayerUtils.setVolume(audioManager, toVol, AudioManager.STREAM_MUSIC)
        }
    }

    fun setVolumeLevel(volume: Int): Boolean {
        val current = volumeLive.value
        // Returns true when the value changed or was unset, and false when it already matched.
        if (current == null || current != volume) {
            volumeLive.value = volume
            return true
        }
        return false
    }

    // --- Stream quality ---

    val isHighQuality: Boolean
        get() = highQuality.value ?: true

    fun toggleHighQuality(): Boolean {
        // A null value counts as high quality, so the first toggle from null yields false.
        highQuality.value = !isHighQuality
        return isHighQuality
    }

    // --- Favorites ---

    fun getFavorites() = favorites

    fun saveFavorites() {
        favorites.sortWith(RadioStation.Companion.favouriteOrderComparator)
    }

    fun addFavorite(radio: RadioStation?) {
        // Null and the current station are ignored, so re-adding the current station does nothing.
        if (radio != null && (currentRadio == null || radio != currentRadio)) {
            RadioUtils.removeNonFavouriteRadios(favorites)
            if (-1 == RadioUtils.indexOfRadio(favorites, radio)) {
                favorites.add(radio)
            }
            // Adding a favorite also makes it the current station.
            setCurrentRadio(radio)
        }
    }

    fun likeCurrentRadio(): RadioStation? {
        val radio = currentRadio
        if (radio != null) {
            // Flips the current station's favourite flag. The event is logged even when there is
            // no current station.
            radio.isFavourite = !currentRadio!!.isFavourite
        }
        analytics.logEvent(getApplication<Application>(), "radio_liked")
        return currentRadio
    }

    fun removeRadio(radio: RadioStation?) {
        // A null radio throws NullPointerException here.
        val favoriteIndex = RadioUtils.indexOfRadio(favorites, radio!!)
        if (-1 != favoriteIndex) {
            favorites.removeAt(favoriteIndex)
            // currentRadio is cleared first so that addFavorite's "differs from current" check
            // passes for the replacement. If favorites is now empty, the first station in radios
            // other than the removed one becomes current.
            currentRadioLive.value = null
            val r = if (favorites.size > 0) favorites else radios
            addFavorite(r.firstOrNull { it.name != radio.name })
        }
        // The station also leaves the full list and is deleted through the repository, whether or
        // not it was a favorite.
        val radiosIndex = RadioUtils.indexOfRadio(radios, radio)
        if (-1 != radiosIndex) {
            radios.removeAt(radiosIndex)
        }
        MyApplication.getRepository().delete(radio)
    }

    // --- Current radio ---

    private val currentRadio: RadioStation?
        get() = currentRadioLive.value

    fun setCurrentRadio(value: RadioStation?) {
        if (value != null && (currentRadio == null || value != currentRadio)) {
            // Clears the station's info text whenever a different station becomes current.
            value.setInfo("")
            currentRadioLive.value = value
        }
    }

    fun saveCurrentRadio() {
        if (currentRadio != null) {
            // This id is what selectInitialRadio looks up when the next view model is constructed.
            AppPrefs.instance.setLastRadioId(getApplication<Application>(), currentRadio!!.id)
        }
    }

    // --- Radios ---

    fun getRadios() = radios

    fun addRadio(radioName: String, url: String): RadioStation {
        // Low and high quality both use the given url. The repository result is cast back to
        // RadioStation.
        val radio = MyApplication.getRepository().insert(
            RadioStation(radioName, url, url, "", true)
        ) as RadioStation
        radios.add(radio)
        return radio
    }

    fun updateRadio(radio: RadioStation, radioName: String, url: String): RadioStation {
        // The favorites index is taken before the station's fields are edited.
        val favoriteIndex = RadioUtils.indexOfRadio(favorites, radio)
        radio.name = radioName
        radio.lowQualityUrl = url
        radio.highQualityUrl = url
        MyApplication.getRepository().update(radio)
        if (-1 != favoriteIndex) {
            favorites[favoriteIndex] = radio
            // Clearing the current station lets addFavorite accept this same radio, so
            // setCurrentRadio republishes it with the new fields.
            currentRadioLive.value = null
            addFavorite(radio)
        }
        return radio
    }

    fun isRadioNameTaken(radioName: String, r: Any?): Boolean {
        // Uses a bound parameter. When an existing station is passed, its own id is excluded, so
        // keeping an unchanged name does not count as taken.
        var sql = "SELECT id_radio_source FROM radio_sources WHERE name = ?"
        var params = arrayOf(radioName)
        if (r is RadioStation) {
            sql += " AND id_radio_source <> ?"
            params = arrayOf(radioName, r.id.toString())
        }
        return MyApplication.getRepository().querySingle(sql, params) != null
    }

    // --- Radio lookup ---

    fun getRadioAt(id: Int): RadioStation? = RadioUtils.findRadioById(id, radios)

    fun findClosestRadio(s: String, maxDistance: Int): RadioStation? {
        // A name match within maxDistance wins. Websites are searched only when no name qualifies.
        return findClosestByName(s, maxDistance) ?: findClosestByUrl(s, maxDistance)
    }

    private fun findClosestByName(query: String, maxDistance: Int): RadioStation? {
        var match: RadioStation? = null
        // The resource string is stripped from both the query and each station name before
        // comparing.
        val exclusions = arrayOf(getApplication<Application>().getString(R.string.distance_exclusion))
        val q = normalize(query, exclusions)
        val distanceFinder = LevenshteinDetailedDistance()
        var minDistance = Int.MAX_VALUE
        for (radio in radios) {
            val normalized = normalize(radio.name, exclusions)
            // Ties keep the earlier station because only a strictly smaller distance replaces the
            // match.
            val d = distanceFinder.apply(normalized, q).distance
            if (minDistance > d) {
                minDistance = d
                match = radio
            }
        }
        // With no stations, minDistance stays Int.MAX_VALUE and the result is null.
        return if (minDistance <= maxDistance) match else null
    }

    private fun findClosestByUrl(query: String, maxDistance: Int): RadioStation? {
        var match: RadioStation? = null
        val exclusions = arrayOf("http", "https", "www", "/")
        val q = normalize(query, exclusions)
        val distanceFinder = LevenshteinDetailedDistance()
        var minDistance = Int.MAX_VALUE
        for (radio in radios) {
            // Stations without a website cannot match by URL.
            if (!radio.website.isNullOrEmpty()) {
                val t = radio.website!!
                val normalized = normalize(t, exclusions)
                val d = distanceFinder.apply(normalized, q).distance
                if (minDistance > d) {
                    minDistance = d
                    match = radio
                }
            }
        }
        return if (minDistance <= maxDistance) match else null
    }

    fun getCurrentRadioIndex(): Int {
        val r = currentRadio
        // Returns -1 when the current station is not in favorites, and 0 when there is no current
        // station.
        return if (r != null) RadioUtils.indexOfRadio(favorites, r) else 0
    }

    // --- Settings ---

    fun getVolumeSteps() = volumeSteps
    fun setVolumeSteps(value: Int) { volumeSteps = value }
    fun getBufferSize() = bufferSize
    fun setBufferSize(value: Int) { bufferSize = value }
    fun isFlagged() = flagged
    fun setFlagged(value: Boolean) { flagged = value }

    fun displayAds(): Boolean {
        // The preference is read once and cached until resetAdsSetting clears it.
        if (adsRemovalSetting == null) {
            adsRemovalSetting = Preference("key_inapp_ads_removal")
        }
        // Ads show for any stored value other than 1.
        return adsRemovalSetting!!.value.toInt() != 1
    }

    fun isInAppFullAlarms(): Boolean {
        if (fullAlarmsSetting == null) {
            fullAlarmsSetting = Preference("key_inapp_full_alarms")
        }
        return fullAlarmsSetting!!.value.toInt() == 1
    }

    fun resetAdsSetting() { adsRemovalSetting = null }
    fun resetFullAlarmsSetting() { fullAlarmsSetting = null }

    // --- Volume fade ---

    fun isVolumeDecreasing() = volumeDecreasing

    fun setVolumeDecreasing(value: Boolean) {
        volumeDecreasing = value
        // Saved immediately as "1" or "0".
        Preference("key_is_timer_volume_decreasing", if (volumeDecreasing) "1" else "0").save()
    }

    fun cancelVolumeStep() {
        // Removes only a pending fade step. A restore already posted by decreaseVolumeStep still
        // runs.
        if (volumeRunnable != null && handler != null) {
            handler!!.removeCallbacks(volumeRunnable!!)
        }
    }

    // --- Timer end intent ---

    private fun sendTimerEndIntent() {
        try {
            // Sends a stop media-button action. A null intent or a canceled one is logged as a
            // failure.
            val pi: PendingIntent? = MediaPlayerUtils.buildMediaButtonPendingIntent(getApplication<Application>(), PlaybackStateCompat.ACTION_STOP)
            if (pi != null) pi.send() else analytics.logEvent(getApplication<Application>(), "timer_end_failed")
        } catch (e: PendingIntent.CanceledException) {
            analytics.logEvent(getApplication<Application>(), "timer_end_failed")
        }
    }

    // --- Alarms ---

    fun hasAlarms(): Boolean = Alarm.getAllAlarms().isNotEmpty()

    fun scheduleAlarms() {
        for (alarm in Alarm.getActiveAlarms()) {
            alarm.scheduleAll()
        }
    }

    fun createAlarm(hour: Int, minute: Int): Alarm? {
        if (currentRadio != null) {
            val radioId = currentRadio!!.id
            val alarm = Alarm(0, "", true, false, 30, radioId, hour, minute, 10)
            // Every day of the week
            alarm.insertWithSchedules(arrayOf(0, 1, 2, 3, 4, 5, 6))
            // Remembers the chosen time, and the alarm plays the current station's id.
            AppPrefs.instance.setLastAlarmTime(getApplication<Application>(), hour, minute)
            return alarm
        }
        return null
    }

    // --- Rate Me ---

    fun shouldShowRateMe(): Boolean {
        // After the first full evaluation the flag is cleared, so each view model instance checks
        // at most once.
        if (!rateMeEligible) return false
        val isHidden = Preference("key_rateme_hidden").value.toInt() == 1
        rateMeEligible = !isHidden
        if (!rateMeEligible) return false
        rateMeEligible = false
        val lastLaunchMs = Preference("key_last_launch").value.toLong()
        val launchCount = Preference("key_total_launches").value.toInt()
        val isOnTenLaunches = launchCount % 10 == 0
        // 432000000 ms is 5 days. Example: a 20th launch shows the prompt because 20 % 10 == 0.
        val fiveDaysPassed = (System.currentTimeMillis() - lastLaunchMs) > 432_000_000L
        val show = isOnTenLaunches || fiveDaysPassed
        if (show) {
            // When shown, the last launch time and the launch counter are both reset.
            Preference("key_last_launch", System.currentTimeMillis().toString()).save()
            Preference("key_total_launches", "0").save()
        }
        return show
    }

    fun hideRateMe(): Preference = Preference("key_rateme_hidden", "1").save()

    override fun onCleared() {
        super.onCleared()
        // Stops a pending fade step from running after the view model is cleared.
        cancelVolumeStep()
    }

    companion object {
        @JvmField
        var volumeFadeActive = false

        /**
         * Each call lowers the stream by one index. It reposts while the volume is above 1 and at
         * most 15 steps have run, so at most 16 lowerings occur before the stop intent.
         */
        private fun decreaseVolumeStep(audioManager: AudioManager, streamType: Int, volumeStepCount: AtomicInteger, vm: SleepTimerViewModel) {
            try {
                audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, 0)
                val currentVolume = audioManager.getStreamVolume(streamType)
                if (currentVolume > 1 && volumeStepCount.incrementAndGet() <= 15) {
                    vm.handler!!.postDelayed(vm.volumeRunnable!!, 1000L)
                } else {
                    vm.sendTimerEndIntent()
                    // Restores the volume one second after stopping, so the original level does
                    // not blare before playback ends.
                    Handler(Looper.getMainLooper()).postDelayed({ restoreVolume(audioManager, vm, streamType) }, 1000L)
                }
            } catch (e: SecurityException) {
                // If the volume cannot be changed, playback stops at once and no restore is
                // scheduled, so volumeFadeActive stays true.
                vm.sendTimerEndIntent()
                vm.analytics.logEvent(vm.getApplication<Application>(), "volume_decrease_failed")
            }
        }

        private fun restoreVolume(audioManager: AudioManager, vm: SleepTimerViewModel, streamType: Int) {
            // Converts the saved percent back into a stream index before applying it.
            MediaPlayerUtils.setVolume(audioManager, MediaPlayerUtils.getVolumeForPercent(audioManager, vm.savedVolume, streamType), streamType)
            volumeFadeActive = false
        }

        private fun normalize(name: String, exclusions: Array<String>): String {
            // Strips diacritics, lowercases with the default locale, then deletes each exclusion
            // substring in turn, e.g. "Rádio X" becomes "radio x".
            var r = RadioUtils.stripDiacritics(name).lowercase(Locale.getDefault())
            for (e in exclusions) {
                r = r.replace(e, "")
            }
            return r
        }
    }
}
