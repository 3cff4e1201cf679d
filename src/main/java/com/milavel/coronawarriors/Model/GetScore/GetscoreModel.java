/*
 * Score reply whose snake_case "total_points" key maps onto totalPoints through @SerializedName;
 * as an Integer it is null rather than 0 when the key is absent.
 */
package com.milavel.coronawarriors.Model.GetScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetscoreModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total_points")
    @Expose
    private Integer totalPoints;

    public Boolean getStatus() {
        return status;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

}
