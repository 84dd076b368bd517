/*
 * Holds the ad settings in one eagerly created, mutable instance shared by every caller, so a
 * value set anywhere, tests included, is seen everywhere until it is changed.
 */
package ads;

import java.util.List;

/**
 * @description: 广告配置, one shared instance whose values the caller sets
 */
public class AdConfig {

    private static AdConfig instance = new AdConfig();
    /**
     * Picks the interstitial ids in AdPlacementIds.
     */
    public int interstitialMode;
    /**
     * 1 reports native shows and closes to NativeAdTracker.
     */
    public int nativeTracking;
    /**
     * Tests expect this to be true once a native ad is shown and false after it is closed.
     */
    public boolean nativeShowing;
    private List<AdBlockRules.Rule> blockRules;

    public static AdConfig getInstance() {
        return instance;
    }

    public List<AdBlockRules.Rule> getBlockRules() {
        return blockRules;
    }

    public void setBlockRules(List<AdBlockRules.Rule> blockRules) {
        this.blockRules = blockRules;
    }
}
