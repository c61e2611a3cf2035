// Stand-in for the talterel SDK's AdcUtils (not served): list size, URL helpers and the checks AdcJSONRequest makes.
package net.talterel.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.UUID;

import net.talterel.sdk.AdcController;

public class AdcUtils {
    private static final String EUID = UUID.randomUUID().toString();

    public static int getAppListCount() {
        return 20;
    }

    public static String getInstalledListItemUrl() {
        return System.getProperty("mogutan.api.url", "http://app.example/") + "talterel/installed";
    }

    public static String addUrlParam(String url, String key, String value) {
        String sep = url.contains("?") ? "&" : "?";
        return url + sep + Uri.encode(key) + "=" + Uri.encode(value != null ? value : "");
    }

    public static String getEuid() {
        return EUID;
    }

    public static boolean canDeliveredAdData(String storeAppSearcher) {
        return true;
    }

    public static boolean isPackageInstalled(String packageName) {
        Context context = AdcController.getContext();
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean useInstalledListItem() {
        return true;
    }
}
