package com.web.halo.memo.api;

import java.util.EventListener;

import retrofit2.Response;

/**
 * APIと通信し、通信結果をリスナーとしてメインに返す処理。
 */
public interface APIListenerInterface extends EventListener {
    /**
     * 取得成功
     */
    void succeeded(Response response);

    /**
     * 取得失敗
     */
    void failed();
}
