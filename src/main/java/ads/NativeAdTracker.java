/*
 * Measures how long a native ad stays shown: onShow stamps the time, and onClose logs the time
 * since that stamp along with the code.
 */
package ads;

import android.os.SystemClock;

/**
 * @description: Tracks how long the native ad is shown
 */
public class NativeAdTracker {

    private static NativeAdTracker instance = new NativeAdTracker();
    private long shownAt;

    public static NativeAdTracker getInstance() {
        return instance;
    }

    /**
     * Notes when the ad was shown. The page (null: none given) does not change the tracking.
     */
    public void onShow(String page) {
        shownAt = SystemClock.elapsedRealtime();
    }

    public void onClose(String page, int code) {
        // Example: shown at 1000 ms and closed at 2500 ms, it logs "native close after 1500 ms,
        // code 0".
        AdLog.event("native close after " + (SystemClock.elapsedRealtime() - shownAt) + " ms, code " + code);
    }
}
