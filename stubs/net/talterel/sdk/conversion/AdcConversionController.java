// Stand-in for the talterel SDK's conversion controller (not served): sends no conversion; remembers in memory
// which ads were saved.
package net.talterel.sdk.conversion;

import java.util.HashSet;
import java.util.Set;

import net.talterel.sdk.data.AdcAdData;

public class AdcConversionController {
    private static final Set<String> saved = new HashSet<>();

    public static boolean isSendedConversionData(AdcAdData ad) {
        return false;
    }

    public static synchronized boolean isSavedConversionData(AdcAdData ad) {
        return saved.contains(ad.getArticleId());
    }

    public static synchronized void saveConversionData(AdcAdData ad) {
        saved.add(ad.getArticleId());
    }
}
