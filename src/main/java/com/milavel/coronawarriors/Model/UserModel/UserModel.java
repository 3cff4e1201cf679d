/*
 * Registration reply: a Boolean "status" and a nested "data" object holding the new user's id;
 * getData is null if the reply has none.
 */
package com.milavel.coronawarriors.Model.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserModel {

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
