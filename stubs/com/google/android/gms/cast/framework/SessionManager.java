package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast SDK (not served here): no device is ever found, so there is a current
 * session only after startSession, which only a test calls.
 */
public final class SessionManager {
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager() {
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** For tests only: a device connects. */
    public void startSession(CastSession session) {
        current = session;
        for (SessionManagerListener<Session> listener : listeners) {
            // No onSessionStarting or onSessionEnding precedes these, unlike the Cast SDK.
            listener.onSessionStarted(session, "session");
        }
    }

    /** For tests only: the device goes away. */
    public void endSession() {
        CastSession ended = current;
        current = null;
        for (SessionManagerListener<Session> listener : listeners) {
            listener.onSessionEnded(ended, 0);
        }
    }
}
