package com.google.android.gms.cast.framework;

/** Stand-in for the Cast SDK (not served here). */
public abstract class SessionProvider {
}
