/*
 * Gson fills the Boolean status from the reply's "status" key, and it stays null when that key is
 * absent.
 */
package com.milavel.coronawarriors.Model.AllocateModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllocateModel {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

}
