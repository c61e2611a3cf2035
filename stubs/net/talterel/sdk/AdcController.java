// Stand-in for the talterel SDK's AdcController (not served): keeps the SDK state, fetches the ad list from the
// API stand-in through the project's AdcXMLRequestAsyncTask, and opens ad links in the browser.
package net.talterel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import net.talterel.sdk.data.AdcAdData;
import net.talterel.sdk.exception.AdcInitNotReachableNextworkExcepsion;
import net.talterel.sdk.exception.AdcSecurityException;
import net.talterel.sdk.listener.AdcXMLRequestListener;
import net.talterel.sdk.task.AdcXMLRequestAsyncTask;
import net.talterel.sdk.xml.AdcXMLController;

public final class AdcController {
    private static Context context;
    private static Activity activity;
    private static boolean instance;
    private static final ArrayList<AdcAdData> adDataList = new ArrayList<>();
    private static AdcXMLController xmlController = new AdcXMLController();

    private AdcController() {
    }

    public static void initialize(Activity activity) throws AdcSecurityException {
        if (activity == null) {
            throw new AdcSecurityException("no activity");
        }
        context = activity.getApplicationContext();
        AdcController.activity = activity;
        instance = true;
    }

    public static boolean isInstance() {
        return instance;
    }

    public static void setActivity(Activity activity) throws AdcInitNotReachableNextworkExcepsion {
        AdcController.activity = activity;
    }

    public static Context getContext() {
        return context;
    }

    public static ArrayList<AdcAdData> getAdDataList() {
        return adDataList;
    }

    public static AdcXMLController getXmlController() {
        return xmlController;
    }

    public static void requestDataList(AdcXMLRequestListener listener, ArrayAdapter<AdcAdData> adapter,
                                       ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        xmlController.prepare(listener, adapter, progressBar);
        new AdcXMLRequestAsyncTask().execute();
    }

    public static void resetDataList() {
        adDataList.clear();
        xmlController = new AdcXMLController();
    }

    public static boolean isNextAdData() {
        return xmlController.hasNext();
    }

    public static void onClick(String url) {
        Context from = activity != null ? activity : context;
        if (from == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public static void setAppIcon(final ImageView view, final String iconUrl) {
        if (view == null || iconUrl == null) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(iconUrl).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Log.w("talterel-stub", "icon not loaded: " + iconUrl + ": " + e);
            }
        }).start();
    }

    public static void sendImpression(AdcAdData ad) {
        ad.setImpSend(true);
    }
}
