/*
 * Builds the settings screen. onCreate applies the theme, inflates the binding and calls
 * setupPreferences, which seeds each row from SettingsViewModel and wires its listener to write
 * changes back to the view model. Ad-related rows start hidden and are revealed only from the
 * consent callback of the lazily created ad loader. Export copies SettingsBackup's map into
 * exportedSettings before the save picker opens, and the picker callback writes that copy as JSON.
 * Import reads a JSON object back, hands it to SettingsBackup and restarts through SplashActivity.
 * Every exit goes through the overridden finish, which returns the current quality and buffer size
 * to the caller.
 */
package com.cylerex.skradio.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsActivityBinding
import app.radio.util.RadioUtils
import app.radio.util.SettingsBackup
import app.radio.util.SystemBarsHelper
import app.radio.util.ThemeManager
import app.radio.widget.Dialogs
import app.radio.widget.SettingsTitleAdapter
import com.cylerex.ptradio.R
import com.cylerex.skradio.viewModel.SettingsViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import ads.AdLoader
import ads.AdLoaderFactory
import ads.ConsentAdLoader
import analytics.Analytics
import analytics.AnalyticsBuilder
import enums.AudioFocusAction
import toast.ToastFactory
import android.content.Context

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupPreferences runs; a listener or helper that touched it
     * earlier would fail with an uninitialized-property exception.
     */
    private lateinit var binding: SettingsActivityBinding

    /**
     * Holds the report-issue dialog last shown so its buttons can dismiss it; it is null until
     * that dialog first opens, and the safe calls make dismissing do nothing then.
     */
    private var dialog: Dialog? = null
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Built on first access, so the loader is only created once ads are displayed or a consent row
     * is used.
     */
    val adManager: AdLoader by lazy { AdLoaderFactory().create(this) }
    private val analytics: Analytics by lazy { AnalyticsBuilder().build(this) }

    /**
     * Filled by onExportClick just before the save picker opens; the picker result arrives later
     * through exportLauncher, so the data to write is kept here rather than passed to the
     * launcher.
     */
    private val exportedSettings = mutableMapOf<String, Any?>()
    /**
     * Both launchers are registered as field initialisers, which puts registration before the
     * activity starts, as the activity result API requires.
     */
    private val exportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { fileUri ->
            exportSettings(fileUri)
        }

    private val importLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { fileUri ->
            importSettings(fileUri)
        }

    // Maps a buffer size in milliseconds to its position in R.array.buffer_sizes
    private fun bufferSizeToIndex(bufferSize: Int): Int = when (bufferSize) {
        // Values outside the table, including the 5000 ms default, map to index 4; for example
        // 10000 gives 5 and 7000 gives 4.
        1000 -> 0
        2000 -> 1
        3000 -> 2
        4000 -> 3
        10000 -> 5
        15000 -> 6
        20000 -> 7
        25000 -> 8
        30000 -> 9
        else -> 4
    }

    /**
     * Inverse of bufferSizeToIndex: index 4 and any unknown index yield 5000, so 5000 round-trips
     * through index 4, while an unlisted size such as 7000 comes back as 5000.
     */
    private fun indexToBufferSize(index: Int): Int = when (index) {
        0 -> 1000
        1 -> 2000
        2 -> 3000
        3 -> 4000
        5 -> 10000
        6 -> 15000
        7 -> 20000
        8 -> 25000
        9 -> 30000
        else -> 5000
    }

    /**
     * Used when the loader is a ConsentAdLoader; it shows only the consent row, and a click on
     * that row reopens the consent form.
     */
    private fun setupPurchase() {
        setPurchaseVisible(true)
        binding.sbConsent.setOnClickListener { onPurchaseClick(it) }
    }

    private fun onPurchaseClick(view: View) {
        // Only a successful consent result loads a banner into llAdLayout; errors and dismissals
        // leave the screen unchanged.
        adManager.showConsentForm(true,
            this,
            onSuccess = { adManager.loadAd(this, binding.llAdLayout) },
            onError = { },
            onDismiss = { })
    }

    /**
     * Shows the personalised-ads switch and the provider row, and seeds the switch from the
     * preference the loader has stored.
     */
    private fun setupConsentToggle() {
        setConsentVisible(true)
        binding.sbPersonalizedAds.setDefaultValue(adManager.isPersonalizedAdsEnabled(this))
        // Each change stores the choice, reloads the banner with it and sets the ad container
        // visible whatever its previous state.
        binding.sbPersonalizedAds.setOnCheckedChangeListener { compoundButton, b ->
            adManager.setPersonalizedAdsEnabled(this, b)
            adManager.reloadBanner(this, binding.llAdLayout, b)
            binding.llAdLayout.visibility = View.VISIBLE
        }
        binding.sbAdProviders.setOnClickListener { showProvidersDialog(it) }
    }

    private fun showProvidersDialog(view: View) {
        // The dialog layout's root must be a RecyclerView, or the cast throws; each ad provider
        // becomes one row through SettingsTitleAdapter.
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_providers, null) as RecyclerView
        dialogView.layoutManager = LinearLayoutManager(this)
        dialogView.adapter = SettingsTitleAdapter(adManager.getAdProviders(this))
        Dialogs.Companion.showAdProviders(this, dialogView)
    }

    private fun exportSettings(fileUri: Uri?) {
        // A null Uri means the save picker returned no file, so nothing is written.
        if (fileUri == null)
            return

        try {
            // serializeNulls keeps keys whose value is null, so the file lists every key in the
            // exported map.
            val exportString = GsonBuilder().serializeNulls()
                .setPrettyPrinting()
                .create()
                .toJson(exportedSettings)

            // When the resolver returns no stream, the safe calls skip the write and neither toast
            // appears; failures while opening or writing land in the catch and show the error
            // toast.
            contentResolver.openOutputStream(fileUri)?.bufferedWriter()?.use { writer ->
                writer.write(exportString)
                writer.flush()
                writer.close()
                ToastFactory.success(this, R.string.settings_exported)
                    .show()
            }
        } catch (_: Exception) {
            ToastFactory.error(this, R.string.settings_not_exported)
                .show()
        }
    }

    private fun importSettings(fileUri: Uri?) {
        if (fileUri == null)
            return

        try {
            // Read errors and Gson parse exceptions both end in the catch, which shows the error
            // toast and leaves the activity open.
            val importedString = contentResolver.openInputStream(fileUri)?.bufferedReader()
                ?.use { it.readText() } ?: "[]"

            // The anonymous TypeToken subclass keeps the generic Map<String, Any> type at runtime;
            // Gson maps untyped JSON numbers to Double, so SettingsBackup receives doubles even
            // for whole numbers.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val importedSettings: Map<String, Any> = Gson().fromJson(importedString, type)

            SettingsBackup.importSettings(this, importedSettings)

            ToastFactory.success(this, R.string.settings_imported)
                .show()

            // finish runs first, so the caller still receives the result extras; SplashActivity
            // then starts after SettingsBackup.importSettings has returned.
            finish()
            startActivity(Intent(this, SplashActivity::class.java))
        } catch (_: Exception) {
            ToastFactory.error(this, R.string.settings_not_imported)
                .show()
        }
    }

    private fun setupPreferences() {
        // The caption always names the opposite of the current state: with high quality on, it
        // offers switching to low.
        val isHighQualityEnabled: Boolean = viewModel.isHqEnabled
        binding.sbQuality.setDefaultValue(isHighQualityEnabled)
        binding.sbQuality.setCaption(
            getString(
                if (isHighQualityEnabled) R.string.change_quality_to_low else R.string.change_quality_to_high
            )
        )
        binding.sbQuality.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            viewModel.isHqEnabled = isChecked
            binding.sbQuality.setCaption(
                getString(
                    if (isChecked) R.string.change_quality_to_low else R.string.change_quality_to_high
                )
            )
        }
        binding.sbAutoplay.setDefaultValue(viewModel.isAutoplayEnabled)
        binding.sbAutoplay.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onAutoPlayToggled(button, isChecked)
        }
        binding.sbWifiOnly.setDefaultValue(viewModel.isWifiOnlyEnabled)
        binding.sbWifiOnly.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onOfflineToggled(button, isChecked)
        }

        // The media-notification row is shown and wired only from API 30 (R) up to API 32; on
        // other versions its visibility stays as the layout sets it.
        if (RadioUtils.isSdkBelow(Build.VERSION_CODES.TIRAMISU)
            && RadioUtils.isSdkAtLeast(Build.VERSION_CODES.R)
        ) {
            binding.sbMediaNotification.visibility = View.VISIBLE
            binding.sbMediaNotification.setDefaultValue(viewModel.isMediaNotificationEnabled)
            binding.sbMediaNotification.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
                onAudioToggled(button, isChecked)
            }
        }

        // The audio-focus dialog reports its selected index against this order (0 pause, 1 stop, 2
        // nothing), and showAudioFocusDialog converts that index with AudioFocusAction.fromIndex.
        val audioFocusOptions = mutableListOf<String>()
        audioFocusOptions.add(resources.getString(R.string.audio_focus_option_pause))
        audioFocusOptions.add(resources.getString(R.string.audio_focus_option_stop))
        audioFocusOptions.add(resources.getString(R.string.audio_focus_option_nothing))
        binding.sbAudioFocus.setOnClickListener {
            showAudioFocusDialog(audioFocusOptions, it)
        }

        // Each entry of R.array.buffer_sizes is formatted through R.string.sec. Positions in that
        // array have to line up with bufferSizeToIndex and indexToBufferSize, or the dialog saves
        // a different size from the one shown.
        val bufferSizes = mutableListOf<String>()
        bufferSizes.addAll(resources.getStringArray(R.array.buffer_sizes)
            .map { resources.getString(R.string.sec, it) })
        binding.sbBufferSize.setOnClickListener { showBufferSizeDialog(bufferSizes, it) }

        // A row whose link string is empty is hidden, so its click handler is never reached with
        // an empty Uri.
        binding.sbAssociate.visibility =
            if (getString(R.string.associate_link).isEmpty()) View.GONE else View.VISIBLE
        binding.sbAssociate.setOnClickListener { onAssociateClick(it) }

        binding.backButton.setOnClickListener { onCloseClick(it) }
        binding.sbDisclaimer.setOnClickListener { onShareClick(it) }
        binding.sbMarketing.setOnClickListener { onMarketingClick(it) }
        binding.sbPrivacyPolicy.setOnClickListener { onPrivacyClick(it) }
        binding.sbReportIssue.setOnClickListener { onReportIssueClick(it) }

        binding.sbBetaTesting.visibility =
            if (getString(R.string.beta_testing_link).isEmpty()) View.GONE else View.VISIBLE
        binding.sbBetaTesting.setOnClickListener { onBetaClick(it) }

        binding.sbExport.setOnClickListener { onExportClick(it) }
        binding.sbImport.setOnClickListener { onImportClick(it) }

        // Both ad rows are hidden first and are revealed only from the consent callback below;
        // they stay hidden when ads are off or when GDPR consent is not required.
        setConsentVisible(false)
        setPurchaseVisible(false)

        if (viewModel.displayAds()) {
            adManager.requestConsentInfo(this) { isGdprRequired ->
                if (isGdprRequired) {
                    // A ConsentAdLoader gets the single consent-form row; any other loader gets
                    // the personalised toggle and the provider list instead.
                    if (adManager is ConsentAdLoader) {
                        setupPurchase()
                    } else {
                        setupConsentToggle()
                    }
                }
            }
        }
    }

    private fun onCloseClick(view: View) = finish()

    private fun onShareClick(view: View) = shareApp()

    private fun onMarketingClick(view: View) = sendMarketingEmail()

    private fun onPrivacyClick(view: View) = openPrivacyPolicy()

    private fun onReportIssueClick(view: View) = showReportIssueDialog()

    private fun onBetaClick(view: View) = openBetaTesting()

    private fun onAssociateClick(view: View) = openAssociateLink()

    /**
     * The map is cleared and refilled on every click, so a second export never carries keys from
     * an earlier one; the suggested file name is the app name followed by " Export.json".
     */
    private fun onExportClick(view: View) {
        exportedSettings.clear()
        exportedSettings.putAll(SettingsBackup.exportSettings(this))
        exportLauncher.launch("${getString(R.string.app_name)} Export.json")
    }

    private fun onImportClick(view: View) {
        // The picker offers only these three MIME types, but any file it returns is parsed as
        // JSON, so a file that is not JSON ends in the import error toast.
        importLauncher.launch(arrayOf("application/json", "text/plain", "application/octet-stream"))
    }

    private fun onAutoPlayToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.isAutoplayEnabled = isChecked
    }

    private fun onOfflineToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.isWifiOnlyEnabled = isChecked
    }

    private fun onAudioToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.isMediaNotificationEnabled = isChecked
    }

    private fun showAudioFocusDialog(audioFocusOptions: List<String>, view: View) {
        // The current action becomes the preselected index; the callback casts its argument to Int
        // and throws ClassCastException for anything else.
        Dialogs.Companion.showAudioFocus(this,
            audioFocusOptions,
            AudioFocusAction.toIndex(viewModel.audioFocusAction),
            { it: Any? -> viewModel.audioFocusAction = AudioFocusAction.fromIndex(it as Int) })
    }

    private fun showBufferSizeDialog(bufferSizes: List<String>, view: View) {
        // Preselection goes through bufferSizeToIndex, so a stored 15000 preselects index 6, and
        // choosing index 2 stores 3000.
        Dialogs.Companion.showBufferSetting(this,
            bufferSizes,
            bufferSizeToIndex(viewModel.bufferSize),
            { it: Any? -> viewModel.bufferSize = indexToBufferSize(it as Int) })
    }

    private fun openAssociateLink() {
        // The click is logged before the link opens; startActivity throws
        // ActivityNotFoundException if no installed app can view the Uri.
        analytics.logEvent(this, "associate_click")
        startActivity(
            Intent(
                Intent.ACTION_VIEW, getString(R.string.associate_link).toUri()
            )
        )
    }

    private fun openBetaTesting() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, getString(R.string.beta_testing_link).toUri()
            )
        )
    }

    private fun shareApp() {
        // The disclaimer row is routed here, and the call only opens the disclaimer dialog.
        Dialogs.Companion.showDisclaimer(this)
    }

    private fun sendMarketingEmail() {
        // The event is logged when the offer is shown, not when mail is sent; the email, with an
        // empty body, is composed only inside the callback passed to showMarketing.
        analytics.logEvent(this, "marketing_offer_displayed")
        Dialogs.Companion.showMarketing(this) {
            RadioUtils.sendMarketingEmail(this,
                "${getString(R.string.app_name)} - ${getString(R.string.marketing_subject)}",
                "",
                getString(R.string.send_via_email))
        }
    }

    private fun openPrivacyPolicy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, getString(R.string.privacy_policy_link).toUri()
            )
        )
    }

    private fun showReportIssueDialog() {
        // Inflated with no parent and then handed to showViewDialog; the dialog reference is
        // stored last, and the buttons that dismiss it only run once it is shown.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_report_issue, null)
        val chooseIssueLayout = dialogView.findViewById<LinearLayout>(R.id.ll_choose_issue)
        val playbackIssueLayout = dialogView.findViewById<ConstraintLayout>(R.id.cl_playback_issue)
        chooseIssueLayout.visibility = View.VISIBLE
        playbackIssueLayout.visibility = View.GONE
        val playbackButton = dialogView.findViewById<Button>(R.id.b_playback_issue)
        val otherButton = dialogView.findViewById<Button>(R.id.b_other_issue)
        val understoodButton = dialogView.findViewById<Button>(R.id.b_understood)
        val playbackSolutionLink = dialogView.findViewById<TextView>(R.id.tv_playback_link)
        val backButton = dialogView.findViewById<ImageView>(R.id.iv_back)

        playbackButton.setOnClickListener { showPlaybackIssue(chooseIssueLayout, playbackIssueLayout, it) }
        otherButton.setOnClickListener { sendIssueReport(it) }
        // The button starts out as a plain dismiss button. From API 23, if the app is still under
        // battery optimisation, it opens the battery settings instead; below API 23 the check is
        // skipped.
        var shouldDismiss = true
        if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            shouldDismiss = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (!shouldDismiss) {
                understoodButton.setText(R.string.ignore_battery_optimizaton)
                understoodButton.setOnClickListener { openBatterySettings(it) }
            }
        }
        if (shouldDismiss) {
            understoodButton.setText(R.string.understood)
            understoodButton.setOnClickListener { dismissIssueDialog(it) }
        }
        backButton.setOnClickListener { showIssueChooser(chooseIssueLayout, playbackIssueLayout, it) }
        playbackSolutionLink.setOnClickListener { openPlaybackSolution(it) }
        dialog = Dialogs.Companion.showViewDialog(this, dialogView)
    }

    private fun showPlaybackIssue(
        uiChooseIssueLayout: LinearLayout,
        uiPlaybackIssueLayout: ConstraintLayout,
        view: View
    ) {
        uiChooseIssueLayout.visibility = View.GONE
        uiPlaybackIssueLayout.visibility = View.VISIBLE
    }

    private fun sendIssueReport(view: View) {
        // The subject combines the app name, a fixed version label and the device API level; on
        // API 33, for example, it ends in "(7.18.3-33)".
        val subject = "${getString(R.string.app_name)} (7.18.3-${Build.VERSION.SDK_INT})"
        RadioUtils.sendDeveloperEmail(this,
            subject,
            getString(R.string.issue_description),
            getString(R.string.send_via_email))
    }

    private fun openBatterySettings(view: View) {
        // Dismisses the dialog first, then opens the system list of battery-optimisation
        // exemptions.
        dialog?.dismiss()
        startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }

    private fun dismissIssueDialog(view: View) {
        dialog?.dismiss()
    }

    private fun showIssueChooser(
        uiChooseIssueLayout: LinearLayout,
        uiPlaybackIssueLayout: ConstraintLayout,
        view: View
    ) {
        uiChooseIssueLayout.visibility = View.VISIBLE
        uiPlaybackIssueLayout.visibility = View.GONE
    }

    private fun openPlaybackSolution(view: View) {
        analytics.logEvent(this, "playback_solution")
        startActivity(Intent(Intent.ACTION_VIEW, getString(R.string.playback_solution_link).toUri()))
    }

    private fun setPurchaseVisible(visible: Boolean) {
        // Toggles only the consent-form row; the personalised-ads rows are handled by
        // setConsentVisible.
        binding.sbConsent.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setConsentVisible(visible: Boolean) {
        binding.sbPersonalizedAds.visibility = if (visible) View.VISIBLE else View.GONE
        binding.sbAdProviders.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun finish() {
        // Every close path, including the back row and a successful import, returns RESULT_OK with
        // the current quality and buffer size.
        val returnIntent = Intent().apply {
            putExtra("extras_quality", viewModel.isHqEnabled)
            putExtra("extras_buffer_size", viewModel.bufferSize)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated, so the views are created with it.
        ThemeManager.instance.applyTheme(this)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarsHelper.styleSystemBars(window, applicationContext)

        // setupPreferences reads binding, so it has to run after inflation.
        setupPreferences()

        // Loading the banner here does not wait for the consent callback started in
        // setupPreferences; both check displayAds on their own.
        if (viewModel.displayAds()) {
            adManager.loadAd(this, binding.llAdLayout)
            binding.llAdLayout.visibility = View.VISIBLE
        }
    }
}
