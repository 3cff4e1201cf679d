/*
 * Gson reads "status" and the "data" array into a list of Datum rows; getData returns null, not an
 * empty list, when the reply has no "data" key.
 */
package com.milavel.coronawarriors.Model.CategoriesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesModel {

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
