/*
 * Holds the reply's "level_id" value under the name levelId; it is null when the key is absent.
 */
package com.milavel.coronawarriors.Model.LevelModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("level_id")
    @Expose
    private Integer levelId;

    public Integer getLevelId() {
        return levelId;
    }

}
