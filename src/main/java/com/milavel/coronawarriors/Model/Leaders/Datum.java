/*
 * One leaderboard entry read from "id", "name" and "total"; the Integer fields come back null
 * rather than 0 when the server omits them.
 */
package com.milavel.coronawarriors.Model.Leaders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTotal() {
        return total;
    }

}
