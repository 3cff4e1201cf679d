/*
 * Gson reads the reply's "status" key into a Boolean, which is null, not false, when the key is
 * missing.
 */
package com.milavel.coronawarriors.Model.AssignReward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignRewardsModel {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

}
