/*
 * Supplies the Cast framework with its options: a fixed receiver application id and no extra
 * session providers.
 */
package com.cylerex.skradio.services.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CastOptions options = new CastOptions.Builder().setReceiverApplicationId("CC1AD845").build();
        // Fails fast if build() returned null; the quoted text is only the message used in that
        // case.
        Intrinsics.checkNotNullExpressionValue(options, "Builder()\n            .s\u2026_ID)\n            .build()");
        return options;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No additional providers are supplied; the method returns null rather than an empty list.
        return null;
    }
}
