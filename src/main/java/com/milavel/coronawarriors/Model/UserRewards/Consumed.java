/*
 * A used-up reward; unlike Available it carries no id, only the nested "reward".
 */
package com.milavel.coronawarriors.Model.UserRewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Consumed {

    @SerializedName("reward")
    @Expose
    private Reward reward;

    public Reward getReward() {
        return reward;
    }

}
