/*
 * Rings a scheduled alarm: it waits for a network, plays the alarm's radio stream, and falls back
 * to a local alarm sound when the stream cannot be played. loadSchedule starts everything once;
 * startAlarm arms a 10-second timeout and a connectivity receiver, and whichever fires first calls
 * loadStreamUri. loadStreamUri then goes to startPlayback, which requests audio focus and picks
 * ExoPlayer or MediaPlayer. Volume is saved and changed before playback and restored in
 * releaseResources. Every exit path (turnOff, postpone, dismissAndLaunch, onCleared) goes through
 * releaseResources.
 */
package com.cylerex.skradio.viewModel

import analytics.Analytics
import analytics.AnalyticsBuilder
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.cylerex.ptradio.R
import com.cylerex.skradio.activities.BlankActivity
import com.cylerex.skradio.services.AlarmStartReceiver
import app.radio.util.AppPrefs
import app.radio.util.MediaPlayerUtils
import app.radio.util.RadioUtils
import app.alarm2.Alarm
import app.alarm2.AlarmScheduler
import app.alarm2.Preference
import app.alarm2.RadioStation
import okhttp3.Call

class AlarmRingViewModel(application: Application) : AndroidViewModel(application), AudioManager.OnAudioFocusChangeListener {

    /**
     * Set by stopPlayback and cleared by loadStreamUri; playLocalAlarm checks it to stop a sound
     * that started after playback was stopped.
     */
    private var stopped: Boolean = false
    /**
     * True when streamUri points to the default alarm sound rather than a station stream;
     * startPlayback uses it to choose MediaPlayer over ExoPlayer.
     */
    private var usingFallbackUri: Boolean = false
    /**
     * Set only by destroy, before its stopPlayback call, so releaseResources skips
     * releaseAdSessions on that path.
     */
    private var finished: Boolean = false
    /**
     * Makes loadSchedule act only on its first call for this ViewModel.
     */
    private var initialized: Boolean = false
    /**
     * Once true, the next network error goes straight to the local sound instead of another retry,
     * and startPlayback passes it as the alternate-agent flag.
     */
    private var fallbackNetwork: Boolean = false

    private var player: ExoPlayer? = null
    private var alarmPlayer: MediaPlayer? = null

    /**
     * Stream volume from before the alarm changed it; releaseResources writes it back.
     */
    private var savedVolume: Int = 0

    private var streamUri: Uri? = null
    private var alarmSchedule: AlarmScheduler? = null
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null
    private var connectivityReceiver: BroadcastReceiver? = null
    private var timeoutHandler: Handler? = null
    private var volumeHandler: Handler? = null
    private var timeoutTask: Runnable? = null
    private var volumeTask: Runnable? = null

    /**
     * Starts as the "please wait" text; later set to the no-connection text or to the stream's
     * metadata title.
     */
    val statusMessage: MutableLiveData<String?> = MutableLiveData(getApplication<Application>().getString(R.string.please_wait))

    val station = MutableLiveData<RadioStation?>(null)
    val stationDescription = MutableLiveData<String?>(null)

    private val adsRemovalSetting by lazy { Preference(INAPP_PRODUCT_NO_ADS) }
    private val fullAlarmsSetting by lazy { Preference(INAPP_PRODUCT_FULL_ALARMS) }
    private val eventTracker: Analytics by lazy { AnalyticsBuilder().build(getApplication()) }


    /**
     * Both texts are formatted once, when the ViewModel is created; nothing here refreshes them.
     */
    val timeText = MutableLiveData(DateFormat.format("HH:mm", System.currentTimeMillis()).toString())
    val dateText = MutableLiveData(DateFormat.format("EEEE, d MMMM", System.currentTimeMillis()).toString())

    /** Snooze: the ringing ends and, for a positive snooze time, the schedule rings again after it. */
    fun postpone() {
        // turnOff leaves alarmSchedule set, so getPostponeMinutes can still read the snooze time
        // after the ringing has ended.
        turnOff()
        if (getPostponeMinutes() > 0) alarmSchedule?.postpone(getPostponeMinutes())
    }

    /** The ringing ends; the schedule waits for its next week. */
    fun turnOff() {
        // destroy sets finished, so this path never disables alarms in releaseAdSessions.
        destroy()
        AlarmStartReceiver.onAlarmFinished(getApplication())
    }

    fun destroy() {
        // Must be set before stopPlayback, because releaseResources reads it.
        this.finished = true
        this.stopPlayback()

        // alarmSchedule is only set when loadSchedule received a positive id.
        if (alarmSchedule != null)
            alarmSchedule!!.finish()
    }


    /**
     * A scheduleId of zero or less leaves alarmSchedule null. The alarm still starts, and
     * loadStreamUri then finds no stream URL and uses the default alarm sound.
     */
    fun loadSchedule(scheduleId: Int) {
        if (!initialized) {
            initialized = true

            if (scheduleId > 0) {
                alarmSchedule = AlarmScheduler(scheduleId)
                station.value = alarmSchedule?.getAlarm()?.getRadioSource()
                stationDescription.value = alarmSchedule?.getAlarm()?.getName()
            }

            startAlarm()
        }
    }


    fun stopPlayback() {
        // Playback may still be waiting for the network. This flag lets a local sound that starts
        // later stop itself at once.
        this.stopped = true
        releaseResources()
    }


    /**
     * Ads show for any stored value other than 1, including 0.
     */
    fun displayAds(): Boolean {
        return adsRemovalSetting.value.toInt() != 1;
    }


    /**
     * Returns 0 when there is no schedule, so postpone then does not reschedule.
     */
    fun getPostponeMinutes(): Int {
        return alarmSchedule?.getAlarm()?.getPostponeMins() ?: 0
    }


    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) this.dismissAndLaunch() // Any loss of focus ends the alarm
    }


    override fun onCleared() {
        super.onCleared()
        // Frees players, handlers, the receiver and audio focus if the ViewModel is cleared
        // without an explicit turnOff.
        releaseResources()
    }


    /*
     |---------------------------------------------
     | Start
     |---------------------------------------------
     */
    private fun startAlarm() {
        // If no connected network is reported within 10000 ms, handleConnectionTimeout starts the
        // alarm anyway.
        timeoutTask = Runnable { handleConnectionTimeout() }
        timeoutHandler = Handler(Looper.getMainLooper())
        timeoutHandler!!.postDelayed(timeoutTask!!, 10000)

        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                // Only a connected network starts loading. The timeout is cancelled and the
                // receiver removed first, so loadStreamUri runs once on this path.
                if (networkInfo != null && networkInfo.isConnected()) {
                    timeoutHandler!!.removeCallbacks(timeoutTask!!)
                    unregisterConnectivity()
                    loadStreamUri()
                }
            }
        }

        getApplication<Application>().registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // Volume is set up at once, even before the stream is chosen or playing.
        prepareVolume()

        eventTracker.logEvent(getApplication(), EVENT_ALARM_TRIGGERED)
    }


    private fun startPlayback() {
        // Stored in the field so that abandonFocusRequest and abandonLegacyFocus release the same
        // focus later.
        audioManager = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            requestFocusWithAttributes()
        } else {
            requestLegacyFocus()
        }

        // A null streamUri still reaches one of these two players.
        if (usingFallbackUri) playLocalAlarm(streamUri) else preparePlayer(streamUri, fallbackNetwork)
    }


    private fun requestFocusWithAttributes() {
        val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

        focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this, Handler(Looper.getMainLooper()))
                .build()

        if (audioManager != null)
            audioManager!!.requestAudioFocus(focusRequest!!)
    }


    private fun requestLegacyFocus() {
        if (audioManager != null)
            audioManager!!.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            )
    }


    private fun loadStreamUri() {
        // Clears a stop left over from an earlier run, so a local sound started below keeps
        // playing.
        stopped = false

        try {
            // The stream comes from the schedule's radio source; the app preference decides
            // between the high- and low-quality URL.
            val hd: String? = alarmSchedule?.getAlarm()?.getRadioSource()?.let {
                if (AppPrefs.instance.isHqEnabled(getApplication())) it.highQualityUrl else it.lowQualityUrl
            }

            // A missing URL or no network both lead to the device's default alarm sound, and so
            // does any exception while reading the schedule.
            if (hd != null && RadioUtils.isNetworkConnected(getApplication())) {
                usingFallbackUri = false
                streamUri = Uri.parse(hd)
            } else {
                usingFallbackUri = true;
                streamUri = MediaPlayerUtils.getDefaultAlarmUri(getApplication());
            }
        } catch (e: Exception) {
            usingFallbackUri = true;
            streamUri = MediaPlayerUtils.getDefaultAlarmUri(getApplication());
        }

        // When a call is in progress, nothing rings: the alarm is dismissed and the blank activity
        // launched.
        if (!RadioUtils.isInCall(getApplication())) {
            startPlayback()
        } else {
            dismissAndLaunch();
        }
    }


    /*
     |---------------------------------------------
     | Playback
     |---------------------------------------------
     */
    private fun preparePlayer(uri: Uri?, alternateAgent: Boolean) {
        val c = getApplication<Application>()

        player = ExoPlayer.Builder(c).build()

        val url = uri.toString()
        val target: String = "http://streams.example/radio"
        var userAgent: String = ""

        // URLs containing the target prefix get the custom stream user agent; all others get the
        // platform user agent built from the package name.
        if (url.contains(target)) {
            userAgent = MediaPlayerUtils.getStreamUserAgent()
        } else {
            userAgent = Util.getUserAgent(c, c.packageName)
        }

        val dataSourceFactory = MediaPlayerUtils.getTrustfulOkHttpClient(false, alternateAgent) as Call.Factory

        val mediaSourceFactory = OkHttpDataSource.Factory(dataSourceFactory).setUserAgent(userAgent)

        // The URL text decides the source type: HLS playlists get an M3U8 HLS source, and
        // everything else is played as a progressive stream.
        val mediaSource: BaseMediaSource =
        // HLS streams need their own media source
        if (MediaPlayerUtils.isHlsStream(url)) {
            HlsMediaSource.Factory(mediaSourceFactory)
                    .createMediaSource(
                    MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
            )
        } else {
            ProgressiveMediaSource.Factory(mediaSourceFactory)
                    .createMediaSource(
                            MediaItem.Builder()
                                    .setUri(uri)
                                    .build()
                    )
        }

        // The network wake mode keeps the device and Wi-Fi awake while a stream is playing.
        player!!.setWakeMode(C.WAKE_MODE_NETWORK)
        player!!.setMediaSource(mediaSource)
        player!!.prepare() // Prepare
        player!!.playWhenReady = true // Start playback

        player!!.addListener(object : Player.Listener {
            // Shows the stream's metadata in place of the status message
            override  fun onMediaMetadataChanged(metadata: MediaMetadata) {
                statusMessage.value = metadata.title?.toString()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Attempt recovery from network errors

                if (!fallbackNetwork && MediaPlayerUtils.isNetworkError(error)) {
                    // Retries once: the player is rebuilt with the alternate agent, and the flag
                    // stays set, so a second network error falls through to the local sound.
                    fallbackNetwork = true
                    player?.release()  // Release the current player
                    player = null
                    preparePlayer(uri, true)
                    return
                }

                // Fall back to the default alarm sound.
                playLocalAlarm(MediaPlayerUtils.getDefaultAlarmUri(c))
            }
        })
    }


    private fun playLocalAlarm(uri: Uri?) {
        try {
            val application = getApplication<Application>()

            // MediaPlayer.create returns null when the URI cannot be played, for example a null
            // streamUri. In that case the bundled raw alarm is played instead, and that event is
            // logged.
            alarmPlayer = MediaPlayer.create(application, uri)

            if (alarmPlayer == null) {
                alarmPlayer = MediaPlayer.create(application, MediaPlayerUtils.getRawUri(application, R.raw.alarm))
                eventTracker.logEvent(getApplication(), EVENT_ALARM_TRIGGERED_DEFAULT)
            }

            // Looping keeps the sound going until the user or the focus listener ends the alarm.
            alarmPlayer!!.isLooping = true
            alarmPlayer!!.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
                dismissAndLaunch()
                true
            }
            alarmPlayer!!.start()

            // Covers a stop that came in before this call. The sound is started and then stopped
            // and released right away.
            if (stopped) {
                alarmPlayer!!.stop()
                alarmPlayer!!.release()
            }
        } catch (e: Exception) {
            // Any failure to create or start the sound ends the alarm rather than leaving it
            // silent.
            dismissAndLaunch()
        }
    }


    private fun dismissAndLaunch() {
        // finished is left false here, so releaseResources may disable every alarm through
        // releaseAdSessions.
        stopPlayback()
        // The schedule's next week is armed here too, unless the free-user rule just disabled it.
        alarmSchedule?.finish()

        AlarmStartReceiver.onAlarmFinished(getApplication())
        BlankActivity.launch(getApplication())
    }


    /*
     |---------------------------------------------
     | Volume
     |---------------------------------------------
     */
    private fun saveVolume(am: AudioManager) {
        // Must run before adjustVolume; otherwise releaseResources would restore the alarm's own
        // level.
        savedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
    }


    private fun adjustVolume(am: AudioManager) {
        // Without the full-alarms setting, only a minimum loudness is enforced. With it, the
        // schedule's own volume or a rising volume is used.
        if (isFullAlarmsEnabled()) {
            if (alarmSchedule != null && alarmSchedule!!.getAlarm().isIncreasingVolume()) {
                // Rising volume starts at 10% of the maximum, and keepVolumeLoud begins raising it
                // after CHECK_VOLUME_PERIOD (5000 ms).
                MediaPlayerUtils
                        .setVolume(am,
                                MediaPlayerUtils
                                        .getVolumeForPercent(am, 10, AudioManager.STREAM_MUSIC),
                                AudioManager.STREAM_MUSIC)

                volumeTask = Runnable { keepVolumeLoud(am, AudioManager.STREAM_MUSIC, this) }
                volumeHandler = Handler(Looper.getMainLooper())
                volumeHandler!!.postDelayed(volumeTask!!, CHECK_VOLUME_PERIOD.toLong())
            } else if (alarmSchedule != null) {
                val volume = alarmSchedule!!.getAlarm().getVolume()
                // The configured percentage has a floor of 5: a volume of 3 plays at 5%, and 40
                // plays at 40%.
                val minLevel = if (volume < 5) 5 else volume
                val level = MediaPlayerUtils
                        .getVolumeForPercent(am, minLevel, AudioManager.STREAM_MUSIC)

                MediaPlayerUtils
                        .setVolume(am, level, AudioManager.STREAM_MUSIC)
            }
        } else {
            // Free path: the current level is turned into a percentage and raised to 20% when it
            // is lower. A level already at or above 20% is left as it is.
            val perc: Int = MediaPlayerUtils
                    .getVolumePercent(am, am.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.STREAM_MUSIC)

            if (perc < 20) {
                val level = MediaPlayerUtils
                        .getVolumeForPercent(am, 20, AudioManager.STREAM_MUSIC)

                MediaPlayerUtils
                        .setVolume(am, level, AudioManager.STREAM_MUSIC)
            }
        }
    }


    private fun prepareVolume() {
        val am = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        saveVolume(am)
        adjustVolume(am)
    }


    /*
     |---------------------------------------------
     | Cleanup
     |---------------------------------------------
     */
    private fun releaseResources() {
        // Can run more than once (stopPlayback, then onCleared). Every member is nulled or
        // guarded, so repeat calls only restore the volume and abandon focus again.
        player?.release()
        player = null

        alarmPlayer?.release()
        alarmPlayer = null

        if (volumeHandler != null && volumeTask != null)
            volumeHandler!!.removeCallbacks(volumeTask!!)

        val am = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        MediaPlayerUtils.setVolume(am, savedVolume, AudioManager.STREAM_MUSIC)

        // Focus is released with the same API level split that startPlayback used to request it.
        if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.O)) abandonFocusRequest()
        else abandonLegacyFocus()

        if (timeoutHandler != null && timeoutTask != null)
            timeoutHandler!!.removeCallbacks(timeoutTask!!)

        unregisterConnectivity()

        // Runs on every path except destroy. Unless the full-alarms setting is 1, every stored
        // alarm is disabled.
        if (!finished) releaseAdSessions()
    }


    private fun unregisterConnectivity() {
        // The field is nulled after unregistering, because unregistering a receiver twice throws
        // IllegalArgumentException.
        connectivityReceiver?.let {
            getApplication<Application>().unregisterReceiver(it)
            connectivityReceiver = null
        }
    }


    private fun abandonFocusRequest() {
        focusRequest?.let {
            audioManager?.abandonAudioFocusRequest(it)
        }
    }


    private fun abandonLegacyFocus() {
        audioManager?.abandonAudioFocus(this)
    }


    private fun releaseAdSessions() {
        if (!isFullAlarmsEnabled()) {
            val adSet = Alarm.getAllAlarms()
            adSet.forEach {
                it.disable()
            }
        }
    }


    /*
     |---------------------------------------------
     | Watchdogs
     |---------------------------------------------
     */
    // When no data connection then start alarm anyway
    private fun handleConnectionTimeout() {
        // Tells the user there is no connection; loadStreamUri then sees no network and plays the
        // default sound.
        statusMessage.value = getApplication<Application>().getString(R.string.no_connection)
        unregisterConnectivity()
        loadStreamUri()
    }


    // While the volume is at most 60% of max, keep raising it
    private fun keepVolumeLoud(am: AudioManager, stream: Int, viewModel: AlarmRingViewModel) {
        // With a maximum of 15, the limit is 15 × 0.6 = 9. The task raises the volume one step and
        // reschedules itself every 5000 ms while the volume is at most 9, then stops on its own.
        if (am.getStreamVolume(stream) <= am.getStreamMaxVolume(stream) * 0.6) {
            MediaPlayerUtils.increaseVolume(am, stream)
            viewModel.volumeHandler!!.postDelayed(viewModel.volumeTask!!, CHECK_VOLUME_PERIOD.toLong())
        }
    }


    /*
     |---------------------------------------------
     | Settings
     |---------------------------------------------
     */
    private fun isFullAlarmsEnabled(): Boolean { return fullAlarmsSetting.value.toInt() == 1; }


    companion object {
        /**
         * Delay in milliseconds between volume steps, and before the first step.
         */
        private const val CHECK_VOLUME_PERIOD = 5000
        private const val EVENT_ALARM_TRIGGERED = "alarm_triggered"
        private const val EVENT_ALARM_TRIGGERED_DEFAULT = "alarm_triggered_default"
        private const val INAPP_PRODUCT_NO_ADS = "key_inapp_ads_removal"
        private const val INAPP_PRODUCT_FULL_ALARMS = "key_inapp_full_alarms"
    }
}
