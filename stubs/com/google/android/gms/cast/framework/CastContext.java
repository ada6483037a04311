package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Cast SDK (not served here, and there is no device to cast to): one context
 * whose session manager finds no device.
 */
public final class CastContext {
    private static CastContext shared;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized Task<CastContext> getSharedInstance(Context context, Executor executor) {
        if (shared == null) {
            shared = new CastContext();
        }
        return Tasks.forResult(shared);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
