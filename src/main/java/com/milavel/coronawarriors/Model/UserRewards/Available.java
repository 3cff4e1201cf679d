/*
 * A reward the user still holds: its own "id" plus a nested "reward" object that supplies the name
 * and image.
 */
package com.milavel.coronawarriors.Model.UserRewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Available {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("reward")
    @Expose
    private Reward reward;

    public Integer getId() {
        return id;
    }

    public Reward getReward() {
        return reward;
    }

}
