package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Cast SDK (not served here, and there is no device to cast to): one context
 * whose session manager finds no device. As the SDK does, it takes its options from the
 * OptionsProvider that the application's meta-data names, and fails without one.
 */
public final class CastContext {
    private static CastContext shared;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized Task<CastContext> getSharedInstance(Context context, Executor executor) {
        // Options are read on every call here; the Cast SDK reads them once, when it first builds
        // the context.
        optionsProvider(context).getCastOptions(context);
        if (shared == null) {
            shared = new CastContext();
        }
        return Tasks.forResult(shared);
    }

    private static OptionsProvider optionsProvider(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = metaData == null ? null : metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
            if (name == null) {
                throw new IllegalStateException("No OPTIONS_PROVIDER_CLASS_NAME meta-data in the application");
            }
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
