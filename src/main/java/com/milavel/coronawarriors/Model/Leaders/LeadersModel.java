/*
 * Leaderboard reply: a Boolean "status" and a "data" array of Datum entries, with getData
 * returning null when the array is missing.
 */
package com.milavel.coronawarriors.Model.Leaders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadersModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

}
