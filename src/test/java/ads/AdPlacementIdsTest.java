/*
 * Checks the ids that AdPlacementIds gives. Each fixed getter must return one exact id. Each
 * random getter must give exactly its own set of ids over many calls. The interstitial getters
 * must follow the mode in the shared AdConfig.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

public class AdPlacementIdsTest {

    /**
     * The ids that a getter gives in 200 calls.
     */
    private static Set<String> drawn(Supplier<String> getter) {
        // The set drops repeats, so comparing it with the expected set checks that every id came
        // up and no other did; an id that came up in none of the 200 calls fails the test.
        Set<String> ids = new TreeSet<>();
        for (int i = 0; i < 200; i++) {
            ids.add(getter.get());
        }
        return ids;
    }

    /**
     * Builds the expected set; for example, a prefix with suffixes 1 and 2 gives the two ids
     * ending in 1 and 2.
     */
    private static Set<String> ids(String prefix, int... suffixes) {
        Set<String> ids = new TreeSet<>();
        for (int suffix : suffixes) {
            ids.add(prefix + suffix);
        }
        return ids;
    }

    @Test
    public void fixedGettersReturnTheirIds() {
        assertEquals("ultrafun_native_1", AdPlacementIds.getNativeId());
        assertEquals("ultrafun_native_2", AdPlacementIds.getNative2Id());
        assertEquals("ultrafun_banner_1", AdPlacementIds.getBannerId());
        assertEquals("ultrafun_banner_fb", AdPlacementIds.getBannerFbId());
        assertEquals("ultrafun_interstitial_p_i_3", AdPlacementIds.getPortraitInterstitial3Id());
        assertEquals("ultrafun_interstitial_p_i_4", AdPlacementIds.getPortraitInterstitial4Id());
        // The Alt getters are expected to return the same ids as the getters just above them.
        assertEquals("ultrafun_interstitial_p_i_4", AdPlacementIds.getPortraitInterstitial4AltId());
        assertEquals("ultrafun_interstitial_l_i_3", AdPlacementIds.getLandscapeInterstitial3Id());
        assertEquals("ultrafun_interstitial_l_i_4", AdPlacementIds.getLandscapeInterstitial4Id());
        assertEquals("ultrafun_interstitial_l_i_4", AdPlacementIds.getLandscapeInterstitial4AltId());
        assertEquals("ultrafun_interstitial_no_image", AdPlacementIds.getInterstitialNoImageId());
        assertEquals("ultrafun_interstitial_p_fb_2", AdPlacementIds.getPortraitInterstitialFbId());
        assertEquals("ultrafun_interstitial_l_fb", AdPlacementIds.getLandscapeInterstitialFbId());
        assertEquals("ultrafun_exit_noad_1", AdPlacementIds.getExitNoAdId());
        assertEquals("ultrafun_exit_1", AdPlacementIds.getExitId());
    }

    @Test
    public void randomGettersStayWithinTheirSuffixes() {
        // Triangle and close-button ids range over suffixes 1 to 3. The plain interstitial getters
        // range over 1 and 2, and the Random ones over 1 to 3.
        assertEquals(ids("ultrafun_triangle_", 1, 2, 3), drawn(AdPlacementIds::getTriangleAdId));
        assertEquals(ids("ultrafun_button_close_", 1, 2, 3), drawn(AdPlacementIds::getButtonCloseId));
        assertEquals(ids("ultrafun_interstitial_p_i_", 1, 2), drawn(AdPlacementIds::getPortraitInterstitialId));
        assertEquals(ids("ultrafun_interstitial_p_i_", 1, 2, 3), drawn(AdPlacementIds::getPortraitInterstitialRandomId));
        assertEquals(ids("ultrafun_interstitial_l_i_", 1, 2), drawn(AdPlacementIds::getLandscapeInterstitialId));
        assertEquals(ids("ultrafun_interstitial_l_i_", 1, 2, 3), drawn(AdPlacementIds::getLandscapeInterstitialRandomId));
    }

    @Test
    public void interstitialModeChoosesTheIdsAndOnlyModeZeroHasAFallback() {
        // Row i lists the suffixes expected in mode i: modes 0 and 1 give 1 to 3, mode 2 gives
        // only 3, and mode 3 gives 1 and 2. Both orientations use the same row.
        int[][] suffixesByMode = {{1, 2, 3}, {1, 2, 3}, {3}, {1, 2}};
        for (int mode = 0; mode < suffixesByMode.length; mode++) {
            AdConfig.getInstance().interstitialMode = mode;
            assertEquals(ids("ultrafun_interstitial_p_i_", suffixesByMode[mode]), drawn(AdPlacementIds::getPortraitInterstitialByConfig));
            assertEquals(ids("ultrafun_interstitial_l_i_", suffixesByMode[mode]), drawn(AdPlacementIds::getLandscapeInterstitialByConfig));
            // Only mode 0 has a fallback, the suffix-4 id of that orientation; modes 1 to 3 give
            // null.
            assertEquals(mode == 0 ? "ultrafun_interstitial_p_i_4" : null, AdPlacementIds.getPortraitInterstitialFallbackId());
            assertEquals(mode == 0 ? "ultrafun_interstitial_l_i_4" : null, AdPlacementIds.getLandscapeInterstitialFallbackId());
        }
        // Mode 4 lies past the table, and it gives null from both by-config getters and from the
        // portrait fallback.
        AdConfig.getInstance().interstitialMode = 4;
        assertNull(AdPlacementIds.getPortraitInterstitialByConfig());
        assertNull(AdPlacementIds.getLandscapeInterstitialByConfig());
        assertNull(AdPlacementIds.getPortraitInterstitialFallbackId());
        // AdConfig is one shared instance, so the mode goes back to 0 for the tests that run after
        // this one.
        AdConfig.getInstance().interstitialMode = 0;
    }
}
