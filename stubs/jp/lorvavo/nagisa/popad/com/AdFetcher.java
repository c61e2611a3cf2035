// Stand-in for the PopAd SDK's AdFetcher (not served): GETs the pop-up ad list from the API stand-in on a
// background thread and answers its callback on the main thread. Click measuring sends nothing.
package jp.lorvavo.nagisa.popad.com;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.lorvavo.nagisa.popad.model.AdBody;
import jp.lorvavo.nagisa.popad.model.DeveloperInfo;

public class AdFetcher {

    public enum PopAdError {
        CLIENTERROR(-1),
        PARAMETERERROR(-2);

        private final int errorCode;

        PopAdError(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    private final AdResponseCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdFetcher(Context context, AdResponseCallback callback) {
        this.callback = callback;
    }

    public void fetch(final DeveloperInfo devInfo) {
        final String url = System.getProperty("mogutan.api.url", "http://app.example/") + "popad/ads.json?dev_id="
                + Uri.encode(devInfo.getDevId() != null ? devInfo.getDevId() : "");
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try {
                    int status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        answerError(PopAdError.CLIENTERROR, "HTTP status " + status);
                        return;
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    final AdBody[] ads;
                    try {
                        ads = AdBody.parseList(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    } catch (org.json.JSONException e) {
                        answerError(PopAdError.PARAMETERERROR, "bad ad list: " + e.getMessage());
                        return;
                    }
                    mainHandler.post(() -> callback.onReceiveResponse(ads));
                } finally {
                    conn.disconnect();
                }
            } catch (SocketTimeoutException e) {
                mainHandler.post(callback::onTimeout);
            } catch (Exception e) {
                answerError(PopAdError.CLIENTERROR, String.valueOf(e));
            }
        }).start();
    }

    public void requestMeasureClick(AdBody body) {
    }

    private void answerError(final PopAdError error, final String message) {
        mainHandler.post(() -> callback.onReceiveError(error, message));
    }
}
