package playback;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/** Buffers bufferSeconds of the stream before playback starts (0 keeps media3's defaults). */
public final class BufferLoadControl extends DefaultLoadControl {

    public BufferLoadControl(int bufferSeconds) {
        super(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE), bufferMs(bufferSeconds, DEFAULT_MIN_BUFFER_MS),
                bufferMs(bufferSeconds, DEFAULT_MAX_BUFFER_MS), bufferMs(bufferSeconds, DEFAULT_BUFFER_FOR_PLAYBACK_MS),
                bufferMs(bufferSeconds, DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS), DEFAULT_TARGET_BUFFER_BYTES,
                DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS, DEFAULT_BACK_BUFFER_DURATION_MS, DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME);
    }

    private static int bufferMs(int bufferSeconds, int defaultMs) {
        return bufferSeconds > 0 ? Math.max(bufferSeconds * 1000, DEFAULT_BUFFER_FOR_PLAYBACK_MS) : defaultMs;
    }
}
