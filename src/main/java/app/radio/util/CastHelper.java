/*
 * Connects playback to a Google Cast receiver. It obtains the shared CastContext, checks whether a
 * cast session with a remote media client exists, and loads or stops a live audio stream on that
 * receiver. Results reach the caller through Kotlin function callbacks. These run only once the
 * Cast call completes and are skipped entirely when no session is connected.
 */
package app.radio.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.Executors;

import analytics.AnalyticsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CastHelper {

   public static final CastHelper instance = new CastHelper();


   /**
    * Forwards the success listener's result to the Kotlin callback unchanged.
    */
   private static final void invokeCallback(Function1 callback, Object result) {
      callback.invoke(result);
   }

   public final void initCastContext(Context ctx, Function1 delegate) {
      try {
         // Without Google Play services, nothing is requested and the delegate is never called.
         if (RadioUtils.INSTANCE.isGooglePlayAvailable(ctx)) {
            Task<CastContext> task = CastContext.getSharedInstance(ctx, Executors.newSingleThreadExecutor());
            Function1 callback = castContext -> {
               delegate.invoke(castContext);
               return Unit.INSTANCE;
            };
            task.addOnSuccessListener(castContext -> invokeCallback(callback, castContext));
         }
      } catch (Exception e) {
         // Any failure during setup is reported to Crashlytics and swallowed, so the caller gets
         // neither a callback nor an exception.
         FirebaseCrashlytics.getInstance().recordException(e);
      }
   }

   public final boolean isCastConnected(SessionManager manager) {
      CastSession session;
      RemoteMediaClient client;
      if (manager != null && (session = manager.getCurrentCastSession()) != null) {
         client = session.getRemoteMediaClient();
      } else {
         client = null;
      }

      // Connected means that a manager, a current cast session and its remote media client all
      // exist; a null manager gives false.
      return client != null;
   }

   public final void loadMedia(SessionManager manager, MediaMetadataCompat media, Function1 delegate) {
      if (this.isCastConnected(manager)) {
         String mediaUri = media.getString("android.media.metadata.MEDIA_URI");
         if (MediaPlayerUtils.instance.isUnsupportedUrl(mediaUri)) {
            // A URL flagged as unsupported is reported as a failed load without contacting the
            // receiver.
            delegate.invoke(false);
            return;
         }

         Context context = MyApplication.Companion.getAppContext();
         (new AnalyticsBuilder()).build(context).logEvent(context, "cast");
         CastSession session = manager.getCurrentCastSession();
         RemoteMediaClient client = session.getRemoteMediaClient();
         MediaMetadata metadata = new MediaMetadata(0);
         metadata.putString("com.google.android.gms.cast.metadata.TITLE", media.getString("android.media.metadata.TITLE"));
         metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", context.getString(R.string.app_name));
         String iconUri = media.getString("android.media.metadata.DISPLAY_ICON_URI");
         String imageUri = iconUri;
         if (iconUri == null) {
            // Falls back to the google_play_image string resource when the media has no display
            // icon URI.
            imageUri = context.getString(R.string.google_play_image);
         }

         Uri uri = Uri.parse(imageUri);
         metadata.addImage(new WebImage(uri));
         String contentId = media.getString("android.media.metadata.MEDIA_URI");
         // stream type 2 is a live stream
         MediaInfo info = (new MediaInfo.Builder(contentId)).setStreamType(2).setContentType("audio/mpeg").setMetadata(metadata).build();
         MediaLoadOptions options = (new MediaLoadOptions.Builder()).setAutoplay(true).setPlayPosition(0L).build();
         // The delegate gets true only when the receiver reports a successful load.
         client.load(info, options).setResultCallback(result -> delegate.invoke(result.getStatus().isSuccess()));
      }
   }

   public final void stopCastPlayback(SessionManager manager, Function0 delegate) {
      if (this.isCastConnected(manager)) {
         CastSession session = manager.getCurrentCastSession();
         RemoteMediaClient client = session.getRemoteMediaClient();
         // The delegate runs after the receiver answers the stop request, whatever its status.
         client.stop().setResultCallback(result -> delegate.invoke());
      }
   }

   private CastHelper() {
   }

}
