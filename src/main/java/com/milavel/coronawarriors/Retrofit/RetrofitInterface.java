/*
 * Declares the HTTP endpoints the app calls through Retrofit, and each method returns a Call that
 * must be executed or enqueued before any request is sent. POST methods are form-encoded, so each
 * annotated parameter is sent as the named form field. The GET methods send no body, and
 * questionApi passes its arguments as URL query parameters. Each response is parsed into the model
 * type named in its Call. Paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.milavel.coronawarriors.Retrofit;

import com.milavel.coronawarriors.Model.AllocateModels.AllocateModel;
import com.milavel.coronawarriors.Model.AssignReward.AssignRewardsModel;
import com.milavel.coronawarriors.Model.BeltsModel.BeltsModel;
import com.milavel.coronawarriors.Model.CategoriesModels.CategoriesModel;
import com.milavel.coronawarriors.Model.GetScore.GetscoreModel;
import com.milavel.coronawarriors.Model.Leaders.LeadersModel;
import com.milavel.coronawarriors.Model.LevelModel.GetLevelModel;
import com.milavel.coronawarriors.Model.LevelModels.LevelsModel;
import com.milavel.coronawarriors.Model.QuizModel;
import com.milavel.coronawarriors.Model.RewardModel.RewardsModel;
import com.milavel.coronawarriors.Model.UpdateScore.UpdatescoreModel;
import com.milavel.coronawarriors.Model.UserModel.UserModel;
import com.milavel.coronawarriors.Model.UserRewards.UserRewardModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitInterface {

    @FormUrlEncoded
    @POST("get_user")
    Call<UserModel> UserApi(@Field("mac_address") String address, @Field("name") String name);

    @GET("rewards")
    Call<RewardsModel> GetAllRewardApi();

    @FormUrlEncoded
    @POST("rewards/get_rewards")
    Call<UserRewardModel> UserRewardApi(@Field("user_id") String userid);

    @FormUrlEncoded
    @POST("rewards/assign")
    Call<AssignRewardsModel> AssignRewardApi(@Field("user_id") String userid, @Field("reward_id") String rewardId);

    @FormUrlEncoded
    @POST("rewards/allocate")
    Call<AllocateModel> AllocateApi(@Field("user_reward") String userReward);

    @GET("rewards/belts")
    Call<BeltsModel> beltsApi();

    /**
     * The reply is a bare JSON array, so it maps to List<QuizModel> with no wrapper model; for
     * example, category "2" and level "1" produce ?category=2&level=1.
     */
    @GET("questions")
    Call<List<QuizModel>> questionApi(@Query("category") String category, @Query("level") String level);

    @GET("categories")
    Call<CategoriesModel> categoriesApi();

    @GET("levels")
    Call<LevelsModel> levelApi();

    /**
     * Posts to the same get_score path as ScoreApi, but it also sends category_id and parses the
     * reply into GetLevelModel.
     */
    @FormUrlEncoded
    @POST("questions/get_score")
    Call<GetLevelModel> LevelLockApi(@Field("user_id") String userId, @Field("category_id") String categoryID);

    @GET("questions/leaders")
    Call<LeadersModel> leadersApi();

    @FormUrlEncoded
    @POST("questions/update_score")
    Call<UpdatescoreModel> UpdateScoreApi(@Field("user_id") String userId,@Field("category_id") String categoryId, @Field("points") String points, @Field("level_id") String levelId);

    @FormUrlEncoded
    @POST("questions/get_score")
    Call<GetscoreModel> ScoreApi(@Field("user_id") String userId);


}
