/*
 * One purchasable reward: its "id", its cost under "points" held as a String such as "80" rather
 * than a number, and an "image" string; missing keys read back as null.
 */
package com.milavel.coronawarriors.Model.RewardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getPoints() {
        return points;
    }

    public String getImage() {
        return image;
    }

}
