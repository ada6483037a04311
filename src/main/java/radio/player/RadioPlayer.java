/*
 * Plays one radio stream at a time, either on the device through an ExoPlayer or, while a cast
 * session is active, by loading the current media onto the cast session instead. Local playback
 * goes through playUri, which records currentUrl and calls prepare to build the player with the
 * stored buffer size, an equalizer on its audio session and an HLS or progressive source. Cast
 * actions are run one at a time through the busy flag and a single pendingAction slot, which
 * runQueuedAction drains when each action reports back. Every state change goes through
 * setPlaybackState, and every artist text change goes through setArtistAndRefresh, which reloads
 * the station icon and pushes fresh metadata to the listener.
 */
package radio.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.cylerex.ptradio.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import analytics.Analytics;
import analytics.AnalyticsBuilder;

import equalizer.EqualizerBand;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import media.notification.MediaNotificationBuilder;

import playback.BufferLoadControl;
import playback.MediaPlayer;
import playback.MediaPlayerListener;

import app.alarm2.Preference;

import app.radio.util.AppPrefs;
import app.radio.util.CastHelper;
import app.radio.util.MediaPlayerUtils;

public final class RadioPlayer extends MediaPlayer
{
	private final Context appContext;
	private MediaMetadataCompat metadata;
	/**
	 * Built on the first getValue call; only the equalizer failure path asks for it.
	 */
	private final Lazy<Analytics> cacheLazy;
	/**
	 * Text published as ARTIST: the stream title, the please-wait string, or null.
	 */
	private String artist;
	private boolean playing;
	/**
	 * Set by pauseTemporary and pauseForFocusLoss, cleared only by resumeTemporary.
	 */
	private boolean paused;
	/**
	 * Null after releasePlayer, and never built while a cast session is active.
	 */
	private ExoPlayer player;
	/**
	 * Last URL given to playUri, compared there and reused by setBufferSize to rebuild the player.
	 */
	private String currentUrl;
	private Equalizer equalizer;
	private int bufferSize;
	/**
	 * True from the start of a cast action until runQueuedAction finds nothing pending, or until
	 * the session ends.
	 */
	private boolean busy;
	private final MediaPlayerListener playbackInfoListener;
	private int playbackState;
	private SessionManager session;
	private final SessionManagerListener<Session> sessionListener;
	private boolean sessionActive;
	/**
	 * Holds one action only: a later request made while busy replaces an earlier one, so only the
	 * most recent runs.
	 */
	private Function0<Unit> pendingAction;
	/**
	 * Limits network error recovery to one rebuild; only playUri and releasePlayer reset it.
	 */
	private boolean retryingAfterError;
	// Picasso keeps its target weakly: the icon load's target is held here until it reports.
	private Target iconTarget;

	public RadioPlayer(Context context, MediaPlayerListener playbackInfoListener)
	{
		super(context);

		this.cacheLazy = LazyKt.lazy(new Function0<Analytics>()
		{
			@Override
			public Analytics invoke()
			{
				return (new AnalyticsBuilder()).build(context);
			}
		});
		// Only onSessionStarted and onSessionEnded act; every other callback is left empty.
		this.sessionListener = new SessionManagerListener<Session>()
		{
			@Override
			public void onSessionStarting(Session session)
			{
			}

			@Override
			public void onSessionStarted(Session session, String sessionId)
			{
				RadioPlayer.this.sessionActive = true;
				// Local playback that is running when casting starts is released and handed to the
				// cast device.
				if (isPlaying())
				{
					RadioPlayer.this.releasePlayer();
					RadioPlayer.this.playOrQueue();
				}
			}

			@Override
			public void onSessionStartFailed(Session session, int error)
			{
			}

			@Override
			public void onSessionEnding(Session session)
			{
			}

			@Override
			public void onSessionEnded(Session session, int error)
			{
				// onPause runs while sessionActive is still true, so it also requests a cast stop;
				// busy is cleared afterwards so later cast actions are not held behind that
				// request.
				onPause();
				RadioPlayer.this.sessionActive = false;
				RadioPlayer.this.busy = false;
			}

			@Override
			public void onSessionResuming(Session session, String sessionId)
			{
			}

			@Override
			public void onSessionResumed(Session session, boolean wasSuspended)
			{
			}

			@Override
			public void onSessionResumeFailed(Session session, int error)
			{
			}

			@Override
			public void onSessionSuspended(Session session, int reason)
			{
			}
		};
		this.playbackInfoListener = playbackInfoListener;
		Context appContext = context.getApplicationContext();

		this.appContext = appContext;
		// The preference value must parse as an int, or the constructor throws
		// NumberFormatException.
		this.bufferSize = Integer.parseInt(new Preference("key_buffer_size").getValue());
		// session stays null until the callback given to initCastContext runs.
		this.initSession(context);
		// Publishes an initial paused state, so the listener sees a state before any playback
		// starts.
		this.setPlaybackState(PlaybackStateCompat.STATE_PAUSED);
	}

	private final PlaybackStateCompat buildPlaybackState()
	{
		PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
		stateBuilder.setActions(this.getAvailableActions());
		// Position -1 is the unknown-position value PlaybackStateCompat defines, as a live stream
		// has no position; speed is 1.0.
		stateBuilder.setState(this.getPlaybackState(), -1L, 1.0F, SystemClock.elapsedRealtime());
		PlaybackStateCompat state = stateBuilder.build();
		return state;
	}

	@Override
	public void setBufferSize(int bufferSize)
	{
		// The buffer size is fixed into BufferLoadControl when the player is built, so a changed
		// size needs a new player; an equal value does nothing.
		if (this.bufferSize != bufferSize)
		{
			this.bufferSize = bufferSize;
			if (this.player != null && !TextUtils.isEmpty(this.currentUrl))
			{
				// Records whether to restart after the rebuild; prepare alone only readies the new
				// player.
				boolean wasPlaying = this.isPlaying();
				this.releasePlayer();
				String url = this.currentUrl;
				this.prepare(url, bufferSize, false);
				if (wasPlaying)
				{
					this.play();
				}
			}
		}
	}

	/** The service is going: its player also leaves the long-lived cast session manager. */
	@Override
	public void setSuppressed(boolean suppressed)
	{
		super.setSuppressed(suppressed);
		if (suppressed && this.session != null)
		{
			this.session.removeSessionManagerListener(this.sessionListener);
		}
	}

	@Override
	public void setCurrentMedia(MediaMetadataCompat metadata)
	{
		this.metadata = metadata;
		// New media drops any artist text from the previous station and republishes metadata with
		// the new icon.
		this.setArtistAndRefresh(null);
	}

	@Override
	public MediaMetadataCompat getCurrentMedia()
	{
		return this.metadata;
	}

	@Override
	public int getPlaybackState()
	{
		return this.playbackState;
	}

	@Override
	public boolean isPaused()
	{
		return this.paused;
	}

	@Override
	public boolean isPlaying()
	{
		return this.playing;
	}

	@Override
	protected void onStop()
	{
		// onStop publishes STATE_PAUSED, while onPause publishes STATE_STOPPED, and
		// getAvailableActions offers different buttons for each.
		this.setPlaybackState(PlaybackStateCompat.STATE_PAUSED);
		this.releasePlayer();

		if (this.sessionActive)
		{
			this.pauseOrQueue();
		}
	}

	@Override
	protected void onPlay()
	{
		// While casting, a play request toggles: if playing, the cast media is stopped and loaded
		// again, otherwise it is loaded. PLAYING is set at once, and a failed load sets STOPPED
		// later.
		if (this.sessionActive)
		{
			if (this.isPlaying())
			{
				this.stopOrQueue();
			}
			else
			{
				this.playOrQueue();
			}

			this.setPlaybackState(PlaybackStateCompat.STATE_PLAYING);
		}
		else if (this.player != null && !this.player.isPlaying())
		{
			// The waiting text stays until onPlaybackStateChanged reports READY.
			this.setArtistAndRefresh(this.appContext.getString(R.string.please_wait));
			this.player.setPlayWhenReady(true);
			this.setPlaybackState(PlaybackStateCompat.STATE_PLAYING);
		}
	}

	@Override
	protected void onPause()
	{
		this.setPlaybackState(PlaybackStateCompat.STATE_STOPPED);
		this.releasePlayer();

		if (this.sessionActive)
		{
			this.pauseOrQueue();
		}
	}

	@Override
	public void pauseTemporary()
	{
		// Only playWhenReady changes: the player and the PLAYING state are kept, so
		// resumeTemporary can restart the same stream.
		if (this.player != null && this.isPlaying())
		{
			this.player.setPlayWhenReady(false);
			this.paused = true;
		}
	}

	@Override
	public void resumeTemporary()
	{
		if (this.player != null && this.isPlaying())
		{
			this.player.setPlayWhenReady(true);
		}

		// Cleared even when there is no player to resume.
		this.paused = false;
	}

	@Override
	public void replayCurrent()
	{
		// Needs current media to be set. If the URI equals currentUrl, playUri only rebuilds when
		// nothing is playing.
		MediaMetadataCompat currentMedia = this.getCurrentMedia();
		String uri = currentMedia.getString("android.media.metadata.MEDIA_URI");
		this.playUri(uri);
	}

	@Override
	public void setVolume(float volume)
	{
		if (this.player != null)
		{
			this.player.setVolume(volume);
		}
	}

	@Override
	public void pauseForFocusLoss()
	{
		// Focus loss stops local playback only; cast playback continues. paused is set after
		// onPause, which does not touch it.
		if (!this.sessionActive && this.isPlaying())
		{
			this.onPause();
			this.paused = true;
		}
	}

	// Stops the cast playback, then loads the current media again
	private final Function0<Unit> createStopAction()
	{
		// busy stays true across both steps: the stop completes, then the play action runs, and
		// its callback drains the queue.
		return () ->
		{
			CastHelper.instance.stopCastPlayback(this.session, () ->
			{
				this.createPlayAction().invoke();
				return Unit.INSTANCE;
			});
			return Unit.INSTANCE;
		};
	}

	private final Function0<Unit> createPlayAction()
	{
		return () ->
		{
			MediaMetadataCompat currentMedia = this.getCurrentMedia();
			// Success or failure, runQueuedAction runs next, so a queued action is never stranded
			// behind a failed load.
			CastHelper.instance.loadMedia(this.session, currentMedia, success ->
			{
				if (!(Boolean) success)
				{
					this.setPlaybackState(PlaybackStateCompat.STATE_STOPPED);
				}
				this.runQueuedAction();
				return Unit.INSTANCE;
			});
			return Unit.INSTANCE;
		};
	}

	private final Function0<Unit> createPauseAction()
	{
		return () ->
		{
			// Only stops the cast playback, then hands over to the queue.
			CastHelper.instance.stopCastPlayback(this.session, () ->
			{
				this.runQueuedAction();
				return Unit.INSTANCE;
			});
			return Unit.INSTANCE;
		};
	}

	/**
	 * Example: while a load is running, a stop and then a play request leave only the play queued;
	 * it runs when the load reports back.
	 */
	private final void stopOrQueue()
	{
		if (!this.busy)
		{
			this.busy = true;
			this.createStopAction().invoke();
		}
		else
		{
			this.pendingAction = this.createStopAction();
		}

	}

	private final void playOrQueue()
	{
		if (!this.busy)
		{
			this.busy = true;
			this.createPlayAction().invoke();
		}
		else
		{
			this.pendingAction = this.createPlayAction();
		}

	}

	private final void pauseOrQueue()
	{
		if (!this.busy)
		{
			this.busy = true;
			this.createPauseAction().invoke();
		}
		else
		{
			this.pendingAction = this.createPauseAction();
		}
	}

	private final Analytics getAnalytics()
	{
		return this.cacheLazy.getValue();
	}

	/** Search and skipping are offered in every state. */
	private static final long NAVIGATION_ACTIONS = PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
			| PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

	/**
	 * The action bitmask is chosen from the current state code; any state other than stopped,
	 * paused or playing falls through to the widest mask.
	 */
	private final long getAvailableActions()
	{
		long actions;
		switch (this.getPlaybackState())
		{
			case PlaybackStateCompat.STATE_STOPPED:
				actions = NAVIGATION_ACTIONS | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
				break;
			case PlaybackStateCompat.STATE_PAUSED:
				actions = NAVIGATION_ACTIONS | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP;
				break;
			case PlaybackStateCompat.STATE_PLAYING:
				actions = NAVIGATION_ACTIONS | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
				break;
			default:
				// Covers states such as buffering or none, where every transport action is
				// offered.
				actions = NAVIGATION_ACTIONS | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
						| PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
		}

		return actions;
	}

	private final void initSession(Context context)
	{
		CastHelper.instance.initCastContext(context, new Function1<CastContext, Unit>()
		{
			@Override
			public Unit invoke(CastContext castContext)
			{
				// A null cast context leaves session null, and no listener is added.
				RadioPlayer.this.session = castContext != null ? castContext.getSessionManager() : null;
				SessionManager sessionManager = RadioPlayer.this.session;
				if (sessionManager != null)
				{
					sessionManager.addSessionManagerListener(RadioPlayer.this.sessionListener);
				}

				// Casting that is already connected at start-up counts as active even though
				// onSessionStarted never fired for it.
				if (CastHelper.instance.isCastConnected(RadioPlayer.this.session))
				{
					RadioPlayer.this.sessionActive = true;
				}

				return Unit.INSTANCE;
			}
		});
	}

	private final void prepare(final String url, final int bufferSize, boolean allowUntrusted)
	{
		// Does nothing while a player exists or casting is active, so callers release first to
		// change the URL or the buffer size.
		if (this.player == null && !this.sessionActive)
		{
			Context context = this.appContext;
			ExoPlayer.Builder builder = new ExoPlayer.Builder(context, new DefaultRenderersFactory(context), new DefaultMediaSourceFactory(this.appContext, new DefaultExtractorsFactory()), new DefaultTrackSelector(this.appContext), new BufferLoadControl(bufferSize), DefaultBandwidthMeter.getSingletonInstance(this.appContext), new DefaultAnalyticsCollector(Clock.DEFAULT));
			this.player = builder.build();
			// The equalizer is bound to this player's audio session and must be rebuilt with each
			// new player.
			this.setupEqualizer(this.player.getAudioSessionId());
			// Keeps the CPU and Wi-Fi awake while the stream plays with the screen off.
			this.player.setWakeMode(C.WAKE_MODE_NETWORK);

			String userAgent;
			// Streams from one particular address get their user agent from MediaPlayerUtils; all
			// others use the app package name through Util.getUserAgent.
			if (url.contains("http://livedata.example/radioLiveData"))
			{
				userAgent = MediaPlayerUtils.instance.getStreamUserAgent();
			}
			else
			{
				Context userAgentContext = this.appContext;
				userAgent = Util.getUserAgent(userAgentContext, userAgentContext.getPackageName());
			}

			MediaPlayerUtils utils = MediaPlayerUtils.instance;
			OkHttpDataSource.Factory okHttpFactory = (new OkHttpDataSource.Factory(utils.getTrustfulOkHttpClient(false, allowUntrusted))).setUserAgent(userAgent);
			BaseMediaSource mediaSource;
			// HLS needs its own source factory and an explicit playlist MIME type; any other URL
			// is read as a plain progressive stream.
			if (utils.isHlsStream(url))
			{
				HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(okHttpFactory);
				MediaItem hlsItem = (new MediaItem.Builder()).setUri(url).setMimeType("application/x-mpegURL").build();
				mediaSource = hlsFactory.createMediaSource(hlsItem);
			}
			else
			{
				ProgressiveMediaSource.Factory progressiveFactory = new ProgressiveMediaSource.Factory(okHttpFactory);
				MediaItem progressiveItem = (new MediaItem.Builder()).setUri(url).build();
				mediaSource = progressiveFactory.createMediaSource(progressiveItem);
			}

			this.player.setMediaSource(mediaSource);
			this.player.prepare();
			this.player.addListener(new Player.Listener()
			{
				@Override
				public void onMediaMetadataChanged(MediaMetadata mediaMetadata)
				{
					RadioPlayer.this.setArtistAndRefresh((String) mediaMetadata.title);
				}

				@Override
				public void onPlaybackStateChanged(int state)
				{
					// Buffering shows the waiting text; ready enables the equalizer and clears that
					// text once audio is ready.
					if (state != Player.STATE_READY)
					{
						if (state == Player.STATE_BUFFERING)
						{
							RadioPlayer radioPlayer = RadioPlayer.this;
							radioPlayer.setArtistAndRefresh(radioPlayer.appContext.getString(R.string.please_wait));
						}
					}
					else
					{
						// The equalizer is switched on only once audio is ready, and only if the
						// preference is on and setupEqualizer succeeded.
						if (AppPrefs.instance.isEqualizerEnabled(RadioPlayer.this.appContext))
						{
							AudioEffect effect = RadioPlayer.this.equalizer;
							if (effect != null)
							{
								effect.setEnabled(true);
							}
						}

						// Only the waiting text is cleared; a stream title received earlier stays.
						if (TextUtils.equals(RadioPlayer.this.appContext.getString(R.string.please_wait), RadioPlayer.this.artist))
						{
							RadioPlayer.this.setArtistAndRefresh(null);
						}
					}

				}

				@Override
				public void onPlayerError(PlaybackException error)
				{
					// On the first network error the failed player is released and rebuilt with
					// the same URL and size; a second error, or any other error, stops playback
					// through onStop.
					if (!RadioPlayer.this.retryingAfterError && MediaPlayerUtils.instance.isNetworkError(error))
					{
						RadioPlayer.this.retryingAfterError = true;
						ExoPlayer failedPlayer = RadioPlayer.this.player;
						if (failedPlayer != null)
						{
							failedPlayer.release();
						}

						// Must be null before the call, because prepare returns early while a
						// player exists.
						RadioPlayer.this.player = null;
						RadioPlayer.this.prepare(url, bufferSize, false);
						RadioPlayer.this.play();
					}
					else
					{
						RadioPlayer.this.onStop();
					}

				}
			});
		}
	}

	private final void playUri(final String url)
	{
		this.retryingAfterError = false;
		// Same URL: rebuilt only if not playing, and a running stream is left alone. New URL: the
		// old player is released first, because prepare ignores calls while one exists.
		if (TextUtils.equals(url, this.currentUrl))
		{
			if (!this.isPlaying())
			{
				this.prepare(url, this.bufferSize, false);
				this.play();
			}

		}
		else
		{
			this.releasePlayer();
			this.currentUrl = url;
			this.prepare(url, this.bufferSize, false);
			this.play();
		}
	}

	private final void runQueuedAction()
	{
		if (this.pendingAction != null)
		{
			// The action runs while busy is still true, so its own callback comes back here to run
			// the next action or to clear busy.
			Function0<Unit> action = this.pendingAction;
			action.invoke();
			this.pendingAction = null;
		}
		else
		{
			this.busy = false;
		}

	}

	private final void releasePlayer()
	{
		// Also clears the artist text, which republishes metadata without the stream title.
		this.retryingAfterError = false;
		this.setArtistAndRefresh(null);
		ExoPlayer currentPlayer = this.player;
		if (currentPlayer != null)
		{
			currentPlayer.release();
		}

		this.player = null;
		AudioEffect effect = this.equalizer;
		if (effect != null)
		{
			effect.release();
		}

		this.equalizer = null;
	}

	private final void setupEqualizer(int audioSessionId)
	{
		// The audio session id goes to the listener even when the equalizer preference is off.
		this.playbackInfoListener.setAudioSessionId(audioSessionId);
		AppPrefs prefs = AppPrefs.instance;
		if (prefs.isEqualizerEnabled(this.appContext))
		{
			AudioEffect effect = this.equalizer;
			if (effect != null)
			{
				effect.release();
			}

			this.equalizer = null;

			try
			{
				// Priority 0 on this player's session; construction can throw, which the catch
				// below handles.
				this.equalizer = new Equalizer(0, audioSessionId);
				short radioPreset = prefs.getEqualizerPreset(this.appContext);
				// A stored preset of 0 or more is applied as a whole; -1 or less means individual
				// band levels. Example: with 5 bands, each band's stored level is wrapped in an
				// EqualizerBand with the device's level range and centre frequency, and its
				// getLevel is applied.
				if (radioPreset > -1)
				{
					/** @noinspection ConstantConditions*/
					this.equalizer.usePreset(radioPreset);
				}
				else
				{
					/** @noinspection ConstantConditions*/
					short[] bandRange = this.equalizer.getBandLevelRange();
					/** @noinspection ConstantConditions*/
					short numOfBands = this.equalizer.getNumberOfBands();

					for (short i = 0; i < numOfBands; ++i)
					{
						short band = i;
						short minLevel = bandRange[0];
						short maxLevel = bandRange[1];
						/** @noinspection ConstantConditions*/
						int centerFreq = this.equalizer.getCenterFreq(band);
						short level = AppPrefs.instance.getBandLevel(this.appContext, band);
						EqualizerBand equalizerBand = new EqualizerBand(band, minLevel, maxLevel, centerFreq, level);
						/** @noinspection ConstantConditions*/
						this.equalizer.setBandLevel(band, equalizerBand.getLevel());
					}
				}
			}
			catch (Exception e)
			{
				// Left null, so READY will not enable it; the failing session id is logged.
				this.equalizer = null;
				this.getAnalytics().logEventWithValue(this.appContext, "equalizer_error", "audioSessionId", audioSessionId);
			}
		}

	}

	/**
	 * The playing flag is derived only from STATE_PLAYING, so every state change must go through here
	 * for isPlaying to stay in step with what the listener sees.
	 */
	private final void setPlaybackState(int state)
	{
		this.playing = state == PlaybackStateCompat.STATE_PLAYING;
		this.playbackState = state;
		this.playbackInfoListener.setPlaybackState(this.buildPlaybackState());
	}

	private final void setArtistAndRefresh(String artist)
	{
		this.artist = artist;
		this.refreshIcon();
	}

	private final void refreshIcon()
	{
		// Does nothing without current media. With an icon URI the push waits for Picasso; without
		// one, metadata goes out immediately.
		if (this.getCurrentMedia() != null)
		{
			MediaMetadataCompat currentMedia = this.getCurrentMedia();
			CharSequence iconUri;
			if (currentMedia != null)
			{
				iconUri = currentMedia.getString("android.media.metadata.DISPLAY_ICON_URI");
			}
			else
			{
				iconUri = null;
			}

			if (iconUri != null && iconUri.length() != 0)
			{
				Picasso picasso = Picasso.get();
				MediaMetadataCompat media = this.getCurrentMedia();
				// Each refresh replaces the stored target, so only the latest load is held.
				picasso.load(media != null ? media.getString("android.media.metadata.DISPLAY_ICON_URI") : null).into(this.iconTarget = new Target()
				{
					@Override
					public void onPrepareLoad(Drawable placeHolderDrawable)
					{
					}

					@Override
					public void onBitmapFailed(Exception e, Drawable errorDrawable)
					{
						RadioPlayer.this.pushMetadata();
					}

					@Override
					public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
					{
						RadioPlayer.this.pushMetadataWithArt(bitmap);
					}
				});
			}
			else
			{
				this.pushMetadata();
			}

		}
	}

	private final void pushMetadata()
	{
		MediaPlayerListener listener = this.playbackInfoListener;
		// Requires current media to be set. Album art and display icon both use the URI from
		// MediaPlayerUtils rather than the station icon.
		MediaMetadataCompat.Builder builder = (new MediaMetadataCompat.Builder()).putString("android.media.metadata.MEDIA_ID", this.getCurrentMedia().getString("android.media.metadata.MEDIA_ID"));
		MediaMetadataCompat currentMedia = this.getCurrentMedia();
		builder = builder.putString("android.media.metadata.TITLE", currentMedia.getString("android.media.metadata.TITLE"));
		currentMedia = this.getCurrentMedia();
		builder = builder.putString("android.media.metadata.MEDIA_URI", currentMedia.getString("android.media.metadata.MEDIA_URI")).putString("android.media.metadata.ARTIST", this.artist);
		MediaPlayerUtils utils = MediaPlayerUtils.instance;
		MediaMetadataCompat updated = builder.putString("android.media.metadata.ALBUM_ART_URI", utils.getAlbumArtUri(this.appContext).toString()).putString("android.media.metadata.DISPLAY_ICON_URI", utils.getAlbumArtUri(this.appContext).toString()).build();
		listener.setMetadata(updated);
		// State goes out only while playing or while the media notification is active.
		if (this.isPlaying() || MediaNotificationBuilder.getActive())
		{
			this.publishState();
		}

	}

	private final void pushMetadataWithArt(Bitmap bitmap)
	{
		MediaPlayerListener listener = this.playbackInfoListener;
		MediaMetadataCompat.Builder builder = (new MediaMetadataCompat.Builder()).putString("android.media.metadata.MEDIA_ID", this.getCurrentMedia().getString("android.media.metadata.MEDIA_ID"));
		MediaMetadataCompat currentMedia = this.getCurrentMedia();
		builder = builder.putString("android.media.metadata.TITLE", currentMedia.getString("android.media.metadata.TITLE"));
		currentMedia = this.getCurrentMedia();
		// This variant carries the loaded bitmap and keeps the station's own icon URI.
		builder = builder.putString("android.media.metadata.MEDIA_URI", currentMedia.getString("android.media.metadata.MEDIA_URI")).putString("android.media.metadata.ARTIST", this.artist).putBitmap("android.media.metadata.ALBUM_ART", bitmap);
		MediaMetadataCompat iconSource = this.getCurrentMedia();
		MediaMetadataCompat updated = builder.putString("android.media.metadata.DISPLAY_ICON_URI", iconSource.getString("android.media.metadata.DISPLAY_ICON_URI")).build();
		listener.setMetadata(updated);
		if (this.isPlaying() || MediaNotificationBuilder.getActive())
		{
			this.publishState();
		}

	}

	@Override
	protected void publishState()
	{
		// The artist text is passed along with the state.
		this.playbackInfoListener.publishState(this.buildPlaybackState(), this.artist);
	}
}
