/*
 * Request body that pairs an app name with a list of radio stations, serialized by Gson under the
 * keys app_name and radios.
 */
package com.cylerex.skradio.network.requestPOJO;

import java.util.List;

import app.alarm2.RadioStation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RadiosPOJO {
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("radios")
    @Expose
    private List<RadioStation> radios;

    /**
     * Both arguments must be non-null or the check throws before any field is set; the radios list
     * is kept by reference.
     */
    public RadiosPOJO(String appName, List<RadioStation> radios) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(radios, "radios");
        this.appName = appName;
        this.radios = radios;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final List<RadioStation> getRadios() {
        return this.radios;
    }

    public final void setAppName(String appName) {
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        this.appName = appName;
    }

    /**
     * Follows the same null rule as the constructor, so radios can never be cleared to null after
     * creation.
     */
    public final void setRadios(List<RadioStation> radios) {
        Intrinsics.checkNotNullParameter(radios, "<set-?>");
        this.radios = radios;
    }
}
