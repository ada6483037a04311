/*
 * Request body that carries an app name, an installation id, a platform number and a list of radio
 * times, with each field tied to a snake_case JSON key through Gson annotations. The constructor
 * and setters reject null for the three reference fields, so a built object always has them set.
 */
package com.cylerex.skradio.network.requestPOJO;

import java.util.List;

import app.alarm2.RadioTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RadioTimesPOJO {
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("id_installation")
    @Expose
    private String idInstallation;
    /**
     * Plain int, so no null check is needed; no range is checked here.
     */
    @SerializedName("platform")
    @Expose
    private int platform;
    @SerializedName("radio_times")
    @Expose
    private List<RadioTime> radioTimes;

    /**
     * Throws at once if appName, idInstallation or radioTimes is null. The list is stored as
     * passed, not copied, so later changes the caller makes to it appear when the object is
     * serialized.
     */
    public RadioTimesPOJO(String appName, String idInstallation, int platform, List<RadioTime> radioTimes) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(idInstallation, "idInstallation");
        Intrinsics.checkNotNullParameter(radioTimes, "radioTimes");
        this.appName = appName;
        this.idInstallation = idInstallation;
        this.platform = platform;
        this.radioTimes = radioTimes;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getIdInstallation() {
        return this.idInstallation;
    }

    public final int getPlatform() {
        return this.platform;
    }

    public final List<RadioTime> getRadioTimes() {
        return this.radioTimes;
    }

    public final void setAppName(String appName) {
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        this.appName = appName;
    }

    public final void setIdInstallation(String idInstallation) {
        Intrinsics.checkNotNullParameter(idInstallation, "<set-?>");
        this.idInstallation = idInstallation;
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    public final void setRadioTimes(List<RadioTime> radioTimes) {
        Intrinsics.checkNotNullParameter(radioTimes, "<set-?>");
        this.radioTimes = radioTimes;
    }
}
