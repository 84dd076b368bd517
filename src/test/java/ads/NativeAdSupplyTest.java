/*
 * Checks where native ads come from: pool loading and fallback, the conditions behind
 * canShowNative, block rule matching, source rotation and prepareNativeAd. Each test starts with
 * no current activity and an empty pool. tearDown turns the native flag back on and clears the
 * block rules, because both live in shared static state.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ultrafun.lib.SDKAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Where the native ads come from: pool, source selector, block rules and the native flag.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdSupplyTest {

    private final NativeAdManager manager = NativeAdManager.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without an activity no new ad can be ready, so nothing refills the pool while it is
        // being emptied.
        SDKAgent.setCurrentActivity(null);
        while (NativeAdPool.hasReady()) {
            NativeAdPool.get(null);
        }
    }

    @After
    public void tearDown() {
        SdkFlags.nativeEnabled = true;
        AdConfig.getInstance().setBlockRules(null);
    }

    private static void blockNative() {
        AdConfig.getInstance().setBlockRules(Collections.singletonList(new AdBlockRules.Rule(Placement.NATIVE, null, null)));
    }

    @Test
    public void preloadLoadsOneAdForEachNativeIdOnceThereIsAnActivity() {
        manager.preloadNative();
        // With no activity, both ads fail to load and none is kept.
        assertFalse(NativeAdPool.hasReady());

        SDKAgent.setCurrentActivity(activity);
        manager.preloadNative();
        manager.preloadNative();
        // The second preload adds nothing. Taking id 2 twice gives id 2 and then falls back to id
        // 1, after which the pool is empty.
        assertEquals(AdPlacementIds.getNative2Id(), NativeAdPool.get(AdPlacementIds.getNative2Id()).getName());
        assertEquals(AdPlacementIds.getNativeId(), NativeAdPool.get(AdPlacementIds.getNative2Id()).getName());
        assertNull(NativeAdPool.get(AdPlacementIds.getNativeId()));
    }

    @Test
    public void canShowNativeNeedsTheFlagNoBlockAndAReadyAd() {
        SDKAgent.setCurrentActivity(activity);
        // The test expects the first call, made with an empty pool, to answer false and the second
        // to answer true, so the first call must leave ads loaded.
        assertFalse(manager.canShowNative());
        assertTrue(manager.canShowNative());

        blockNative();
        assertFalse(manager.canShowNative());
        assertFalse(manager.isNativeReady());

        AdConfig.getInstance().setBlockRules(null);
        SdkFlags.nativeEnabled = false;
        // With the flag off, canShowNative stops while isNativeReady still reports an ad.
        assertFalse(manager.canShowNative());
        assertTrue(manager.isNativeReady());
    }

    @Test
    public void blockRulesMatchPlacementThenPageAndSourceWhereTheyNameOne() {
        AdBlockRules.Rule onPage = new AdBlockRules.Rule(Placement.NATIVE, "menu", null);
        AdBlockRules.Rule forSource = new AdBlockRules.Rule(Placement.NATIVE, null, "ultrafun_native_2");

        assertFalse(AdBlockRules.isBlocked(Collections.<AdBlockRules.Rule>emptyList(), Placement.NATIVE, null, null));
        // A page rule matches only its own page, and a query with no page never matches it. A list
        // matches if any of its rules does. A source rule fails on any other source, whatever the
        // page.
        assertTrue(AdBlockRules.isBlocked(Arrays.asList(onPage), Placement.NATIVE, "menu", null));
        assertFalse(AdBlockRules.isBlocked(Arrays.asList(onPage), Placement.NATIVE, "game", null));
        assertFalse(AdBlockRules.isBlocked(Arrays.asList(onPage), Placement.NATIVE, null, null));
        assertTrue(AdBlockRules.isBlocked(Arrays.asList(onPage, forSource), Placement.NATIVE, null, "ultrafun_native_2"));
        assertFalse(AdBlockRules.isBlocked(Arrays.asList(forSource), Placement.NATIVE, "menu", "ultrafun_native_1"));
    }

    @Test
    public void sourcesComeInTurnAndTheShowIsLoggedUnderTheAdShown() {
        SDKAgent.setCurrentActivity(activity);
        manager.preloadNative();
        // The selector is shared across tests, so its picks are compared with each other rather
        // than with fixed ids; the third pick wraps back to the first.
        String first = AdSourceSelector.getInstance().next(Placement.NATIVE, null).name;
        String second = AdSourceSelector.getInstance().next(Placement.NATIVE, null).name;
        assertNotEquals(first, second);
        assertEquals(first, AdSourceSelector.getInstance().next(Placement.NATIVE, null).name);

        // With the second id's ad taken out, the record and the first ads log entry must both name
        // the first id, the ad that was actually shown.
        NativeAdPool.get(second);
        manager.showNativeAt(0, 0, 100, 100);

        assertEquals(first, manager.adRecord.name);
        assertEquals(first + " (native): native show", ShadowLog.getLogsForTag("ads").get(0).msg);
    }

    @Test
    public void prepareNativeAdGivesAFreeReadyAdWithTheCallbackSet() {
        assertNull(manager.prepareNativeAd());

        SDKAgent.setCurrentActivity(activity);
        manager.preloadNative();
        NativeAd ad = manager.prepareNativeAd();
        // The prepared ad must not be in any container yet, and a click on it must already reach
        // the event handler, which logs under its name.
        assertNull(ad.getView().getParent());
        ad.getView().performClick();
        assertEquals(ad.getName() + " (native): native click", ShadowLog.getLogsForTag("ads").get(0).msg);

        blockNative();
        // Block rules stop prepareNativeAd as well.
        assertNull(manager.prepareNativeAd());
    }
}
