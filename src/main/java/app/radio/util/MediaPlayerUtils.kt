package app.radio.util

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.PlaybackException
import com.cylerex.ptradio.R
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/** Player helpers: media-button intents, stream volume in percent, the stream client. */
object MediaPlayerUtils {
    /**
     * Lets Java write MediaPlayerUtils.instance in place of INSTANCE.
     */
    @JvmField
    val instance = this

    /** A PendingIntent that sends the media action (PlaybackStateCompat.ACTION_*) to the service. */
    fun buildMediaButtonPendingIntent(context: Context, action: Long): PendingIntent? =
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, action)

    /** The stream's volume as 0..100. */
    fun getVolumePercent(audioManager: AudioManager, volume: Int, streamType: Int): Int =
        volume * 100 / audioManager.getStreamMaxVolume(streamType).coerceAtLeast(1)

    /** 0..100 back to the stream's own steps. */
    fun getVolumeForPercent(audioManager: AudioManager, percent: Int, streamType: Int): Int =
        Math.round(percent * audioManager.getStreamMaxVolume(streamType) / 100f)

    fun setVolume(audioManager: AudioManager, volume: Int, streamType: Int) {
        // Flag 0 means no volume panel and no sound on the change.
        audioManager.setStreamVolume(streamType, volume, 0)
    }

    fun getStreamUserAgent(): String = "PTRadio (Linux; Android ${Build.VERSION.RELEASE})"

    /** The streams' HTTP client; trustAll also accepts certificates nobody vouches for. */
    fun getTrustfulOkHttpClient(retryOnFailure: Boolean, trustAll: Boolean): OkHttpClient {
        // With retryOnConnectionFailure off, a failed connection is reported at once rather than
        // retried by OkHttp.
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(retryOnFailure)
            .connectTimeout(15, TimeUnit.SECONDS)
        if (trustAll) {
            val trustManager = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(trustManager), SecureRandom()) }
            builder.sslSocketFactory(ssl.socketFactory, trustManager).hostnameVerifier { _, _ -> true }
        }
        return builder.build()
    }

    /**
     * Only the path is checked, so a query after ".m3u8" still counts, in any letter case.
     */
    fun isHlsStream(url: String): Boolean = Uri.parse(url).path.orEmpty().lowercase().endsWith(".m3u8")

    /** Network and HTTP failures, which another try (with the trusting client) may get past. */
    fun isNetworkError(error: PlaybackException): Boolean =
        error.errorCode in PlaybackException.ERROR_CODE_IO_UNSPECIFIED..PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED

    /** Cast receivers are HTTPS pages: they can't load a plain-HTTP stream. */
    fun isUnsupportedUrl(url: String?): Boolean = url == null || !url.startsWith("https://")

    /** The app's own art, for streams that bring none. */
    fun getAlbumArtUri(context: Context): Uri = getRawUri(context, R.drawable.ic_launcher)

    /** An android.resource:// address of one of the app's resources. */
    fun getRawUri(context: Context, resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(context.resources.getResourceTypeName(resId))
        .appendPath(context.resources.getResourceEntryName(resId))
        .build()

    /** The user's alarm sound, else the system's. */
    fun getDefaultAlarmUri(context: Context): Uri =
        RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

    fun increaseVolume(audioManager: AudioManager, streamType: Int) {
        // One step up. At the maximum nothing changes, and flag 0 shows no panel.
        audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, 0)
    }

    /** The stream's bit rate in kb/s from its icy-br header, 0 when it gives none. */
    fun getBitrate(url: String): Int = try {
        // Icy-MetaData asks the stream for its icy headers. A list such as "128,128" gives its
        // first value. The body is never read: use closes the response. This blocks on the
        // network, so it must not run on the main thread.
        getTrustfulOkHttpClient(false, false).newCall(Request.Builder().url(url).header("Icy-MetaData", "1").build())
            .execute().use { it.header("icy-br")?.substringBefore(',')?.trim()?.toIntOrNull() ?: 0 }
    } catch (e: Exception) {
        // Any failure counts as unknown, 0, including an address OkHttp refuses or no connection.
        0
    }
}
