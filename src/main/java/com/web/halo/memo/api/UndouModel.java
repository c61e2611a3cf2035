/*
 * Fetches the exercise list over HTTP with Retrofit and OkHttp and keeps the last successful
 * result in undouListEntity. Both public fetchUndouList overloads build an OkHttpClient with a
 * single timeout and hand it to the private overload, which builds Retrofit, creates a
 * MogutanService and enqueues getUndous. Results reach the caller only through the
 * APIListenerInterface callbacks, so the list should be read once succeeded has run.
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
 * 運動種類データ
 */
public class UndouModel {

    /**
     * Milliseconds, for both connect and read timeouts: 60000 ms is 60 seconds.
     */
    private static final long DefaultTimeout = 60000;

    private static final UndouModel instanse = new UndouModel();

    /**
     * Null until a 2xx response arrives; a later error or failure keeps the earlier list.
     */
    public List<UndouEntity> undouListEntity;

    private UndouModel() {}

    /**
     * Creates a new UndouModel on every call, so a fetched list is only reachable through the
     * instance that fetched it.
     */
    public static UndouModel sharedInstanse() { return new UndouModel(); }

    /**
     * The given timeout in milliseconds is applied to both connecting and reading.
     */
    public void fetchUndouList(final APIListenerInterface apili, final long timeout) {
        final OkHttpClient client = new OkHttpClient.Builder().readTimeout(timeout, TimeUnit.MILLISECONDS).connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
        fetchUndouList(apili, client);
    }

    public void fetchUndouList(final APIListenerInterface apili) {
        final OkHttpClient client = new OkHttpClient.Builder().readTimeout(UndouModel.DefaultTimeout, TimeUnit.MILLISECONDS).connectTimeout(UndouModel.DefaultTimeout, TimeUnit.MILLISECONDS).build();
        fetchUndouList(apili, client);
    }

    private void fetchUndouList(final APIListenerInterface apili, final OkHttpClient client) {

        try {
            //①ベースとなるURLと②レスポンスのJSON形式のデータをJavaオブジェクトに変換・登録
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AccessUrls.Mogutan.Top.Url()).addConverterFactory(GsonConverterFactory.create()).client(client).build();

            //③⑥インターフェースを通じて、⑤接続先URLを取得し、④呼び出し処理を行う
            MogutanService requestCall = retrofit.create(MogutanService.class);

            //⑦実際に通信を行う（エンキューとは、順番を待って渡すという意味）
            Call<List<UndouEntity>> call = requestCall.getUndous();

            //通信実行
            call.enqueue(new Callback<List<UndouEntity>>() {

                @Override
                public void onResponse(Call<List<UndouEntity>> call, Response<List<UndouEntity>> response) {
                    // Only 2xx responses update the list; for other statuses body() is null and
                    // the field is left as it was.
                    if (response.isSuccessful()) {
                        undouListEntity = response.body();
                    }
                    // Runs for error statuses too, so the listener has to inspect the response
                    // itself.
                    apili.succeeded(response);
                }

                @Override
                public void onFailure(Call<List<UndouEntity>> call, Throwable t) {
                    // Reached on transport errors or when Gson cannot convert the body; the
                    // listener gets no response in this case.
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
