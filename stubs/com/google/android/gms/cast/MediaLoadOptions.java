package com.google.android.gms.cast;

/** Stand-in for the Cast SDK (not served here). */
public final class MediaLoadOptions {
    private MediaLoadOptions() {
    }

    public static final class Builder {
        /**
         * Both setters ignore their value, unlike the Cast SDK.
         */
        public Builder setAutoplay(boolean autoplay) {
            return this;
        }

        public Builder setPlayPosition(long position) {
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions();
        }
    }
}
