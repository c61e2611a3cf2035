/*
 * Fetches promotion advertisement data asynchronously with Retrofit and Gson, keeps the parsed
 * body in protmotion and reports completion to an APIListenerInterface. Callers should read
 * protmotion only after the listener fires.
 */
package com.web.halo.memo.api;

import com.web.halo.memo.libs.AccessUrls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * プロモーション広告データ
 */
@SuppressWarnings("unused")
public class AdvertisementModel {

    private static final AdvertisementModel instanse = new AdvertisementModel();

    public Advertisement protmotion;

    private AdvertisementModel() {}

    /**
     * Creates a new object on each call instead of returning the static field, so fetched data is
     * readable only through the object that ran the fetch.
     */
    public static AdvertisementModel sharedInstanse() { return new AdvertisementModel(); }

    public void fetchAdvertisement(final APIListenerInterface listener) {

        try {
            //①ベースとなるURLと②レスポンスのJSON形式のデータをJavaオブジェクトに変換・登録
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AccessUrls.Mogutan.Top.Url()).addConverterFactory(GsonConverterFactory.create()).build();
            //③⑥インターフェースを通じて、⑤接続先URLを取得し、④呼び出し処理を行う
            MogutanService requestCall = retrofit.create(MogutanService.class);
            //⑦実際に通信を行う（エンキューとは、順番を待って渡すという意味）
            Call<Advertisement> call = requestCall.getPromotion();
            call.enqueue(new Callback<Advertisement>() {
                public void onResponse(Call<Advertisement> call, Response<Advertisement> response) {
                    if (response.isSuccessful()) {
                        // Only a 2xx body is stored; other statuses leave protmotion unchanged.
                        protmotion = response.body();
                    }
                    // Runs for every HTTP response, error statuses included, so listeners must
                    // check isSuccessful().
                    listener.succeeded(response);
                }

                @Override
                public void onFailure(Call<Advertisement> call, Throwable throwable) {
                    // Reached when no HTTP response arrives, such as a network or conversion
                    // error.
                    listener.failed();
                }
            });
        } catch (Exception e) {}

    }

    public interface FetchedCallbacks {
        void callbackMethod();
    }
}
