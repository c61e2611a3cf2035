// Stand-in for the PopAd SDK's AdResponseCallback (not served): the answers of AdFetcher.fetch.
package jp.lorvavo.nagisa.popad.com;

import jp.lorvavo.nagisa.popad.model.AdBody;

public interface AdResponseCallback {
    void onReceiveResponse(AdBody[] posts);

    void onReceiveError(AdFetcher.PopAdError errorCode, String errorMessage);

    void onTimeout();
}
