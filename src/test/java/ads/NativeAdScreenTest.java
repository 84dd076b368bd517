/*
 * Checks the native ad on screen through the shared NativeAdManager: its placement and visibility,
 * showing in another activity, hide and reshow, close, replacement, tracked show time, clicks and
 * scaling. Each test starts with a fresh activity, tracking off, no listener and a preloaded pool.
 * The manager and the pool are still singletons that keep whatever earlier tests left.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ultrafun.lib.AdListener;
import com.ultrafun.lib.SDKAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The native ad on the game's screen, through NativeAdManager as the game calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdScreenTest {

    private final NativeAdManager manager = NativeAdManager.getInstance();
    private Activity activity;
    private ViewGroup contentRoot;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        contentRoot = activity.findViewById(android.R.id.content);
        SDKAgent.setCurrentActivity(activity);
        // An earlier test may have turned tracking on or set a listener, so both are reset here.
        AdConfig.getInstance().nativeTracking = 0;
        manager.setAdListener(null);
        manager.preloadNative();
    }

    private View shownAd() {
        // Idles the main looper so that work posted to the main thread has run before the content
        // view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return contentRoot.findViewWithTag("selfNative");
    }

    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showNativeAtCoversTheRectangleAndRefillsThePool() {
        // Left 10, top 20, right 310 and bottom 270 should give a view 300 wide and 250 high with
        // exactly those edges.
        manager.showNativeAt(10, 20, 310, 270);

        View ad = shownAd();
        assertEquals(10, ad.getLeft());
        assertEquals(20, ad.getTop());
        assertEquals(310, ad.getRight());
        assertEquals(270, ad.getBottom());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(AdConfig.getInstance().nativeShowing);
        assertTrue(logged(manager.adRecord.name + " (native): native show"));
        // The pool should again hold an ad for the id that was shown, loaded after the show took
        // the old one.
        assertEquals(manager.adRecord.name, NativeAdPool.get(manager.adRecord.name).getName());
    }

    @Test
    public void showNativeInUsesTheGivenActivity() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup otherRoot = other.findViewById(android.R.id.content);
        // With no current activity, the container must come from the activity passed in: its
        // context must be that activity, and the default content root must stay empty.
        SDKAgent.setCurrentActivity(null);

        manager.showNativeIn(other, 0, 100, 200, 300);
        shadowOf(Looper.getMainLooper()).idle();

        View ad = otherRoot.findViewWithTag("selfNative");
        assertSame(other, ((View) ad.getParent()).getContext());
        assertEquals(100, ad.getTop());
        assertEquals(300, ad.getBottom());
        assertNull(shownAd());
    }

    @Test
    public void hideThenAllZeroBoundsShowsTheSameAdAgain() {
        manager.showNativeAt(0, 0, 100, 100);
        View ad = shownAd();
        manager.hideNative();
        assertEquals(View.GONE, ad.getVisibility());

        // All-zero bounds should show the same hidden view again, not a new one.
        manager.showNativeAt(0, 0, 0, 0);
        assertSame(ad, shownAd());
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void closeTakesTheOverlayOutAndEmptiesTheAd() {
        int before = contentRoot.getChildCount();
        manager.showNativeAt(0, 0, 100, 100);
        ViewGroup ad = (ViewGroup) shownAd();

        manager.closeNative();

        // The overlay leaves the content root, and the ad's own view loses its title child.
        assertEquals(before, contentRoot.getChildCount());
        assertEquals(0, ad.getChildCount());
        assertFalse(AdConfig.getInstance().nativeShowing);
    }

    @Test
    public void aSecondShowReplacesTheOverlay() {
        int before = contentRoot.getChildCount();
        manager.showNativeAt(0, 0, 100, 100);
        View first = shownAd();
        manager.showNativeAt(0, 0, 100, 100);

        // Only one child more than before, with a different view: the second show takes out the
        // first overlay before it adds its own.
        assertEquals(before + 1, contentRoot.getChildCount());
        assertNotSame(first, shownAd());
    }

    @Test
    public void trackingReportsHowLongTheAdWasShown() {
        AdConfig.getInstance().nativeTracking = 1;
        manager.showNativeAt(0, 0, 100, 100);
        SystemClock.sleep(1500);
        manager.closeNative();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ads");
        // The last entry should read like "native close after 1500 ms, code 0", which splits into
        // seven words; the fourth word is the duration, expected from 1500 to 1599, and
        // closeNative reports code 0.
        String[] close = logs.get(logs.size() - 1).msg.split(" ");
        assertEquals("native close after", close[0] + " " + close[1] + " " + close[2]);
        long shownFor = Long.parseLong(close[3]);
        assertTrue(shownFor >= 1500 && shownFor < 1600);
        assertEquals("ms, code 0", close[4] + " " + close[5] + " " + close[6]);
    }

    @Test
    public void aClickReachesTheGamesListener() {
        manager.showNativeAt(0, 0, 100, 100);
        shownAd().performClick();
        assertTrue(logged(manager.adRecord.name + " (native): native click"));

        final List<String> clicked = new ArrayList<>();
        manager.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(String adName) {
                clicked.add(adName);
            }
        });
        shownAd().performClick();
        // The listener gets the name of the ad that the manager records as shown.
        assertEquals(manager.adRecord.name, clicked.get(0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void scaleNativeViewFitsTheBoxAndCentres() {
        // At xhdpi the density is 2. For a 300 by 250 box the test expects a 640 by 500 layout,
        // scaled on both axes by the smaller ratio, 300/640 = 0.46875 rather than 250/500 = 0.5,
        // so the view keeps its shape and fits.
        View view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));

        manager.scaleNativeView(view, 300, 250);
        assertEquals(640, view.getLayoutParams().width);
        assertEquals(500, view.getLayoutParams().height);
        assertEquals(0.46875f, view.getScaleX(), 0f);
        assertEquals(0.46875f, view.getScaleY(), 0f);
        // The translation centres the layout on the box: (300 - 640) / 2 = -170 and (250 - 500) /
        // 2 = -125.
        assertEquals(-170f, view.getTranslationX(), 0f);
        assertEquals(-125f, view.getTranslationY(), 0f);

        manager.scaleNativeView(view, 301, 251);
        // An odd box size gives half pixels: (301 - 640) / 2 = -169.5 and (251 - 500) / 2 =
        // -124.5.
        assertEquals(-169.5f, view.getTranslationX(), 0f);
        assertEquals(-124.5f, view.getTranslationY(), 0f);
    }
}
