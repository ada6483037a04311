package equalizer

/** One of the device equalizer's presets; active while it is the one in use. */
class EqualizerPreset(val id: Short, val name: String) {
    /**
     * Set by the caller; nothing here keeps only one preset active.
     */
    var isActive: Boolean = false
}
