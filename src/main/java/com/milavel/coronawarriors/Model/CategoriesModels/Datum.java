/*
 * One category row read from the "id", "name" and "image" keys; any key the reply leaves out reads
 * back as null, including the boxed Integer id.
 */
package com.milavel.coronawarriors.Model.CategoriesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

}
