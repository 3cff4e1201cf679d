/*
 * Gson reads only the reply's "status" flag into a Boolean, which is null when the key is missing.
 */
package com.milavel.coronawarriors.Model.UpdateScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatescoreModel {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

}
