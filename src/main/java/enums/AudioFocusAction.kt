package enums

/** What playback does when another app takes the audio: the settings list's order, stored as it. */
enum class AudioFocusAction {
    PAUSE, STOP, NOTHING;

    companion object {
        /**
         * An index outside 0 to 2 gives PAUSE.
         */
        fun fromIndex(index: Int): AudioFocusAction = entries.getOrElse(index) { PAUSE }

        /**
         * A null action is stored as 0, the index of PAUSE.
         */
        fun toIndex(action: AudioFocusAction?): Int = action?.ordinal ?: 0

        fun fromValue(value: Int): AudioFocusAction = fromIndex(value)

        fun toValue(action: AudioFocusAction?): Int = toIndex(action)
    }
}
