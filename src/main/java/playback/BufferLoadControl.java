/*
 * Builds a media3 load control whose thresholds follow one buffer length in milliseconds.
 */
package playback;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/** Buffers bufferMs of the stream before playback starts (0 keeps media3's defaults). */
public final class BufferLoadControl extends DefaultLoadControl {

    public BufferLoadControl(int bufferMs) {
        // For bufferMs 5000 the minimum and maximum buffer are raised to at least 5000 and both
        // start thresholds become 5000, while zero or a negative value keeps every default.
        super(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE), Math.max(bufferMs, DEFAULT_MIN_BUFFER_MS),
                Math.max(bufferMs, DEFAULT_MAX_BUFFER_MS), bufferMs > 0 ? bufferMs : DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                bufferMs > 0 ? bufferMs : DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, DEFAULT_TARGET_BUFFER_BYTES,
                DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS, DEFAULT_BACK_BUFFER_DURATION_MS, DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME);
    }
}
