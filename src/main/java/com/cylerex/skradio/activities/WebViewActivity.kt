/*
 * Shows a web page in a WebView together with a small player bar that controls playback in
 * MusicService through MediaBrowserHelper. The starting URL and station name come from intent
 * extras on first creation. After that, WebViewModel holds the current URL and the toolbar label
 * follows it. PageWebViewClient feeds each page start into the view model. MediaControllerCallback
 * turns metadata and playback-state changes into the station label, the isPlaying flag and the
 * play/pause icon, and the button clicks read that flag to choose between play and pause.
 */
package com.cylerex.skradio.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cylerex.ptradio.R
import com.cylerex.skradio.services.MusicService
import com.cylerex.skradio.viewModel.WebViewModel
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.WebViewActivityBinding
import app.radio.util.RadioUtils
import app.radio.util.SystemBarsHelper
import app.radio.util.ThemeManager
import ads.AdLoaderFactory
import media.MediaBrowserHelper
import toast.ToastFactory

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: WebViewActivityBinding

    private val viewModel: WebViewModel by viewModels()
    private val adsHelper = AdLoaderFactory()

    // For music controller
    private lateinit var mediaBrowserHelper: MediaBrowserHelper
    /**
     * Written only by onPlaybackStateChanged and true only for STATE_PLAYING; it starts false, so
     * a tap before any state arrives sends play.
     */
    private var isPlaying = false

    /**
     * Kept so showToast can cancel the previous toast, so that repeated taps without a connection
     * replace the message instead of queueing several.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.instance.applyTheme(this)
        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up music controller
        mediaBrowserHelper = MediaBrowserHelper(this, MusicService::class.java)
        // Registered in onCreate, so the callback is already attached when onStart calls
        // mediaBrowserHelper.onStart.
        mediaBrowserHelper.registerCallback(MediaControllerCallback())

        registerBackCallback()
        setupToolbar()
        setupClickListeners()

        // Bound to this activity's lifecycle; every URL passed to setCurrentUrl, from the intent
        // or from onPageStarted, ends up in tv_site_url.
        viewModel.currentUrl.observe(this) { url ->
            findViewById<TextView>(R.id.tv_site_url).text = url
        }
        val webView = binding.siteView
        webView.webViewClient = PageWebViewClient()
        webView.settings.domStorageEnabled = true
        webView.settings.loadsImagesAutomatically = true
        // HTTP sub-resources of an HTTPS page could carry injected script, so those requests
        // would be blocked.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.settings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Only a first creation loads the intent URL; on recreation the WebView history comes back
        // through onRestoreInstanceState instead of restarting at the intent URL.
        if (savedInstanceState == null) {
            val radioName = intent.getStringExtra("extra_radio_name")
            // The intent name only fills an empty label; onMetadataChanged later overwrites it
            // with the station title.
            if (TextUtils.isEmpty(binding.radioName.text) && !TextUtils.isEmpty(radioName)) {
                binding.radioName.text = radioName
            }
            val url = intent.getStringExtra("extra_url")
            if (url != null) {
                viewModel.setCurrentUrl(url)
                binding.siteView.loadUrl(url)
            }
        }

        // The ad container stays hidden unless the view model allows ads, and is shown only after
        // loadAd has been called on it.
        if (viewModel.displayAds()) {
            val adBuilder = adsHelper.create(this)
            adBuilder.loadAd(this, binding.llAdLayout)
            binding.llAdLayout.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.t_main_toolbar)
        toolbar.setLogo(R.drawable.ic_clear_white)
        // The toolbar's child at index 1 gets a click handler that finishes the activity.
        toolbar.getChildAt(1).setOnClickListener { v -> onToolbarNavigationClick(v) }
        toolbar.isFocusable = true
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        SystemBarsHelper.styleSystemBars(window, applicationContext)

    }
    private fun onToolbarNavigationClick(view: View?) {
        finish()
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(
            this
        ) {
            val webView = binding.siteView
            // Back steps through WebView history first and leaves the activity only when there is
            // nothing left to go back to.
            if (webView.canGoBack()) {
                webView.goBack()
                findViewById<TextView>(R.id.tv_site_url).text = webView.url
            } else {
                finish()
            }
        }
    }

    // For music controller
    private fun setPlayIcon(fromOnCreate: Boolean) {
        val playStopButton = binding.playStopButton
        // The tag marks that the icon has already been set once, so later calls leave the image
        // alone. Because the caller passes !isPlaying, the play arrow shows while nothing plays.
        // The playing and paused icons themselves are set in
        // onPlaybackStateChanged.
        if (playStopButton.tag == null) {
            // Tag and image are chosen from the same flag, so the tag always records which icon
            // was set first.
            playStopButton.setImageResource(if (fromOnCreate) R.drawable.ic_play_arrow else R.drawable.ic_pause)
            playStopButton.tag = if (!fromOnCreate) R.drawable.ic_pause else R.drawable.ic_play_arrow
        }
    }

    private fun setupClickListeners() {
        binding.previousButton.setOnClickListener { v -> onRewindClick(v) }
        binding.playStopButton.setOnClickListener { v -> onPlayPauseClick(v) }
        binding.nextButton.setOnClickListener { v -> onFastForwardClick(v) }
    }

    // For music controller
    private fun onRewindClick(view: View?) {
        try {
            // Any IllegalStateException from the transport call is swallowed, so the tap then does
            // nothing.
            mediaBrowserHelper.transportControls.skipToPrevious()
        } catch (ignored: IllegalStateException) {
        }

    }

    // For music controller
    private fun onPlayPauseClick(view: View?) {
        // Without a network connection no transport command is sent; only the no_connection toast
        // is shown.
        if (RadioUtils.isNetworkConnected(this)) {
            try {
                if (isPlaying) mediaBrowserHelper.transportControls.pause()
                else mediaBrowserHelper.transportControls.play()
            } catch (ignored: IllegalStateException) {
            }
        } else {
            showToast(getString(R.string.no_connection))
        }
    }

    // For music controller
    private fun onFastForwardClick(view: View?) {
        try {
            mediaBrowserHelper.transportControls.skipToNext()
        } catch (ignored: IllegalStateException) {
        }
    }

    private fun showToast(message: String?) {
        toast?.cancel()
        toast = ToastFactory.makeText(this, message)
        toast?.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_webview, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val webView = binding.siteView
        val url: String?
        when (item.itemId) {
            R.id.action_back -> {
                // Unlike the back callback, this item never finishes the activity; the click is
                // consumed even when there is no history.
                if (webView.canGoBack()) {
                    webView.goBack()
                    url = webView.url
                    findViewById<TextView>(R.id.tv_site_url).text = url
                }
                return true
            }

            R.id.action_forward -> {
                if (webView.canGoForward()) {
                    webView.goForward()
                    url = webView.url
                    findViewById<TextView>(R.id.tv_site_url).text = url
                }
                return true
            }

            R.id.action_reload -> {
                webView.reload()
                return true
            }
        }
        // Items other than back, forward and reload are left to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the history that onSaveInstanceState wrote into the same bundle.
        binding.siteView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.siteView.saveState(outState)
    }

    // For music controller
    override fun onStart() {
        super.onStart()
        // Paired with mediaBrowserHelper.onStop in onStop, so the helper runs only while the
        // activity is started.
        mediaBrowserHelper.onStart()
    }

    // For music controller
    public override fun onStop() {
        super.onStop()
        mediaBrowserHelper.onStop()
    }

    private inner class PageWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Runs for every page start, including redirects and links, so the toolbar label
            // tracks the page being loaded.
            viewModel.setCurrentUrl(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // The link is loaded in this same WebView, and returning true tells WebView the
            // navigation was handled here.
            webView.loadUrl(url)
            return true
        }
    }

// For music controller
    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) {
            // With null metadata or no title the label is set to null, which clears it.
            val radioStation = mediaMetadata?.getString(
                MediaMetadataCompat.METADATA_KEY_TITLE)
            binding.radioName.text = radioStation
        }

        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            // Buffering, paused, stopped and a null state all count as not playing; for example,
            // STATE_BUFFERING gives false and the play arrow.
            isPlaying = playbackState?.state == PlaybackStateCompat.STATE_PLAYING
            // Because of the tag check, this has an effect only on the first state change.
            this@WebViewActivity.setPlayIcon(!this@WebViewActivity.isPlaying)
            // A null playbackState also passes this test (null != STATE_NONE), so it shows the
            // play arrow with the play label; only STATE_NONE leaves the button unchanged.
            if (playbackState?.state != PlaybackStateCompat.STATE_NONE) {
                val playStopButton = binding.playStopButton
                // The content description is set together with the icon, so accessibility services
                // announce the action the button will perform.
                playStopButton.contentDescription = if (this@WebViewActivity.isPlaying) {
                    playStopButton.setImageResource(R.drawable.ic_pause)
                    getString(R.string.label_pause)
                } else {
                    playStopButton.setImageResource(R.drawable.ic_play_arrow)
                    getString(R.string.label_play)
                }
            }
        }
    }

    companion object
}
