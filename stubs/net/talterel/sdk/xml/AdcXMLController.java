// Stand-in for the talterel SDK's ad list controller (not served): runs the project's AdcJSONRequest on the ad list
// served by the API stand-in, then fills AdcController's list and tells the adapter and listener on the main thread.
package net.talterel.sdk.xml;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.data.AdcAdData;
import net.talterel.sdk.exception.AdcXMLRequestErrorExcepsion;
import net.talterel.sdk.exception.AdcXMLRequestTimeoutExcepsion;
import net.talterel.sdk.listener.AdcXMLRequestListener;

public final class AdcXMLController {
    private final AdcJSONRequest jsonRequest = new AdcJSONRequest();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdcXMLRequestListener listener;
    private ArrayAdapter<AdcAdData> adapter;
    private ProgressBar progressBar;

    public synchronized void prepare(AdcXMLRequestListener listener, ArrayAdapter<AdcAdData> adapter,
                                     ProgressBar progressBar) {
        this.listener = listener;
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    public ArrayList<AdcAdData> request() {
        final AdcXMLRequestListener l;
        final ArrayAdapter<AdcAdData> a;
        final ProgressBar p;
        synchronized (this) {
            l = listener;
            a = adapter;
            p = progressBar;
        }
        String url = System.getProperty("mogutan.api.url", "http://app.example/") + "talterel/ads.json";
        try {
            final ArrayList<AdcAdData> data = jsonRequest.parse(url);
            mainHandler.post(() -> {
                if (AdcController.getXmlController() == this) {
                    AdcController.getAdDataList().addAll(data);
                }
                hide(p);
                if (a != null) {
                    a.notifyDataSetChanged();
                }
                if (l != null) {
                    l.onAdcXMLRequestSucceful();
                }
            });
            return data;
        } catch (final AdcXMLRequestTimeoutExcepsion e) {
            mainHandler.post(() -> {
                hide(p);
                if (l != null) {
                    l.onAdcXMLRequestTimeout(e);
                }
            });
        } catch (final AdcXMLRequestErrorExcepsion e) {
            mainHandler.post(() -> {
                hide(p);
                if (l != null) {
                    l.onAdcXMLRequestError(e);
                }
            });
        }
        return new ArrayList<>();
    }

    public boolean hasNext() {
        return jsonRequest.getXmlSkipCount() > 0;
    }

    private static void hide(ProgressBar p) {
        if (p != null) {
            p.setVisibility(View.GONE);
        }
    }
}
