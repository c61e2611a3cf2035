package jp.lorvavo.nagisa.popad;

import jp.lorvavo.nagisa.popad.model.AdBody;

/**
 * This callback can be used to control shown ad.
 *
 */
public abstract class AdCallback {

	/**
	 * Call when ad is loaded for interventions.
	 * do nothing by default.
	 */
    public void onAdLoaded(AdBody[] ad){}

    /**
     *  Call when ad is going to show.
     *  Return false, if you want to cancel
     *  to show the ad
     *  true by default
     */
    public boolean onPreShowAd(AdBody body){ return true; }

    /**
     * Call when ad is show.
     */
    public abstract void onShowAd(AdBody body);

    /**
     * Returns result of ad.
     */
    public abstract void onAdResult(boolean clicked, String url, boolean deleted);

    /**
     * Call when ad is ignored.
     */
    public abstract void onAdIgnored();
}
