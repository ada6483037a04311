/*
 * Runs radio playback as a media browser service: it gives browsing clients a flat list of
 * stations, keeps a media session whose queue mirrors the loaded stations, and drives a
 * RadioPlayer through the session callback. Commands flow from SessionCallback to the player.
 * Player events come back through PlayerEventHandler, which updates the session, the notification
 * and the home-screen widgets. The fields radios, currentRadio and playStartTime are shared across
 * these classes, and the queue's currentIndex lives in SessionCallback: refreshCurrentRadio opens
 * a listening period and reportListeningTime closes it, records it and uploads pending periods.
 * onCreate must create the session and callback before loadRadios and selectCurrentRadio use them.
 */
package com.cylerex.skradio.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import api.ApiClient
import api.RadioTimesService
import app.alarm2.Preference
import app.alarm2.RadioTime
import app.alarm2.RadioStation
import app.radio.util.AppPrefs
import app.radio.util.InstallationId
import app.radio.util.RadioUtils
import com.cylerex.ptradio.R
import com.cylerex.skradio.network.requestPOJO.RadioTimesPOJO
import com.cylerex.skradio.receivers.ConnectivityReceiver
import com.cylerex.skradio.ui.HomeWidgetBigProvider
import com.cylerex.skradio.ui.HomeWidgetProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import media.notification.MediaNotificationBuilder
import playback.MediaPlayer
import playback.MediaPlayerListener
import androidx.media.session.MediaButtonReceiver
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import radio.player.RadioPlayer
import tasks.RadiosUpdateListener
import tasks.RadiosUpdateTask
import tasks.TaskExecutor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MusicService : MediaBrowserServiceCompat() {
    private lateinit var session: MediaSessionCompat
    private var player: MediaPlayer? = null
    private lateinit var notificationBuilder: MediaNotificationBuilder
    private lateinit var callback: SessionCallback
    /**
     * Set to true once the notification controller has called startForegroundService. A pause uses
     * it to choose between entering the foreground and only demoting it, and stopForegroundService
     * resets it.
     */
    private var isForeground = false

    /**
     * Holds the favourite stations, or the recommended ones when there are no favourites. It is
     * the source for both the session queue and the browse list.
     */
    private var radios: List<RadioStation>? = null
    private var currentRadio: RadioStation? = null
    /**
     * elapsedRealtime at which the current listening period began, or null when no period is open;
     * reportListeningTime consumes it.
     */
    private var playStartTime: Long? = null

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // These content-style extras are read by browsing clients that render the station list.
        val extras = Bundle()
        extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
        extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
        extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
        // The root id is the app name. The "select_radio" action passes the same string to
        // notifyChildrenChanged, so the two must stay equal.
        return MediaBrowserServiceCompat.BrowserRoot(getString(R.string.app_name), extras)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>
    ) {
        // Detaching lets sendResult be called after this method returns, from the update task's
        // listener.
        result.detach()
        // parentId is not consulted, so every parent gets the same flat station list. When no
        // stations are loaded yet, they are fetched first, then the queue is reloaded and playback
        // refreshed before the result is sent.
        if (radios == null || radios!!.isEmpty()) {
            TaskExecutor().execute(RadiosUpdateTask(object : RadiosUpdateListener {
                override fun onRadiosUpdated() {
                    loadRadios()
                    callback.refreshPlayback()
                    result.sendResult(buildMediaItemList(radios))
                }

                override fun showUpdatingRadiosInfo() {
                }
            }, application, 0))
        } else result.sendResult(buildMediaItemList(radios))
    }

    override fun onCreate() {
        super.onCreate()
        // On M and later the session is given an explicit immutable media-button PendingIntent;
        // earlier versions use the plain constructor.
        session = if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
            val mbrIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                mbrIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            MediaSessionCompat(this, "MusicService", null, pendingIntent)
        } else {
            MediaSessionCompat(this, "MusicService")
        }
        callback = SessionCallback()
        session.setCallback(callback)
        // With this flag the session routes add and remove queue commands to onAddQueueItem and
        // onRemoveQueueItem.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        // Publishing the token lets browser clients connect to this session.
        setSessionToken(session.sessionToken)
        notificationBuilder = MediaNotificationBuilder(this)
        // The player reports its events to PlayerEventHandler, which feeds the session,
        // notification and widgets.
        player = RadioPlayer(this, PlayerEventHandler())
        // loadRadios fills the queue and leaves currentIndex on the last entry. selectCurrentRadio
        // then moves it to the saved station and forces a refresh, even when the index already
        // matches.
        loadRadios()
        selectCurrentRadio()
        initConnectivityCallback()
    }

    override fun onDestroy() {
        // The notification flag is cleared and the player suppressed before the session is
        // released. The network callback is unregistered last.
        MediaNotificationBuilder.active = false
        if (player != null) {
            player!!.setSuppressed(true)
        }
        session.release()
        unregisterConnectivityCallback()
    }

    /** The notification's and the widgets' buttons arrive here as media-button intents. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // handleIntent turns the KeyEvent in the intent into session callback calls such as onPlay
        // or onPause.
        MediaButtonReceiver.handleIntent(session, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops the service.
        stopSelf()
    }

    private fun loadRadios() {
        radios = RadioStation.Companion.favouriteQueue
        if (radios == null || radios!!.isEmpty()) {
            radios = RadioStation.Companion.recommendedStations
        }
        // Autoplay is requested before the queue is filled. The queue-empty retry in onPlay() covers
        // this ordering.
        autoPlayIfEnabled()
        // replaceQueue discards the old queue and points currentIndex at the last station.
        callback.replaceQueue(radios!!)
    }

    /**
     * autoplayPending is raised before playing. PlayerEventHandler lowers it once the player
     * reports a paused or stopped state.
     */
    private fun autoPlayIfEnabled() {
        if (Preference.isEnabled("key_is_autoplay_enabled")) {
            autoplayPending = true
            callback.onPlay()
        }
    }

    /**
     * If the saved id is not in the queue, selectRadioById changes nothing and the index stays on
     * the last entry.
     */
    private fun selectCurrentRadio() {
        val currentId = AppPrefs.instance.lastRadioId
        callback.selectRadioById(currentId, true)
    }

    /**
     * Nulling the manager lets registerConnectivityCallback register again later.
     */
    private fun unregisterConnectivityCallback() {
        if (networkCallback != null && connectivityManager != null) {
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
        }
        connectivityManager = null
    }

    private fun initConnectivityCallback() {
        registerConnectivityCallback()
    }

    private fun registerConnectivityCallback() {
        // The non-null manager marks an existing registration, which prevents registering twice.
        if (connectivityManager != null) return
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                try {
                    val cm = connectivityManager
                    // Network changes only matter while Wi-Fi-only is enabled. constantOverride is
                    // raised only for a connected Wi-Fi network, but the broadcast is sent for any
                    // network type.
                    if (cm != null && Preference.isEnabled("key_is_wifi_only_enabled")) {
                        val networkInfo = cm.getNetworkInfo(network)
                        if (networkInfo != null) {
                            if (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
                                ConnectivityReceiver.constantOverride = true
                            }
                        }
                        sendBroadcast(createConnectivityIntent())
                    }
                } catch (ignored: Exception) {
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // On loss the override is cleared before broadcasting, so the receiver
                // re-evaluates without it.
                if (Preference.isEnabled("key_is_wifi_only_enabled")) {
                    if (ConnectivityReceiver.constantOverride) {
                        ConnectivityReceiver.constantOverride = false
                    }
                    sendBroadcast(createConnectivityIntent())
                }
            }
        }
        // The request is built without extra criteria.
        val request = NetworkRequest.Builder().build()
        connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
    }

    private fun createConnectivityIntent(): Intent {
        // The intent is explicit, so only ConnectivityReceiver gets it, with USE_CONSTANT set to
        // true.
        val intent = Intent("com.cylerex.skradio.ACTION.CONNECTIVITY_CHANGE")
        intent.setClass(applicationContext, ConnectivityReceiver::class.java)
        intent.putExtra("com.cylerex.skradio.EXTRA.USE_CONSTANT", true)
        return intent
    }

    /**
     * A null list yields an empty result. Each station becomes a playable, non-browsable item, and
     * the stored quality preference picks its metadata variant.
     */
    private fun buildMediaItemList(list: List<RadioStation>?): MutableList<MediaItem> {
        val itemList: MutableList<MediaItem> = ArrayList()
        val highQuality = AppPrefs.instance.isHqEnabled(applicationContext)
        if (list != null) {
            for (radioStation in list) {
                val item = MediaItem(
                    radioStation.toMediaMetadata(highQuality).description,
                    MediaItem.FLAG_PLAYABLE
                )
                itemList.add(item)
            }
        }
        return itemList
    }

    /**
     * Closes the open listening period and records it for non-own stations. Periods of 10 seconds
     * or less, or of 10 hours or more (36,000,000 ms), are dropped. Example: 125,400 ms elapsed
     * becomes 125 seconds, because the integer division truncates.
     */
    private fun reportListeningTime() {
        playStartTime ?: return
        try {
            val currentTime = SystemClock.elapsedRealtime()
            val duration = currentTime - playStartTime!!
            // The period is reported once: a later stop without a new start has nothing to add.
            playStartTime = null
            if (currentRadio == null) return
            if (currentRadio!!.isOwn) return
            if (duration <= 10000L) return
            if (duration >= 36000000L) return
            val durationInSeconds = (duration / 1000L).toInt()
            val radioName = currentRadio!!.name!!
            // An explicit English locale fixes the formatting of the year-month key to that
            // locale.
            val date = SimpleDateFormat("yyMM", Locale("en")).format(Calendar.getInstance().time)
            RadioTime.recordListeningTime(radioName, date, durationInSeconds)
            // An upload is attempted only while RadioTime reports pending entries.
            if (RadioTime.hasPendingListeningTime()) sendRadioTimesRequest()
        } catch (t: Exception) {
            // playStartTime was already cleared, so a period that fails here, for example on a
            // null station name, is dropped and only the exception is reported.
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * Sends the pending times with the app's API name, the installation id and the constant 1.
     * RadioTimesCallback handles the reply asynchronously.
     */
    private fun sendRadioTimesRequest() {
        (ApiClient.instance
            .client(false)
            .create(RadioTimesService::class.java) as RadioTimesService)
            .sendRadioTimes(
                "YOUR_API_KEY",
                RadioTimesPOJO(
                    getString(R.string.app_name_api),
                    InstallationId.instance.getId(this),
                    1,
                    RadioTime.pendingTimes()
                )
            ).enqueue(RadioTimesCallback())
    }

    /**
     * A new listening period always starts here, even when the station cannot be resolved. The
     * player's media id is parsed as an Int and matched against station ids; if nothing matches,
     * currentRadio keeps its previous value.
     */
    private fun refreshCurrentRadio() {
        playStartTime = SystemClock.elapsedRealtime()
        if (radios == null || radios!!.isEmpty() || player == null || player!!.currentMedia == null) return
        for (station in radios!!) {
            val idRadio = player!!.currentMedia!!.getString("android.media.metadata.MEDIA_ID")
            if (!TextUtils.isEmpty(idRadio)) {
                val id = idRadio!!.toInt()
                if (id == station.id) {
                    currentRadio = station
                    break
                }
            }
        }
    }

    /**
     * Broadcasts APPWIDGET_UPDATE to both widget providers with title, artist and state, using the
     * player's current media when no metadata is passed. Nothing is sent before the player exists.
     */
    fun updateWidgets(
        ctx: Context,
        state: Int,
        metadata: MediaMetadataCompat?
    ) {
        if (player == null) return
        val currentMetadata = metadata ?: player!!.currentMedia
        val metaTitle = currentMetadata?.getString("android.media.metadata.TITLE")
        val metaArtist = currentMetadata?.getString("android.media.metadata.ARTIST")
        val updateIntent = Intent(ctx, HomeWidgetBigProvider::class.java)
        updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
        updateIntent.putExtra(
            "appWidgetIds",
            AppWidgetManager.getInstance(ctx)
                .getAppWidgetIds(ComponentName(ctx, HomeWidgetBigProvider::class.java))
        )
        updateIntent.putExtra("mediaTitle", metaTitle)
        updateIntent.putExtra("mediaArtist", metaArtist)
        updateIntent.putExtra("state", state)
        ctx.sendBroadcast(updateIntent)
        val updateIntentSmall = Intent(ctx, HomeWidgetProvider::class.java)
        updateIntentSmall.setAction("android.appwidget.action.APPWIDGET_UPDATE")
        updateIntentSmall.putExtra(
            "appWidgetIds",
            AppWidgetManager.getInstance(ctx).getAppWidgetIds(
                ComponentName(ctx, HomeWidgetProvider::class.java)
            )
        )
        updateIntentSmall.putExtra("mediaTitle", metaTitle)
        updateIntentSmall.putExtra("mediaArtist", metaArtist)
        updateIntentSmall.putExtra("state", state)
        ctx.sendBroadcast(updateIntentSmall)
    }

    /**
     * Owns the session queue and currentIndex. Selection follows one path: selectRadioById calls
     * refreshPlayback, which calls onPrepare, which hands the entry at currentIndex to the player
     * as currentMetadata.
     */
    inner class SessionCallback : MediaSessionCompat.Callback() {
        private var currentMetadata: MediaMetadataCompat? = null
        private val queue = ArrayList<QueueItem>()
        private var currentIndex = -1
        /**
         * Copies id, title, stream URI and icon URI from the queue item into metadata the player
         * can load. A missing icon stays null.
         */
        private fun toMediaMetadata(item: QueueItem): MediaMetadataCompat {
            val description = item.description
            return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, description.title.toString())
                .putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                    description.mediaUri.toString()
                )
                .putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                    (description.iconUri ?: null)?.toString()
                )
                .build()
        }

        private fun hasQueue(): Boolean {
            return queue.isNotEmpty()
        }

        /**
         * Rebuilds every queue item with the given quality and keeps currentIndex on the station
         * whose id matches currentMetadata. With no match or no metadata, the index is left
         * unchanged. An empty station list leaves the old queue untouched.
         */
        private fun rebuildQueue(isHighQuality: Boolean) {
            val localQueue = radios!!
            if (localQueue.isEmpty()) return
            queue.clear()
            var index = 0
            for (radio in localQueue) {
                val description = radio.toMediaMetadata(isHighQuality).description
                val item = QueueItem(
                    description,
                    description.hashCode().toLong()
                )
                queue.add(item)
                val currentRadioId =
                    if (currentMetadata == null) null else currentMetadata!!.getString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                    )
                if (currentRadioId != null && currentRadioId.toInt() == radio.id) {
                    currentIndex = index
                }
                index++
            }
            session.setQueue(queue)
        }

        override fun onSkipToPrevious() {
            if (queue.isEmpty()) return
            // Wraps around backwards. With 5 items, index 0 (or -1) goes to 4 and index 3 goes to
            // 2.
            val index = (if (currentIndex <= 0) queue.size else currentIndex) - 1
            val currentId = queue[index].description.mediaId
            // Going through selectRadioById makes skipping use the same refresh path as a direct
            // selection.
            selectRadioById(currentId!!.toInt(), false)
        }

        override fun onSkipToQueueItem(id: Long) {
            if (queue.isEmpty()) return
            for (i in queue.indices) {
                if (id == queue[i].queueId) {
                    val currentId = queue[i].description.mediaId
                    selectRadioById(currentId!!.toInt(), false)
                    break
                }
            }
        }

        /**
         * Stopping also deactivates the session and clears the notification's active flag.
         */
        override fun onStop() {
            MediaNotificationBuilder.active = false
            player!!.stop()
            player!!.setSuppressed(false)
            session.isActive = false
        }

        /**
         * The quality preference is read at call time, so the items match the current HQ setting.
         */
        fun replaceQueue(radioList: List<RadioStation>) {
            val highQuality = AppPrefs.instance.isHqEnabled(applicationContext)
            // The queue is replaced, not appended to. Afterwards the last entry is selected.
            queue.clear()
            for (radio in radioList) {
                val description = radio.toMediaMetadata(highQuality).description
                val item = QueueItem(
                    description,
                    description.hashCode().toLong()
                )
                queue.add(item)
            }
            // Example: for 3 stations, currentIndex becomes 2.
            currentIndex = queue.size - 1
            session.setQueue(queue)
        }

        /**
         * While playing, the old station's period is closed, a new one opened and playback
         * restarted on the new entry. While idle, only the widgets are told the state is paused.
         */
        fun refreshPlayback() {
            // Metadata is cleared so that onPrepare() rebuilds it from the entry at currentIndex.
            currentMetadata = null
            onPrepare()
            if (player!!.isPlaying()) {
                reportListeningTime()
                refreshCurrentRadio()
                onPlay()
            } else {
                updateWidgets(applicationContext, PlaybackStateCompat.STATE_PAUSED, null)
            }
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat) {
            // An item whose media id is already queued is ignored. A new item becomes current and
            // starts playing through refreshPlayback if the player was playing.
            if (!queue.any { q -> q.description.mediaId == description.mediaId }) {
                queue.add(
                    QueueItem(
                        description,
                        description.hashCode().toLong()
                    )
                )
                currentIndex = queue.size - 1
                session.setQueue(queue)
                refreshPlayback()
            }
        }

        override fun onRemoveQueueItem(description: MediaDescriptionCompat) {
            val itemIndex = queue.indexOfFirst { q -> q.description.mediaId == description.mediaId }
            if (itemIndex > -1) {
                queue.removeAt(itemIndex)
                // Keeps the index on the same station. For queue [A,B,C] with C current (2),
                // removing A makes it 1. Removing the current first item gives -1, which becomes 0
                // if items remain; an empty queue stays at -1, so onPrepare does nothing.
                if (itemIndex <= currentIndex) currentIndex--
                if (currentIndex < 0 && queue.isNotEmpty()) {
                    currentIndex = 0
                }
                session.setQueue(queue)
            }
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            super.onCustomAction(action, extras)
            when (action) {
                "select_radio" -> {
                    // Favourites are reloaded and browse clients notified, but the queue is not
                    // rebuilt here. The id must already be queued for the selection to take
                    // effect.
                    radios = RadioStation.Companion.favouriteQueue
                    notifyChildrenChanged(getString(R.string.app_name))
                    val idRadio = extras!!.getInt("id_radio")
                    selectRadioById(idRadio, false)
                }

                "change_quality" -> {
                    val isHighQuality = extras!!.getBoolean("quality")
                    // The queue is rebuilt first so that refreshPlayback loads the stream URI for
                    // the new quality.
                    rebuildQueue(isHighQuality)
                    refreshPlayback()
                }

                "change_buffer_size" -> {
                    val bufferSize = extras!!.getInt("buffer_size")
                    if (player != null) {
                        player!!.setBufferSize(bufferSize)
                    }
                }

                "reorder_radios" -> {
                    // After a reorder, the rebuild keeps currentIndex on the playing station at
                    // its new position.
                    radios = RadioStation.Companion.favouriteQueue
                    val isHighQuality = AppPrefs.instance.isHqEnabled(applicationContext)
                    rebuildQueue(isHighQuality)
                }

                else -> {}
            }
        }

        /**
         * Matches a queue item's media id against the decimal string of id, so 42 matches "42".
         * force re-prepares even when that item is already current. An unknown id changes nothing.
         */
        fun selectRadioById(id: Int, force: Boolean) {
            if (queue.isEmpty()) return
            for (i in queue.indices) {
                val itemId = queue[i].description.mediaId
                if (itemId == "" + id) {
                    if (currentIndex != i || force) {
                        currentIndex = i
                        refreshPlayback()
                    }
                    break
                }
            }
        }

        override fun onPause() {
            player!!.stop()
        }

        override fun onPlay() {
            // In Wi-Fi-only mode without Wi-Fi, the error text goes to controllers through session
            // extras and nothing plays.
            if (!RadioUtils.isWifiConnected(applicationContext) &&
                Preference.isEnabled("key_is_wifi_only_enabled")
            ) {
                val bundle = Bundle()
                bundle.putString(
                    "com.cylerex.radio.EXTRA.TOAST_ERROR",
                    getString(
                        R.string.no_connection_wifi,
                        getString(R.string.wifi_only)
                    )
                )
                session.setExtras(bundle)
                return
            }
            if (!hasQueue()) {
                // queue not set up yet, retry after a short delay
                val handler = Handler(Looper.getMainLooper())
                // Each retry runs the whole method again, including the Wi-Fi check.
                handler.postDelayed({ onPlay() }, 100)
                return
            }
            MediaNotificationBuilder.active = true
            // Metadata is prepared lazily, only when refreshPlayback or a stop path has cleared
            // it.
            if (currentMetadata == null) onPrepare()
            player!!.play()
        }

        public override fun onPlayFromMediaId(mediaId: String, extras: Bundle) {
            if (queue.isEmpty()) return
            try {
                // Media ids that are not numeric are ignored.
                selectRadioById(mediaId.toInt(), false)
            } catch (ignored: NumberFormatException) {
            }
        }

        override fun onPlayFromSearch(query: String, extras: Bundle) {
            // The query is not used; this simply resumes the current station.
            onPlay()
        }

        override fun onSkipToNext() {
            if (queue.isEmpty()) return
            // Wraps forward. With 5 items, index 4 goes to 0, and an index of -1 goes to 0.
            val index = (currentIndex + 1) % queue.size
            val currentId = queue[index].description.mediaId
            selectRadioById(currentId!!.toInt(), false)
        }

        override fun onPrepare() {
            // An out-of-range index, such as -1 on an empty queue, leaves the player and session
            // unchanged.
            if (currentIndex !in queue.indices) return
            currentMetadata = toMediaMetadata(queue[currentIndex])
            player!!.setCurrentMedia(currentMetadata)
            // The session becomes active on the first prepared station so controllers show it.
            if (!session.isActive) session.isActive = true
        }
    }

    /**
     * Forwards player events to the session, the notification controller and the widgets.
     */
    inner class PlayerEventHandler : MediaPlayerListener() {
        private val notificationController = NotificationController()
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            session.setMetadata(metadata)
            updateWidgets(applicationContext, player!!.playbackState, metadata)
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            val bundle = Bundle()
            bundle.putInt("com.cylerex.radio.EXTRA.AUDIO_SESSION_ID", audioSessionId)
            // The audio session id reaches controllers through the session extras.
            session.setExtras(bundle)
        }

        override fun onPlaybackInfoChanged(state: PlaybackStateCompat, errorMessage: String?) {
            notificationController.updateNotification(state, errorMessage)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            session.setPlaybackState(state)
            // Playing refreshes the foreground notification. Paused enters the foreground the
            // first time and otherwise demotes it. Stopped ends the service unless
            // MediaPlayer.isPausing is set.
            when (state!!.state) {
                PlaybackStateCompat.STATE_PLAYING -> notificationController.updateForegroundNotification(state)
                PlaybackStateCompat.STATE_PAUSED -> {
                    autoplayPending = false
                    if (!isForeground) {
                        notificationController.startForegroundNotification(state)
                    } else {
                        notificationController.pauseForegroundNotification(state)
                    }
                }

                PlaybackStateCompat.STATE_STOPPED -> {
                    autoplayPending = false
                    if (!MediaPlayer.isPausing) {
                        notificationController.stopForegroundService()
                    }
                }
            }
            // Widgets get the new state with the player's current metadata.
            updateWidgets(applicationContext, state.state, null)
        }

        inner class NotificationController {
            /**
             * Starts the service and enters the foreground with a notification that has no
             * metadata, then immediately leaves the foreground and removes it. On failure, only
             * ForegroundServiceStartNotAllowedException on S and later goes unreported, and the
             * service is stopped in every failure case.
             */
            fun startForegroundNotification(state: PlaybackStateCompat) {
                try {
                    ContextCompat.startForegroundService(
                        this@MusicService,
                        Intent(this@MusicService, MusicService::class.java)
                    )
                    isForeground = true
                    val notification = notificationBuilder.createNotification(
                        null,
                        state,
                        null,
                        sessionToken
                    )
                    startForeground(412, notification)
                    stopForeground(true)
                } catch (t: Exception) {
                    if (!RadioUtils.isSdkBelow(Build.VERSION_CODES.S) &&
                        t is ForegroundServiceStartNotAllowedException
                    ) {
                        // not reported
                    } else FirebaseCrashlytics.getInstance().recordException(t)
                    stopForegroundService()
                }
            }

            /**
             * The listening period is closed before the notification is removed and the service
             * stops.
             */
            fun stopForegroundService() {
                reportListeningTime()
                stopForeground(true)
                stopSelf()
                isForeground = false
            }

            /**
             * Closes the old listening period and opens a new one, then shows the current
             * metadata. startForegroundService is called only the first time, but startForeground
             * runs on every update with id 412, the same id updateNotification posts under.
             */
            fun updateForegroundNotification(state: PlaybackStateCompat) {
                try {
                    reportListeningTime()
                    refreshCurrentRadio()
                    val metadata = player!!.currentMedia
                    val notification = notificationBuilder.createNotification(
                        metadata,
                        state,
                        null,
                        sessionToken
                    )
                    if (!isForeground) {
                        ContextCompat.startForegroundService(
                            this@MusicService,
                            Intent(this@MusicService, MusicService::class.java)
                        )
                        isForeground = true
                    }
                    startForeground(412, notification)
                } catch (t: Exception) {
                    if (!RadioUtils.isSdkBelow(Build.VERSION_CODES.S) &&
                        t is ForegroundServiceStartNotAllowedException
                    ) {
                        // not reported
                    } else FirebaseCrashlytics.getInstance().recordException(t)
                    stopForegroundService()
                }
            }

            /**
             * Posts the notification through the manager without changing the foreground state.
             * This is the only path that shows a player error message.
             */
            fun updateNotification(state: PlaybackStateCompat, errorMessage: String?) {
                if (player != null) {
                    val metadata = player!!.currentMedia
                    val notification = notificationBuilder.createNotification(
                        metadata,
                        state,
                        errorMessage,
                        sessionToken
                    )
                    notificationBuilder.notificationManager.notify(
                        412,
                        notification
                    )
                }
            }

            /**
             * stopForeground(false) leaves the foreground but keeps the notification, which is
             * then updated to the paused state.
             */
            fun pauseForegroundNotification(state: PlaybackStateCompat) {
                reportListeningTime()
                stopForeground(false)
                updateNotification(state, null)
            }
        }
    }

    /**
     * A successful reply makes RadioTime sync its times. Transport failures are reported to
     * Crashlytics, and unsuccessful HTTP replies are ignored.
     */
    class RadioTimesCallback : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) RadioTime.syncTimes()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    companion object {
        @JvmField
        var isRunning: Boolean = false

        /**
         * Set by autoPlayIfEnabled and cleared when the player reports paused or stopped.
         */
        @JvmField
        var autoplayPending: Boolean = false
    }
}
