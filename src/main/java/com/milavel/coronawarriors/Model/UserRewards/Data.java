/*
 * Gson fills this from a JSON object holding two arrays, consumed and available, and binds each
 * array's elements to its own model type.
 */
package com.milavel.coronawarriors.Model.UserRewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("consumed")
    @Expose
    private List<Consumed> consumed = null;
    @SerializedName("available")
    @Expose
    private List<Available> available = null;

    public List<Consumed> getConsumed() {
        return consumed;
    }

    public void setConsumed(List<Consumed> consumed) {
        this.consumed = consumed;
    }

    public List<Available> getAvailable() {
        return available;
    }

    public void setAvailable(List<Available> available) {
        this.available = available;
    }

}
