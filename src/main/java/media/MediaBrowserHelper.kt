/*
 * Keeps a media browser connection and a session controller for one screen, tied to its start and
 * stop. onStart builds and connects the browser once, and the connection callback builds the
 * controller from the browser's session token and attaches every callback registered so far.
 * registerCallback attaches later callbacks straight away. onStop unregisters them from the
 * controller and drops both objects, so the next onStart connects afresh.
 */
package media

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.media.MediaBrowserServiceCompat

/**
 * Connects a screen to the playback service: a MediaBrowserCompat while started, and the
 * session's MediaControllerCompat once connected. Callbacks registered before that are attached
 * on connection and told the current metadata and state.
 */
class MediaBrowserHelper(
    private val context: Context,
    private val serviceClass: Class<out MediaBrowserServiceCompat>
) {
    /**
     * Kept across stop and start, so callbacks registered once are attached again on every new
     * connection.
     */
    private val callbacks = ArrayList<MediaControllerCompat.Callback>()
    private var browser: MediaBrowserCompat? = null

    var mediaController: MediaControllerCompat? = null
        private set

    /** The session's controls; IllegalStateException while not connected. */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController?.transportControls ?: throw IllegalStateException("Not connected to the service")

    fun registerCallback(callback: MediaControllerCompat.Callback) {
        callbacks.add(callback)
        mediaController?.let { attach(it, callback) }
    }

    fun onStart() {
        // The null check turns a second onStart before onStop into a no-op instead of a second
        // connection.
        if (browser == null) {
            browser = MediaBrowserCompat(context, ComponentName(context, serviceClass), connectionCallback, null)
                .also { it.connect() }
        }
    }

    fun onStop() {
        mediaController?.let { controller -> callbacks.forEach { controller.unregisterCallback(it) } }
        mediaController = null
        browser?.disconnect()
        browser = null
    }

    /**
     * Pushes the controller's current metadata, state and extras at once, so a callback attached
     * late starts from the present values rather than waiting for the next change.
     */
    private fun attach(controller: MediaControllerCompat, callback: MediaControllerCompat.Callback) {
        controller.registerCallback(callback)
        callback.onMetadataChanged(controller.metadata)
        callback.onPlaybackStateChanged(controller.playbackState)
        callback.onExtrasChanged(controller.extras)
    }

    private val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            val controller = MediaControllerCompat(context, browser!!.sessionToken)
            mediaController = controller
            callbacks.forEach { attach(controller, it) }
        }

        override fun onConnectionSuspended() {
            mediaController = null
        }
    }
}
