/*
 * Fills the equalizer list's rows, reusing recycled row views, and passes each slider move the
 * user makes to the activity's setBandLevel as that band's new level.
 */
package equalizer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.TextView
import com.cylerex.ptradio.R
import com.cylerex.skradio.activities.EqualizerActivity

/** One row per band: its centre frequency and a slider over its level range. */
class BandAdapter(
    private val activity: EqualizerActivity,
    private val bands: List<EqualizerBand>,
    private val layout: Int
) : ArrayAdapter<EqualizerBand>(activity, layout, bands) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(layout, parent, false)
        val band = bands[position]
        // Integer division by 1000, so for example 60000 shows as 60.
        view.findViewById<TextView>(R.id.tv_band_freq).text = activity.getString(R.string.band_hz, band.centerFreq / 1000)
        val slider = view.findViewById<SeekBar>(R.id.sb_band_level)
        // The old listener is removed first, so setting max and progress here does not reach a
        // listener tied to another band.
        slider.setOnSeekBarChangeListener(null)
        // The slider starts at 0, so levels are shifted: a range of -1500 to 1500 gives max 3000,
        // and level 0 gives progress 1500.
        slider.max = band.maxLevel - band.minLevel
        slider.progress = band.level - band.minLevel
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shifted back, progress 1500 with minimum -1500 sends level 0; changes made by
                // code are skipped.
                if (fromUser) activity.setBandLevel(band, (progress + band.minLevel).toShort())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return view
    }
}
