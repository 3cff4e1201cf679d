/*
 * One quiz question: the question text under "name", four option strings, the "answer" and its
 * "points", all held as Strings exactly as the JSON gives them.
 */
package com.milavel.coronawarriors.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("option1")
    @Expose
    private String option1;
    @SerializedName("option2")
    @Expose
    private String option2;
    @SerializedName("option3")
    @Expose
    private String option3;
    @SerializedName("option4")
    @Expose
    private String option4;
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * Points arrive as a String, so any arithmetic on them first needs parsing; a missing key
     * leaves null.
     */
    @SerializedName("points")
    @Expose
    private String points;

    public String getName() {
        return name;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPoints() {
        return points;
    }

}
