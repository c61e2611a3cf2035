/*
 * Retrofit endpoint definitions resolved against the base URL the models pass in; each method
 * returns a Call the caller enqueues, with Gson converting JSON bodies into the entity types.
 */
package com.web.halo.memo.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MogutanService {

    /**
     * 運動
     */
    @GET("exercises.json")
    Call<List<UndouEntity>> getUndous();

    /**
     * 食材
     */
    @GET("foods.json")
    Call<List<FoodEntity>> getFoods(@Query("active_only") int active_only);

    /*
    * マスターパスワード
    */
    @GET("pages/4")
    Call<String> getMasterPassword();

    /*
    * プロモーション広告
    */
    @GET("promotion.json")
    Call<Advertisement> getPromotion();
}
