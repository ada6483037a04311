/*
 * Equalizer screen that lets the user switch the equalizer on or off, set band levels and pick a
 * preset, with the state kept in EqualizerViewModel. onCreate applies the theme, inflates the
 * binding and styles the system bars, then setupViews creates the equalizer for the audio session
 * passed in the intent. Only if that succeeds does it wire the switch and fill the band list and
 * the preset chips. Chip ids are linked to presets through presetsViewMap, which is filled as
 * chips are created and read when the checked chip changes. Picking a preset or changing a band
 * level also turns the switch on.
 */
package com.cylerex.skradio.activities

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.databinding.EqualizerBinding
import app.radio.util.SystemBarsHelper
import app.radio.util.ThemeManager
import com.cylerex.ptradio.R
import com.cylerex.skradio.viewModel.EqualizerViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ads.AdLoaderFactory
import equalizer.BandAdapter
import equalizer.EqualizerBand
import equalizer.EqualizerPreset
import toast.ToastFactory

class EqualizerActivity : AppCompatActivity() {

    private val viewModel: EqualizerViewModel by viewModels()
    private val adManager = AdLoaderFactory()

    private lateinit var binding: EqualizerBinding

    private lateinit var bandsAdapter: BandAdapter

    /**
     * Rebuilt empty on each loadPresets; onPresetCheckedChanged expects every checked chip id to
     * be a key here.
     */
    private lateinit var presetsViewMap: MutableMap<Int, EqualizerPreset> // Chip view id to preset

    /**
     * Asks the view model to drop the preset, unchecks the switch and rebinds the band rows from
     * the adapter's data.
     */
    private fun clearPreset() {
        viewModel.resetPreset(true)
        binding.swEqualizer.isChecked = false
        bandsAdapter.notifyDataSetChanged()
    }

    /**
     * Choosing a preset forces the switch on and rebinds the band rows so they reflect the view
     * model's new state.
     */
    private fun applyPreset(selectedPreset: EqualizerPreset) {
        viewModel.selectPreset(selectedPreset)
        binding.swEqualizer.isChecked = true
        bandsAdapter.notifyDataSetChanged()
    }

    private fun loadBands() {
        val bands = viewModel.getBands()
        // With no bands only a message is shown and the list gets no adapter.
        if (bands.isEmpty()) {
            ToastFactory.success(
                this,
                R.string.no_bands
            ).show()
            return
        }
        bandsAdapter = BandAdapter(this, bands, R.layout.item_equalizer_band)
        binding.lvBands.adapter = bandsAdapter
    }

    private fun loadPresets() {
        val presets: List<EqualizerPreset> = viewModel.getPresets()
        presetsViewMap = HashMap()
        if (presets.isEmpty()) {
            ToastFactory.success(
                this,
                R.string.no_presets
            ).show()
            return
        }

        // Add all chips to the view
        presets.forEach { preset: EqualizerPreset ->
            val presetView =
                layoutInflater.inflate(
                    R.layout.item_equalizer_preset,
                    null
                ) as Chip
            // Each chip gets a generated id so ChipGroup can check it and presetsViewMap can find
            // its preset.
            val viewId = ViewCompat.generateViewId()
            presetView.id = viewId
            presetView.text = preset.name
            presetsViewMap[viewId] = preset
            binding.cgPresets.addView(presetView)
            // The active preset's chip is checked before the group listener is attached below, so
            // restoring the selection does not reapply the preset.
            if (preset.isActive) {
                binding.cgPresets.check(viewId)
            }
        }
        binding.cgPresets.setOnCheckedStateChangeListener { chipGroup: ChipGroup, list: MutableList<Int> ->  onPresetCheckedChanged(this, chipGroup, list)

        }
    }

    private fun setupViews() {
        binding.btnClose.setOnClickListener { view -> onCloseClicked(this, view)

        }

        // The session id comes from the intent extra, defaulting to 0 when absent; on failure an
        // error is shown and the screen finishes.
        val result: Boolean =
            viewModel.createEqualizer(intent.getIntExtra("extra_audio_session_id", 0))
        if (!result) {
            ToastFactory.error(this, R.string.equalizer_error).show()
            finish()
            return
        }

        binding.swEqualizer.isChecked = viewModel.isEnabled()

        // Skip the switch animation for the initial state
        binding.swEqualizer.jumpDrawablesToCurrentState()
        // The listener is attached after the initial state is set, so showing the saved state
        // neither calls setEnabled nor shows a toast.
        binding.swEqualizer.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean -> onEqualizerSwitched(this, compoundButton, isChecked)
        }

        loadBands()
        loadPresets()
    }

    fun setBandLevel(band: EqualizerBand, level: Short) {
        // A manual band change drops the current preset; when the view model reports it did, the
        // chip selection is cleared, and the switch is then turned on.
        val resetStatus: Boolean = viewModel.resetPreset(false)
        if (resetStatus) {
            binding.cgPresets.clearCheck()
        }
        viewModel.setBandLevel(band, level)
        binding.swEqualizer.isChecked = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.instance.applyTheme(this)
        binding = EqualizerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SystemBarsHelper.styleSystemBars(
            window,
            applicationContext
        )
        setupViews()

        if (viewModel.displayAds()) {
            val adLoader = adManager.create(this)
            adLoader.loadAd(this, binding.llAdLayout)
            binding.llAdLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Handlers take the activity as self so they can reach its private members from the companion
     * object.
     */
    companion object {
        private fun onCloseClicked(self: EqualizerActivity, view: View) {
            self.finish()
        }

        private fun onEqualizerSwitched(
            self: EqualizerActivity,
            compoundButton: CompoundButton,
            isChecked: Boolean
        ) {
            self.viewModel.setEnabled(isChecked)
            ToastFactory.success(
                self,
                if (isChecked) R.string.equalizer_on else R.string.equalizer_off
            )
                .show()
        }

        private fun onPresetCheckedChanged(
            self: EqualizerActivity,
            chipGroup: ChipGroup,
            checkedIds: List<Int>
        ) {
            // Only the first checked id is used; an empty list means the selection was cleared, so
            // the preset is dropped instead.
            if (checkedIds.isNotEmpty()) {
                val id = checkedIds.first()
                val preset = self.presetsViewMap[id]!!
                self.applyPreset(preset)
            } else {
                self.clearPreset()
            }
        }
    }
}
