/*
 * Response body that Gson fills from JSON: stations to add, strings to delete and stations to
 * edit.
 */
package com.cylerex.skradio.network.responsePOJO;

import java.util.List;

import app.alarm2.RadioStation;

import com.google.gson.annotations.Expose;

public final class RadiosToUpdatePOJO {
    /**
     * There is no constructor and no null check, so any of the three lists stays null when its key
     * is absent from the JSON, and callers of the getters must handle null.
     */
    @Expose
    private List<RadioStation> add;
    @Expose
    private List<String> delete;
    @Expose
    private List<RadioStation> edit;

    public final List<RadioStation> getAdd() {
        return this.add;
    }

    public final List<String> getDelete() {
        return this.delete;
    }

    public final List<RadioStation> getEdit() {
        return this.edit;
    }

    public final void setAdd(List<RadioStation> add) {
        this.add = add;
    }

    public final void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public final void setEdit(List<RadioStation> edit) {
        this.edit = edit;
    }
}
