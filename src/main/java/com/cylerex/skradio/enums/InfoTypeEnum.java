/*
 * Maps the two info kinds to and from integer codes: fromCode turns 1 into hoax and 2 into ended,
 * and toCode does the reverse.
 */
package com.cylerex.skradio.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum InfoTypeEnum {
    hoax,
    ended;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Any code other than 1 or 2, including 0 and negatives, yields null, so callers must
         * handle a missing value.
         */
        public final InfoTypeEnum fromCode(int code) {
            if (code == 1) {
                return InfoTypeEnum.hoax;
            }
            if (code != 2) {
                return null;
            }
            return InfoTypeEnum.ended;
        }

        public final int toCode(InfoTypeEnum value) {
            // Null maps to 0, so toCode(fromCode(0)) gives back 0 and the round trip holds for the
            // unknown case too.
            if (value == null) {
                return 0;
            }
            switch (value) {
                case hoax:
                    return 1;
                case ended:
                    return 2;
                default:
                    return 0;
            }
        }
    }
}
