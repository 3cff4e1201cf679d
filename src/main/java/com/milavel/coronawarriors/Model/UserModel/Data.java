/*
 * Carries only the "id" the server returns for a user, which AppTest stores as the player's ID.
 */
package com.milavel.coronawarriors.Model.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

}
