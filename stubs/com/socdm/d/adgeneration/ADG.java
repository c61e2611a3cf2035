// Stand-in for the Ad Generation banner view (not served): an empty View whose start() always answers "no ad".
package com.socdm.d.adgeneration;

import android.content.Context;
import android.view.View;

public class ADG extends View {

    public enum AdFrameSize {
        SP
    }

    private ADGListener listener;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
        }
    }

    public void pause() {
    }

    /** No ad is shown, so the banner takes no room from the screen around it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
