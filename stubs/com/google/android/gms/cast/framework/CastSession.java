package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Stand-in for the Cast SDK (not served here): a connected device and its media client. */
public final class CastSession extends Session {
    private final RemoteMediaClient client = new RemoteMediaClient();

    public RemoteMediaClient getRemoteMediaClient() {
        return client;
    }
}
