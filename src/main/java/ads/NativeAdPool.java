/*
 * Keeps at most one loaded native ad per ad-unit id in a static map shared by all callers. preload
 * fills the gaps, and get takes an ad out, so each ad is handed out only once.
 */
package ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description: Loaded native ads, one per ad-unit id
 */
public class NativeAdPool {

    /**
     * Insertion order makes the fallback in get take the earliest loaded ad.
     */
    private static Map<String, NativeAd> ads = new LinkedHashMap<>();

    /**
     * Loads one ad for each native ad-unit id that has none. Ads that fail to load are not kept.
     */
    public static void preload() {
        for (String id : AdSourceSelector.nativeIds()) {
            // Ids already held are skipped, so a repeated preload loads nothing new.
            if (!ads.containsKey(id)) {
                NativeAd ad = new NativeAd(id);
                if (ad.isReady()) {
                    ads.put(id, ad);
                }
            }
        }
    }

    public static boolean hasReady() {
        return !ads.isEmpty();
    }

    /**
     * Takes the ad of that name, else another one, else null.
     */
    public static NativeAd get(String name) {
        NativeAd ad = ads.remove(name);
        if (ad == null && !ads.isEmpty()) {
            // Example: holding ids 1 and 2, get(id 2) takes it; a second get(id 2) falls back to
            // id 1, and a third gives null.
            ad = ads.remove(ads.keySet().iterator().next());
        }
        return ad;
    }
}
