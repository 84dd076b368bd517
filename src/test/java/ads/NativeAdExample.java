/*
 * Drives the ad layer as the game would and prints each result instead of asserting it. It loads
 * native ads, shows one in a rectangle, clicks it, hides, reshows and closes it, then prints the
 * interstitial ids for every mode. Log output goes to standard output as well, so the ad layer's
 * own lines appear between the steps.
 */
package ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ultrafun.lib.AdListener;
import com.ultrafun.lib.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's side of the ad layer, on an Activity under Robolectric. Run it with
 * mvn -B test -Dtest=NativeAdExample; it prints what each step did.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdExample {

    private ViewGroup contentRoot;

    private void print(String step) {
        // Idles the main looper so that work posted to the main thread has run before the view
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View ad = contentRoot.findViewWithTag("selfNative");
        System.out.println(step + ": " + (ad == null ? "no ad on screen" : "ad at (" + ad.getLeft() + ", "
                + ad.getTop() + ", " + ad.getRight() + ", " + ad.getBottom() + "), "
                + (ad.getVisibility() == View.VISIBLE ? "visible" : "gone") + ", " + ((ViewGroup) ad).getChildCount()
                + " child view(s)") + ", nativeShowing " + AdConfig.getInstance().nativeShowing);
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        contentRoot = activity.findViewById(android.R.id.content);
        // The ad views need an activity, so it is handed over before preloading.
        SDKAgent.setCurrentActivity(activity);
        NativeAdManager manager = NativeAdManager.getInstance();
        manager.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(String adName) {
                System.out.println("game's listener: " + adName + " clicked");
            }
        });
        // With tracking on, closing the ad prints how long it was shown.
        AdConfig.getInstance().nativeTracking = 1;

        manager.preloadNative();
        System.out.println("preloadNative: canShowNative " + manager.canShowNative());
        // Left 20, top 40, right 300 and bottom 290 make a box 280 wide and 250 high.
        manager.showNativeAt(20, 40, 300, 290);
        print("showNativeAt(20, 40, 300, 290)");
        contentRoot.findViewWithTag("selfNative").performClick();
        manager.hideNative();
        print("hideNative");
        // All-zero bounds after a hide bring the same ad back, as NativeAdScreenTest expects.
        manager.showNativeAt(0, 0, 0, 0);
        print("showNativeAt(0, 0, 0, 0)");
        manager.closeNative();
        print("closeNative");

        // Mode 4 lies past the configured modes, so its by-config getters and its portrait
        // fallback print null.
        for (int mode = 0; mode <= 4; mode++) {
            AdConfig.getInstance().interstitialMode = mode;
            System.out.println("interstitialMode " + mode + ": portrait " + AdPlacementIds.getPortraitInterstitialByConfig()
                    + " (fallback " + AdPlacementIds.getPortraitInterstitialFallbackId() + "), landscape "
                    + AdPlacementIds.getLandscapeInterstitialByConfig()
                    + " (fallback " + AdPlacementIds.getLandscapeInterstitialFallbackId() + ")");
        }
    }
}
