/*
 * A user's reward summary: "status", the count under "total_rewards" mapped onto totalRewards, and
 * a nested "data" object of this package's Data type; BoardTest reads totalRewards to count a
 * player's rewards.
 */
package com.milavel.coronawarriors.Model.UserRewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRewardModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total_rewards")
    @Expose
    private Integer totalRewards;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Integer getTotalRewards() {
        return totalRewards;
    }

    public Data getData() {
        return data;
    }

}
