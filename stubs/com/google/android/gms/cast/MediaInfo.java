package com.google.android.gms.cast;

/** Stand-in for the Cast SDK (not served here): what a receiver is asked to play. */
public final class MediaInfo {
    private final String contentId;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public static final class Builder {
        private final String contentId;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        /**
         * These setters discard their argument, while the Cast SDK keeps each one on the
         * MediaInfo.
         */
        public Builder setStreamType(int streamType) {
            return this;
        }

        public Builder setContentType(String contentType) {
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId);
        }
    }
}
