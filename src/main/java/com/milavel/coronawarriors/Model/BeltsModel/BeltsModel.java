/*
 * Reply with a Boolean "status" and a nested "data" object read as this package's Data; either one
 * is null when its key is missing.
 */
package com.milavel.coronawarriors.Model.BeltsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeltsModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

}
