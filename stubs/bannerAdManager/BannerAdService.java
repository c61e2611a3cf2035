// Stand-in for the BannerAdService ad library (not served): an ad service that does nothing.
package bannerAdManager;

import android.content.Context;

public class BannerAdService {
    public BannerAdService(Context context) {
    }

    public void process() {
    }
}
