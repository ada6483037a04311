package equalizer

/** One band of the device equalizer: its level range (millibels), centre (milliHz) and level. */
class EqualizerBand(
    val index: Short,
    val minLevel: Short,
    val maxLevel: Short,
    val centerFreq: Int,
    var level: Short
)
