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
     * Notes when the ad was shown. A page, null when none is given, is named in the close log.
     */
    public void onShow(String page) {
        shownAt = SystemClock.elapsedRealtime();
    }

    public void onClose(String page, int code) {
        AdLog.event("native close" + (page == null ? "" : " on " + page) + " after "
                + (SystemClock.elapsedRealtime() - shownAt) + " ms, code " + code);
    }
}
