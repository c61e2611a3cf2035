/*
 * Fetches the food list over HTTP with Retrofit and OkHttp and keeps the last successful result in
 * foodListEntity. Each public fetchFoodList overload builds an OkHttpClient with one timeout and
 * passes it to the private overload, which builds Retrofit, creates a MogutanService and enqueues
 * getFoods. The result reaches the caller only through the APIListenerInterface callbacks, so the
 * field should be read after succeeded has run.
 */
package com.web.halo.memo.api;

import android.util.Log;

import com.web.halo.memo.libs.AccessUrls;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 食材データ
 */
public class FoodModel {

    /**
     * Milliseconds, used for both connect and read timeouts: 60000 ms is 60 seconds.
     */
    private static final long DefaultTimeout = 60000;

    private static final FoodModel instanse = new FoodModel();

    /**
     * Null until a response with a 2xx status arrives; a later failed fetch keeps the previous
     * list.
     */
    public List<FoodEntity> foodListEntity;

    private FoodModel() {}

    /**
     * Returns a new FoodModel on each call, so a list fetched by one instance is visible only
     * through that same instance.
     */
    public static FoodModel sharedInstanse() { return new FoodModel(); }

    /**
     * The same timeout value in milliseconds is applied to both connecting and reading.
     */
    public void fetchFoodList(final APIListenerInterface apili, final long timeout) {
        final OkHttpClient client = new OkHttpClient.Builder().readTimeout(timeout, TimeUnit.MILLISECONDS).connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
        fetchFoodList(apili, client);
    }

    public void fetchFoodList(final APIListenerInterface apili) {
        final OkHttpClient client = new OkHttpClient.Builder().readTimeout(FoodModel.DefaultTimeout, TimeUnit.MILLISECONDS).connectTimeout(FoodModel.DefaultTimeout, TimeUnit.MILLISECONDS).build();
        fetchFoodList(apili, client);
    }

    private void fetchFoodList(final APIListenerInterface apili, final OkHttpClient client) {

        try {
            //①ベースとなるURLと②レスポンスのJSON形式のデータをJavaオブジェクトに変換・登録
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AccessUrls.Mogutan.Top.Url()).addConverterFactory(GsonConverterFactory.create()).client(client).build();

            //③⑥インターフェースを通じて、⑤接続先URLを取得し、④呼び出し処理を行う
            MogutanService requestCall = retrofit.create(MogutanService.class);
            //⑦実際に通信を行う（エンキューとは、順番を待って渡すという意味）
            Call<List<FoodEntity>> call = requestCall.getFoods(1);

            //通信実行
            call.enqueue(new Callback<List<FoodEntity>>() {

                @Override
                public void onResponse(Call<List<FoodEntity>> call, Response<List<FoodEntity>> response) {
                    // isSuccessful is true for 2xx codes only; for other codes body() is null, so
                    // the field is left unchanged.
                    if (response.isSuccessful()) {
                        foodListEntity = response.body();
                    }
                    // Called for every HTTP response, including error statuses, so the listener
                    // must check the response itself.
                    apili.succeeded(response);
                }

                @Override
                public void onFailure(Call<List<FoodEntity>> call, Throwable t) {
                    // onFailure covers transport errors and bodies Gson could not convert; no
                    // Response is passed on.
                    Log.e("error", t.toString());
                    apili.failed();
                }
            });
        } catch (Exception e) {}

    }

    public interface FetchedCallbacks {
        void callbackMethod();
    }
}
