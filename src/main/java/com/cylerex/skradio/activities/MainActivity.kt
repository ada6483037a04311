/*
 * Connects the station list, the favourites pager and the playback controls to the sleep-timer
 * view model and, through MediaBrowserHelper, to MusicService's session. Picking, liking, paging
 * or editing a station goes to the view model first. The list or pager is then rebuilt, and custom
 * actions such as reorder_radios and select_radio tell the service. In the other direction, the
 * service's metadata moves the pager to the station it plays. Every command to the service passes
 * through control, so commands are dropped while no connection is available.
 */
package com.cylerex.skradio.activities

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import analytics.Analytics
import analytics.AnalyticsBuilder
import app.alarm2.Alarm
import app.alarm2.Preference
import com.cylerex.skradio.activities.alarm.AlarmSettingsActivity
import app.alarm2.RadioStation
import app.billing.BillingGatewayFactory
import app.databinding.MainActivityBinding
import app.radio.util.AppPrefs
import app.radio.util.RadioUtils
import app.radio.util.SystemBarsHelper
import app.radio.util.ThemeManager
import app.radio.widget.Dialogs
import app.radio.widget.DragCallback
import app.radio.widget.RadioReorderAdapter
import app.radio.widget.RateMeDialog
import app.radio.widget.RadioListAdapter
import app.radio.widget.ThemedDividerDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.cylerex.ptradio.R
import com.cylerex.skradio.services.MusicService
import com.cylerex.skradio.ui.customViews.SettingBasic
import com.cylerex.skradio.viewModel.SleepTimerViewModel
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import media.MediaBrowserHelper
import tasks.TaskExecutor

/**
 * The main screen: the station list (favourites, own, recommended, all, with a search filter) in a
 * sliding pane beside the pager of the favourite queue, whose page is the current station.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Scoped to this activity and kept across configuration changes and recreate, so the timer,
     * volume and current station outlive the views.
     */
    val viewModel: SleepTimerViewModel by viewModels()
    lateinit var binding: MainActivityBinding
    /**
     * Built in onCreate and tied to onStart and onStop; every command to the service goes through
     * control.
     */
    lateinit var mediaBrowserHelper: MediaBrowserHelper
    val analytics: Analytics by lazy { AnalyticsBuilder().build(this) }

    private lateinit var radioListAdapter: RadioListAdapter
    private lateinit var pagerAdapter: RadioPagerAdapter
    /**
     * Mirrors the session's last playback state and decides whether the play/stop button pauses or
     * plays.
     */
    private var isPlaying = false
    /**
     * Looked up lazily by id, because neither binding holds tv_alarm.
     */
    private val alarmLabel: TextView by lazy { findViewById(R.id.tv_alarm) }
    /**
     * The player's audio session id as last reported in the session extras; it stays 0 until one
     * arrives and is passed to the equalizer screen.
     */
    private var audioSessionId = 0

    /** What the settings screen returns goes on to the player. */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        // A missing extra falls back to the current value, so only what the settings screen
        // actually returns changes.
        viewModel.highQuality.value = data.getBooleanExtra("extras_quality", viewModel.isHighQuality)
        viewModel.setBufferSize(data.getIntExtra("extras_buffer_size", viewModel.getBufferSize()))
        control {
            it.sendCustomAction("change_quality", Bundle().apply { putBoolean("quality", viewModel.isHighQuality) })
            it.sendCustomAction("change_buffer_size", Bundle().apply { putInt("buffer_size", viewModel.getBufferSize()) })
        }
    }

    /** A purchase on the products screen drops the view model's cached purchases. */
    private val productsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs for every result, cancelled or not, so both cached purchase flags are always
        // dropped after the products screen closes.
        viewModel.resetAdsSetting()
        viewModel.resetFullAlarmsSetting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before inflation so the views inflated below can take the theme it applies.
        ThemeManager.instance.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarsHelper.styleSystemBars(window, this)

        // The station shown is saved first, so that a service the connection starts selects it too.
        viewModel.saveCurrentRadio()
        // Only built here; the connection itself starts in onStart.
        mediaBrowserHelper = MediaBrowserHelper(this, MusicService::class.java)
        // This callback keeps the play button, station line, audio session and shown station in
        // step with the service.
        mediaBrowserHelper.registerCallback(ControllerCallback())

        binding.radioSearch.radiosList.layoutManager = LinearLayoutManager(this)
        binding.radioSearch.radiosList.addItemDecoration(ThemedDividerDecoration(this))
        setupRadioList()
        setupRadioPager()

        // A null Editable becomes an empty filter string.
        binding.radioSearch.radioSearch.doAfterTextChanged { radioListAdapter.filter.filter(it?.toString().orEmpty()) }
        // Setting empty text fires the listener above, which then filters with an empty string.
        binding.radioSearch.clearIcon.setOnClickListener { binding.radioSearch.radioSearch.setText("") }
        binding.content.likeButton.setOnClickListener { likeCurrentRadio() }
        binding.content.previousButton.setOnClickListener { control { it.skipToPrevious() } }
        binding.content.nextButton.setOnClickListener { control { it.skipToNext() } }
        // isPlaying comes from the last playback state, so the button pauses while playing and
        // plays in any other state.
        binding.content.playStopButton.setOnClickListener { control { if (isPlaying) it.pause() else it.play() } }
        // The heart follows the current station, whichever path changes it.
        viewModel.currentRadioLive.observe(this) { showLike(it) }

        // The timer label opens the minutes dialog when no timer runs, and offers to cancel the
        // timer when one does.
        binding.content.timer.setOnClickListener { if (viewModel.isTimerRunning) cancelTimer() else showTimerDialog() }
        alarmLabel.setOnClickListener { openAlarm() }
        viewModel.scheduleAlarms()
        viewModel.remainingMillis.observe(this) {
            // A positive remainder is shown as a formatted countdown; 0 or less shows the plain
            // sleep-timer label.
            binding.content.timer.text = if (it > 0) RadioUtils.formatDuration(it) else getString(R.string.sleep_timer)
        }
        viewModel.volumeLive.observe(this) { binding.content.volume.progress = it }
        binding.content.volume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user reach the view model; the observer above sets progress
                // with fromUser false, so its updates don't loop back.
                if (fromUser) viewModel.setVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The HQ label is dimmed to alpha 0.4 while low quality is selected.
        viewModel.highQuality.observe(this) { binding.content.hq.alpha = if (it) 1f else 0.4f }
        binding.content.hq.setOnClickListener { toggleQuality() }
        binding.content.menuButton.setOnClickListener { showOptions() }
        // Only on a fresh start: after a rotation or recreate, savedInstanceState is non-null, so
        // the prompt does not return.
        if (savedInstanceState == null && viewModel.shouldShowRateMe()) {
            // Positive does nothing more here; negative asks the view model to stop offering the
            // prompt.
            RateMeDialog(this).show()
                .setPositiveListener { _: Any? -> }
                .setNegativeListener { _: Any? -> viewModel.hideRateMe() }
        }
    }

    private fun showOptions() {
        val view = layoutInflater.inflate(R.layout.dialog_options, null)
        val dialog = Dialogs.Companion.showOptionsView(this, view)
        // Each option closes the menu before acting, so the next dialog or screen does not open
        // over it.
        fun option(id: Int, action: () -> Unit) = view.findViewById<View>(id).setOnClickListener { dialog.dismiss(); action() }
        option(R.id.tv_option_info) { showRadioInfo() }
        option(R.id.tv_option_reorder) { showReorderFavourites() }
        option(R.id.tv_option_add) { showAddRadio() }
        option(R.id.tv_option_themes) { showThemes() }
        option(R.id.tv_option_remove_ads) { showRemoveAds() }
        // Started for a result, so quality and buffer changes come back through settingsLauncher.
        option(R.id.tv_option_settings) { settingsLauncher.launch(Intent(this, SettingsActivity::class.java)) }
        option(R.id.tv_option_alarms) { openAlarm() }
        option(R.id.tv_option_products) { productsLauncher.launch(Intent(this, ProductsActivity::class.java)) }
        option(R.id.tv_option_about) { startActivity(Intent(this, AboutActivity::class.java)) }
        option(R.id.tv_option_equalizer) {
            // The equalizer gets the audio session id the service last reported, or 0 if it has
            // reported none.
            startActivity(Intent(this, EqualizerActivity::class.java).putExtra("extra_audio_session_id", audioSessionId))
        }
        // The remove-ads entry shows only while the view model says ads are displayed.
        view.findViewById<View>(R.id.tv_option_remove_ads).visibility = if (viewModel.displayAds()) View.VISIBLE else View.GONE
    }

    /** Name and address of an own station; a name another station has is refused. */
    private fun radioForm(dialog: MaterialDialog, radio: RadioStation?): Pair<String, String>? {
        val name = dialog.findViewById<MaterialEditText>(R.id.met_radio_name)
        val url = dialog.findViewById<MaterialEditText>(R.id.met_radio_url)
        val nameText = name.text.toString().trim()
        val urlText = url.text.toString().trim()
        // A blank field returns null without an error, and the caller then leaves the dialog open.
        if (nameText.isEmpty() || urlText.isEmpty()) return null
        // radio is null when adding and the edited station when editing, so the view model can
        // tell which station the name belongs to.
        if (viewModel.isRadioNameTaken(nameText, radio)) {
            name.error = getString(R.string.radio_name_taken)
            return null
        }
        return nameText to urlText
    }

    private fun showAddRadio() {
        Dialogs.Companion.showAddRadio(this) { dialog: Any? ->
            radioForm(dialog as MaterialDialog, null)?.let { (name, url) ->
                radioListAdapter.addOwnRadio(this, viewModel.addRadio(name, url))
                // The adapter was changed in place, so the whole list is redrawn.
                radioListAdapter.notifyDataSetChanged()
                // Dismissed only after a valid form; otherwise the dialog stays open for
                // corrections.
                dialog.dismiss()
            }
        }
    }

    private fun showEditRadio(radio: RadioStation) {
        val view = layoutInflater.inflate(R.layout.dialog_own_stream, null)
        // The edited station is stored on the name field's tag.
        view.findViewById<MaterialEditText>(R.id.met_radio_name).apply { setText(radio.name); tag = radio }
        // Only the high-quality address is prefilled, and updateRadio receives the single address
        // entered.
        view.findViewById<MaterialEditText>(R.id.met_radio_url).setText(radio.highQualityUrl)
        Dialogs.Companion.showEditRadio(this, view, { dialog: Any? ->
            radioForm(dialog as MaterialDialog, radio)?.let { (name, url) ->
                viewModel.updateRadio(radio, name, url)
                // After an edit, both the list and the pager are rebuilt from the view model
                // rather than patched.
                setupRadioList()
                setupRadioPager()
                dialog.dismiss()
            }
        }, RadioNameDialogHandler(this))
    }

    /** Takes a deleted own station out of the list and the pager once the view model has it gone. */
    fun removeRadio(radio: RadioStation) {
        // Posted, so the rebuild runs on the UI thread after the current callback has returned.
        binding.root.post {
            setupRadioList()
            setupRadioPager()
        }
    }

    private fun showReorderFavourites() {
        // Only favourites are offered; the adapter gets a mutable copy that the drags reorder.
        val adapter = RadioReorderAdapter(viewModel.getFavorites().filter { it.isFavourite }.toMutableList())
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The helper turns up and down drags into the adapter's onItemMove, since the adapter is
        // the ItemMoveListener.
        ItemTouchHelper(DragCallback(adapter)).attachToRecyclerView(list)
        Dialogs.Companion.showReorderFavourites(this, list, ReorderRadiosHandler(adapter, this))
    }

    /** Name, website, address and the bit rate the stream reports. */
    private fun showRadioInfo() {
        // Nothing opens while no station is current.
        val radio = viewModel.currentRadioLive.value ?: return
        val dialog = Dialogs.Companion.showRadioInfo(this)
        dialog.findViewById<SettingBasic>(R.id.sb_info_name).setCaption(radio.name)
        dialog.findViewById<SettingBasic>(R.id.sb_info_website).apply {
            setCaption(radio.website.orEmpty())
            setOnClickListener {
                startActivity(Intent(this@MainActivity, WebViewActivity::class.java)
                    .putExtra("extra_url", radio.website).putExtra("extra_radio_name", radio.name))
            }
        }
        // The address shown and probed follows the current quality setting; a null address becomes
        // empty text.
        val url = if (viewModel.isHighQuality) radio.highQualityUrl else radio.lowQualityUrl
        dialog.findViewById<SettingBasic>(R.id.sb_info_url).setCaption(url.orEmpty())
        TaskExecutor().execute(BitrateLoader(dialog.findViewById(R.id.sb_info_bitrate), this, url.orEmpty()))
    }

    /** Free themes apply at once; a locked one leads to the products screen. */
    private fun showThemes() {
        val view = layoutInflater.inflate(R.layout.dialog_themes, null)
        // Theme 1 has no product, so it is always unlocked; themes 3 and 4 both depend on the same
        // black_theme product.
        val products = mapOf(2 to "green_theme", 3 to "black_theme", 4 to "black_theme", 5 to "light_theme", 6 to "purple_theme")
        for (themeId in 1..6) {
            // Row ids are built from their names, e.g. tv_theme_3, so the layout must define
            // tv_theme_1 to tv_theme_6.
            val row = view.findViewById<TextView>(resources.getIdentifier("tv_theme_$themeId", "id", packageName))
            val product = products[themeId]
            // For a theme with a product, e.g. theme 2, the key key_inapp_green_theme is asked
            // about; this is the same key form that purchase saves.
            val unlocked = product == null || ThemeManager.instance.isThemeUnlocked("key_inapp_$product")
            if (!unlocked) row.text = getString(R.string.theme_locked, row.text)
            row.setOnClickListener {
                if (unlocked) {
                    ThemeManager.instance.setThemeId(themeId)
                    // recreate rebuilds the activity, so onCreate applies the newly chosen theme.
                    recreate()
                } else {
                    // The locked theme's product id travels under the key_first_inapp_item extra.
                    productsLauncher.launch(Intent(this, ProductsActivity::class.java).putExtra(getString(R.string.key_first_inapp_item), product))
                }
            }
        }
        Dialogs.Companion.showThemes(this, view)
    }

    /** The remove-ads offer, bound to the store's product when there is a store. */
    private fun showRemoveAds() {
        val view = layoutInflater.inflate(R.layout.panel_remove_ads, null)
        Dialogs.Companion.showPanelView(this, view)
        // When createGateway returns null, the panel stays open without product details.
        BillingGatewayFactory().createGateway(this)
            ?.queryProductDetails(this, listOf("ads_removal"), RemoveAdsButtonBinder(view, this), RadioListHandler(this))
    }

    /** Bought products (ids) are saved, and the ads go for "ads_removal". */
    fun purchase(products: List<*>) {
        // Each id is saved as key_inapp_<id> with value "1", e.g. ads_removal becomes
        // key_inapp_ads_removal, which is the form Preference.isEnabled reads.
        for (product in products) Preference("key_inapp_$product", "1").save()
        // The cached ads flag is dropped, so the new rows are read next time.
        viewModel.resetAdsSetting()
    }

    /** Minutes to sleep; OK starts the countdown, closing hides the keyboard. */
    private fun showTimerDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_shutdown, null)
        val minutes = view.findViewById<MaterialEditText>(R.id.met_shutdown_min)
        // A timer of 0 minutes leaves the field empty instead of showing 0.
        minutes.setText(viewModel.getTimerMinutes().takeIf { it > 0 }?.toString().orEmpty())
        // OK passes the field itself to the view model, which reads the minutes from it; the
        // cancel callback does nothing.
        val dialog = Dialogs.Companion.showShutdownDialog(this, view,
            { field: Any? -> viewModel.setTimerFromInput(field as MaterialEditText) }, { _: Any? -> })
        (dialog as MaterialDialog).onDismiss(TimerMinDialogHandler(minutes, this))
    }

    /**
     * Full alarms lead to the alarm list; otherwise the screen holds one every-day alarm for the
     * current station, set here at the last time used, or cancelled when there is one.
     */
    private fun openAlarm() {
        if (viewModel.isInAppFullAlarms()) {
            startActivity(Intent(this, AlarmSettingsActivity::class.java))
        } else if (!viewModel.hasAlarms()) {
            // The stored time is split at the colon, e.g. "6:30" gives hour 6 and minute 30; with
            // none stored, the picker starts at 7:00.
            val time = AppPrefs.instance.lastAlarmTime?.split(":")?.map { it.toInt() } ?: listOf(7, 0)
            TimePickerDialog.newInstance({ _, hour, minute, _ ->
                viewModel.createAlarm(hour, minute)?.let { Toast.makeText(this, it.formatNearestPeriod(this), Toast.LENGTH_LONG).show() }
                // The label is refreshed even when createAlarm returns null.
                showNearestAlarm()
            }, time[0], time[1], true).show(supportFragmentManager, "QuickAlarmTimepicker")
        } else {
            Dialogs.Companion.showCancelAlarm(this) { _: Any? ->
                Alarm.getAllAlarms().first().deleteWithSchedules()
                showNearestAlarm()
            }
        }
    }

    private fun showNearestAlarm() {
        // An empty nearest label falls back to the plain alarm text.
        alarmLabel.text = Alarm.getNearestLabel().ifEmpty { getString(R.string.alarm) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, since alarms can be changed on other screens.
        showNearestAlarm()
    }

    private fun cancelTimer() {
        Dialogs.Companion.showCancelTimer(this) { _: Any? -> viewModel.cancelTimer() }
    }

    /** The HQ switch: the stream quality saved and the service's queue rebuilt with it. */
    private fun toggleQuality() {
        // The view model flips the setting and returns the new value, which is then saved and sent
        // to the service.
        val highQuality = viewModel.toggleHighQuality()
        AppPrefs.instance.setHqEnabled(this, highQuality)
        control { it.sendCustomAction("change_quality", Bundle().apply { putBoolean("quality", highQuality) }) }
    }

    override fun onStart() {
        super.onStart()
        mediaBrowserHelper.onStart()
    }

    override fun onStop() {
        // The current station is saved before the connection is released.
        viewModel.saveCurrentRadio()
        mediaBrowserHelper.onStop()
        super.onStop()
    }

    fun setupRadioList() {
        // The callbacks pick a station, propose one by e-mail, add one, edit one, and open
        // reordering on a long press, returning true; pick and edit take the station from the
        // tapped view's holder.
        radioListAdapter = RadioListAdapter(this, viewModel.getRadios(),
            { view -> holderRadio(view)?.let { pickRadio(it) } },
            { RadioUtils.sendDeveloperEmail(this, getString(R.string.propose_radio), "", getString(R.string.send_via_email)) },
            { showAddRadio() },
            { view -> holderRadio(view)?.let { showEditRadio(it) } },
            { showReorderFavourites(); true },
            false)
        binding.radioSearch.radiosList.adapter = radioListAdapter
        // A new adapter starts unfiltered, so any search text still in the box is applied again.
        val search = binding.radioSearch.radioSearch.text?.toString().orEmpty()
        if (search.isNotEmpty()) radioListAdapter.filter.filter(search)
    }

    /**
     * The holder is read from the view's tag or from its tv_radio_name child's tag; if both are
     * null, the cast throws.
     */
    private fun holderRadio(view: View): RadioStation? =
        ((view.tag ?: view.findViewById<View>(R.id.tv_radio_name).tag) as RadioListAdapter.BaseRadioHolder).radio

    fun setupRadioPager() {
        // Favourites are saved before the pager copies them, so the stored order matches the
        // pages.
        viewModel.saveFavorites()
        // The pager gets its own copy, so later changes to the favourites don't reach it until the
        // next rebuild.
        pagerAdapter = RadioPagerAdapter(ArrayList(viewModel.getFavorites()))
        // Old listeners are removed first; otherwise each rebuild would add another pair.
        binding.content.viewPager.clearOnPageChangeListeners()
        binding.content.viewPager.adapter = pagerAdapter
        // The page is set before the listeners are added, so restoring it does not call
        // setCurrentRadio; a negative index becomes page 0.
        binding.content.viewPager.setCurrentItem(viewModel.getCurrentRadioIndex().coerceAtLeast(0), false)
        binding.content.viewPager.addOnPageChangeListener(PageChangeListener(this, pagerAdapter))
        binding.content.viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swiping to a page makes that page's station current in the view model.
                viewModel.setCurrentRadio(pagerAdapter.radios[position])
            }
        })
        updateScrollButtons(pagerAdapter.count)
    }

    /** The arrows only make sense with more than one page. */
    fun updateScrollButtons(count: Int) {
        // INVISIBLE keeps the arrows' space so the controls don't shift; e.g. a single favourite
        // gives count 1 and hides both arrows.
        val visibility = if (count > 1) View.VISIBLE else View.INVISIBLE
        binding.content.previousButton.visibility = visibility
        binding.content.nextButton.visibility = visibility
    }

    /**
     * A station picked in the list becomes the current one and its page shows. The service's queue
     * is the favourites plus the last station, so it is rebuilt before the station is selected.
     */
    private fun pickRadio(radio: RadioStation) {
        viewModel.addFavorite(radio)
        viewModel.saveCurrentRadio()
        setupRadioPager()
        // The list pane closes so the player becomes visible.
        binding.slidingPane.closePane()
        control {
            it.sendCustomAction("reorder_radios", null)
            // The station is identified to the service by its id, sent in the id_radio extra.
            it.sendCustomAction("select_radio", Bundle().apply { putInt("id_radio", radio.id) })
        }
    }

    private fun likeCurrentRadio() {
        // When the view model returns null, nothing changes.
        val radio = viewModel.likeCurrentRadio() ?: return
        // The list is patched according to the station's new state: added to the favourites or
        // removed from them.
        if (radio.isFavourite) radioListAdapter.addFavourite(this, radio) else radioListAdapter.removeFavourite(radio)
        radioListAdapter.notifyDataSetChanged()
        showLike(radio)
    }

    private fun showLike(radio: RadioStation?) {
        // A null station shows the outline heart.
        binding.content.likeButton.setImageResource(if (radio?.isFavourite == true) R.drawable.ic_heart else R.drawable.ic_heart_outline)
    }

    /** Runs a command on the service's session; nothing happens while not connected. */
    private fun control(command: (MediaControllerCompat.TransportControls) -> Unit) {
        // Any IllegalStateException, whether from fetching the controls or from the command
        // itself, is swallowed and the command is dropped.
        try {
            command(mediaBrowserHelper.transportControls)
        } catch (e: IllegalStateException) {
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state counts as not playing, as does every state other than STATE_PLAYING.
            isPlaying = state?.state == PlaybackStateCompat.STATE_PLAYING
            binding.content.playStopButton.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow)
            binding.content.playStopButton.contentDescription = getString(if (isPlaying) R.string.label_pause else R.string.label_play)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // The artist field carries the station line, and null metadata clears the text.
            binding.content.stationInfo.text = metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
            // The station the service plays (after next, previous, a widget or a media key) becomes the shown one.
            val radio = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull()?.let { viewModel.getRadioAt(it) }
            // Only a change of station rebuilds the pager, so new metadata for the same station
            // only updates the text above.
            if (radio != null && viewModel.currentRadioLive.value != radio) {
                viewModel.addFavorite(radio)
                viewModel.saveCurrentRadio()
                setupRadioPager()
            }
        }

        override fun onExtrasChanged(extras: Bundle?) {
            // An id of 0 is ignored, so a later extras bundle without the key keeps the known
            // session.
            extras?.getInt("com.cylerex.radio.EXTRA.AUDIO_SESSION_ID", 0)?.takeIf { it != 0 }?.let { audioSessionId = it }
            // An error string sent by the service is shown as a long toast.
            extras?.getString("com.cylerex.radio.EXTRA.TOAST_ERROR")?.let {
                Toast.makeText(this@MainActivity, it, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** One page per station of the favourite queue, showing its name. */
    class RadioPagerAdapter(val radios: List<RadioStation>) : PagerAdapter() {
        /**
         * Holds the last scroll state passed to setPageIndex; pageIndex reads it back.
         */
        private var scrollState = 0

        /** The pager's last scroll state (ViewPager.SCROLL_STATE_*). */
        val pageIndex: Int
            get() = scrollState

        fun setPageIndex(state: Int) {
            scrollState = state
        }

        override fun getCount(): Int = radios.size

        /**
         * instantiateItem returns the page view itself, so a view matches its item only by
         * identity.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LayoutInflater.from(container.context).inflate(R.layout.item_radio_page, container, false)
            page.findViewById<TextView>(R.id.tv_radio_name).text = radios[position].name
            // The page must be added to the container here, because the pager only keeps the
            // returned object.
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The item is the page view, so it is removed directly.
            container.removeView(item as View)
        }
    }
}
