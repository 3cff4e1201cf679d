/*
 * Holds four integer counts that Gson reads from a JSON object with the keys white, yellow, brown
 * and black. Each getter and setter only reads or replaces its own field.
 */
package com.milavel.coronawarriors.Model.BeltsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The fields are boxed Integers, so a key missing from the JSON leaves its field null, and
     * unboxing it to int then throws a NullPointerException.
     */
    @SerializedName("white")
    @Expose
    private Integer white;
    @SerializedName("yellow")
    @Expose
    private Integer yellow;
    @SerializedName("brown")
    @Expose
    private Integer brown;
    @SerializedName("black")
    @Expose
    private Integer black;

    public Integer getWhite() {
        return white;
    }

    public void setWhite(Integer white) {
        this.white = white;
    }

    public Integer getYellow() {
        return yellow;
    }

    public void setYellow(Integer yellow) {
        this.yellow = yellow;
    }

    public Integer getBrown() {
        return brown;
    }

    public void setBrown(Integer brown) {
        this.brown = brown;
    }

    public Integer getBlack() {
        return black;
    }

    public void setBlack(Integer black) {
        this.black = black;
    }

}
