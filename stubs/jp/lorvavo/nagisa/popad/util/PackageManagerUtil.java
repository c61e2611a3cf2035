// Stand-in for the PopAd SDK's PackageManagerUtil (not served): asks the PackageManager whether an app is installed.
package jp.lorvavo.nagisa.popad.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtil {
    public static boolean isExistApplication(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
