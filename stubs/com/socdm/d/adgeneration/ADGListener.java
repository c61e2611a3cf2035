// Stand-in for the Ad Generation banner listener (not served).
package com.socdm.d.adgeneration;

public interface ADGListener {
    void onReceiveAd();

    void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode);
}
