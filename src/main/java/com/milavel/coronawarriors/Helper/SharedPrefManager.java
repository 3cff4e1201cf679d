/*
 * Keeps the quiz game's local state in SharedPreferences: the current level and category, points
 * per question, score and reward totals, the user id with a flag saying it was stored,
 * registration and intro flags, the last correct answer, belt counts and the music switch. Every
 * getter reads straight from storage with a fixed default. Values therefore survive process
 * restarts, and any instance built on a Context of the app sees the same data. Each setter and its
 * getter must name the same file and key, so the pairs below have to change together.
 */
package com.milavel.coronawarriors.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each value lives in its own private preferences file, usually named after its key. Every setter
 * uses commit(), which writes synchronously and blocks the calling thread until the write is done.
 */
public class SharedPrefManager {

     /**
      * Used only to open preference files and held for the life of this object.
      */
     Context context;

    public SharedPrefManager(Context context) {
        this.context = context;
    }

    public void setLevelID(int level){
        SharedPreferences preferences=context.getSharedPreferences("levelID",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("levelID",level);
        editor.commit();
    }

    public int getLevelId(){
        SharedPreferences preferences=context.getSharedPreferences("levelID",Context.MODE_PRIVATE);
        // Returns 1 when no level has been stored, not 0.
        return preferences.getInt("levelID",1);
    }

    public void setPointPerQues(int points){
        SharedPreferences preferences=context.getSharedPreferences("pointsperques",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("pointsperques",points);
        editor.commit();
    }
    public int getPointsPerQuestion(){
        SharedPreferences preferences=context.getSharedPreferences("pointsperques",Context.MODE_PRIVATE);
        // Returns 0 until setPointPerQues has been committed.
        return preferences.getInt("pointsperques",0);
    }

    public void setcategoryID(int Catid){
        SharedPreferences preferences=context.getSharedPreferences("Catid",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("Catid",Catid);
        editor.commit();
    }

    public int getCategoryId(){
        SharedPreferences preferences=context.getSharedPreferences("Catid",Context.MODE_PRIVATE);
        // Defaults to 1 like getLevelId, while most other int getters here default to 0.
        return preferences.getInt("Catid",1);
    }

    public void setUniqueID(String uniqueId){
        SharedPreferences preferences=context.getSharedPreferences("Unique",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Unique",uniqueId);
        editor.commit();
    }

    public String getUniqueId(){
        SharedPreferences preferences=context.getSharedPreferences("Unique",Context.MODE_PRIVATE);
        // Returns an empty string rather than null when nothing is stored, so callers get a
        // non-null value.
        return preferences.getString("Unique","");
    }


    public void setUserID(int userID){
        SharedPreferences preferences=context.getSharedPreferences("userID",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("userID",userID);
        // The "seted" flag goes into the same file in the same commit as the id. getbooleanUserId
        // therefore turns true whenever an id is saved, even an id of 0, which getUserId could not
        // tell apart from its own default.
        editor.putBoolean("seted",true);
        editor.commit();
    }
    public int getUserId(){
        SharedPreferences preferences=context.getSharedPreferences("userID",Context.MODE_PRIVATE);
        return preferences.getInt("userID",0);
    }
    public boolean getbooleanUserId(){
        SharedPreferences preferences=context.getSharedPreferences("userID",Context.MODE_PRIVATE);
        // Use this rather than comparing getUserId with 0 to learn whether an id was ever stored;
        // nothing in this class sets the flag back to false.
        return preferences.getBoolean("seted",false);
    }

    public void setUserFoundorNot(boolean value){
        SharedPreferences preferences=context.getSharedPreferences("userdata",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("userdata",value);
        editor.commit();
    }

    public boolean getUserFoundorNot(){
        SharedPreferences preferences=context.getSharedPreferences("userdata",Context.MODE_PRIVATE);
        return preferences.getBoolean("userdata",false);
    }
    public void setUserRegster(boolean value){

        SharedPreferences preferences=context.getSharedPreferences("regster",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("regster",value);
        editor.commit();
    }
    public boolean getRegisteredUsed(){
        SharedPreferences preferences=context.getSharedPreferences("regster",Context.MODE_PRIVATE);
        return preferences.getBoolean("regster",false);
    }

    // set completed levels

    public void setCompletedLevels(int levelId,int CategoryId){
        // Writes to the "level" file, not "levelID", so this "levelID" key is separate from the
        // current level kept by setLevelID. Both ids go in one commit. Example: setLevelID(3) then
        // setCompletedLevels(2, 5) leaves getLevelId at 3, getCompletedLevelsID at 2 and
        // getCompletedCategoryID at 5.
        SharedPreferences preferences=context.getSharedPreferences("level",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("levelID",levelId);
        editor.putInt("CategoryID",CategoryId);
        editor.commit();
    }

    public int getCompletedLevelsID(){
        SharedPreferences preferences=context.getSharedPreferences("level",Context.MODE_PRIVATE);
        // Returns 0 before any setCompletedLevels call, unlike getLevelId's default of 1.
        return preferences.getInt("levelID",0);
    }
    public int getCompletedCategoryID(){
        SharedPreferences preferences=context.getSharedPreferences("level",Context.MODE_PRIVATE);
        return preferences.getInt("CategoryID",0);
    }
    public void setScoreTotal(int score){
        SharedPreferences preferences=context.getSharedPreferences("score",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("score",score);
        editor.commit();
    }
    public int getScoreTotal(){
        SharedPreferences preferences=context.getSharedPreferences("score",Context.MODE_PRIVATE);
        return preferences.getInt("score",0);
    }
public void setQuizScoreTotal(int score){
        // Kept in the "Quizscore" file, apart from the "score" total, so writing one never changes
        // the other.
        SharedPreferences preferences=context.getSharedPreferences("Quizscore",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("Quizscore",score);
        editor.commit();
    }
    public int getQuizScoreTotal(){
        SharedPreferences preferences=context.getSharedPreferences("Quizscore",Context.MODE_PRIVATE);
        return preferences.getInt("Quizscore",0);
    }

    public void setRewardTotal(int rewardTotal){
        SharedPreferences preferences=context.getSharedPreferences("rewardTotal",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("rewardTotal",rewardTotal);
        editor.commit();
    }
    public int getRewardTotal(){
        SharedPreferences preferences=context.getSharedPreferences("rewardTotal",Context.MODE_PRIVATE);
        return preferences.getInt("rewardTotal",0);
    }

    public void setDontUpdatePoints(boolean value){
        SharedPreferences preferences=context.getSharedPreferences("ppp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("ppp",value);
        editor.commit();
    }
    public boolean getDontUpdatePoint(){
        SharedPreferences preferences=context.getSharedPreferences("ppp",Context.MODE_PRIVATE);
        // Returns false until setDontUpdatePoints(true) has been committed.
        return preferences.getBoolean("ppp",false);
    }

    public void setIntroScreen(boolean value){
        SharedPreferences preferences=context.getSharedPreferences("intro",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("intro",value);
        editor.commit();
    }

    public boolean getIntroScreen(){
        SharedPreferences preferences=context.getSharedPreferences("intro",Context.MODE_PRIVATE);
        // False on first run, before setIntroScreen has ever been called.
        return preferences.getBoolean("intro",false);
    }


    public void setCorrectANS(String ans){
        SharedPreferences preferences=context.getSharedPreferences("ANS",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ANS",ans);
        editor.commit();
    }

    public String getCorrectANS(){
        SharedPreferences preferences=context.getSharedPreferences("ANS",Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no answer has been stored.
        return preferences.getString("ANS","");
    }

    public void setBelts(int white,int yellow,int brown,int black){
        // All four counts go into the "Belts" file in one atomic commit, so readers never see a
        // mix of old and new counts from a single call; each getter below defaults to 0.
        SharedPreferences preferences=context.getSharedPreferences("Belts",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("white",white);
        editor.putInt("yellow",yellow);
        editor.putInt("brown",brown);
        editor.putInt("black",black);

        editor.commit();
    }

    public int getWhiteBelt(){

        SharedPreferences preferences=context.getSharedPreferences("Belts",Context.MODE_PRIVATE);
        return preferences.getInt("white",0);
    }
    public int getyellowBelt(){

        SharedPreferences preferences=context.getSharedPreferences("Belts",Context.MODE_PRIVATE);
        return preferences.getInt("yellow",0);
    }

    public int getbrownBelt(){

        SharedPreferences preferences=context.getSharedPreferences("Belts",Context.MODE_PRIVATE);
        return preferences.getInt("brown",0);
    }

    public int getblackBelt(){

        SharedPreferences preferences=context.getSharedPreferences("Belts",Context.MODE_PRIVATE);
        return preferences.getInt("black",0);
    }

    public void setMusicState(boolean value){
        SharedPreferences preferences=context.getSharedPreferences("state",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("state",value);
        editor.commit();
    }

    public boolean getMusicState(){
        SharedPreferences preferences=context.getSharedPreferences("state",Context.MODE_PRIVATE);
        // Defaults to true, the only boolean here that does, so music counts as on until
        // setMusicState(false) is stored.
        return preferences.getBoolean("state",true);
    }

}
