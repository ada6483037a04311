package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Stand-in for the Cast SDK (not served here): the device takes each request at once. */
public final class RemoteMediaClient {
    private MediaInfo loaded;

    public PendingResult<MediaChannelResult> load(MediaInfo info, MediaLoadOptions options) {
        loaded = info;
        return done();
    }

    public PendingResult<MediaChannelResult> stop() {
        loaded = null;
        return done();
    }

    /** What the device plays, null when nothing. */
    public MediaInfo getMediaInfo() {
        return loaded;
    }

    private static PendingResult<MediaChannelResult> done() {
        // Every request succeeds at once; the Cast SDK answers later.
        MediaChannelResult result = () -> Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(result);
    }

    public interface MediaChannelResult extends Result {
    }
}
