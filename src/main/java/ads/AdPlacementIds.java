/*
 * Builds the string ids of ad placements. Some are fixed and others are drawn at random from a
 * numbered range on each call. Each random draw creates a new Random and appends nextInt(n)+1, so
 * the suffix runs from 1 to n. The ...ByConfig and ...FallbackId methods read interstitialMode
 * from the AdConfig singleton and choose within the portrait ("p_i") and landscape ("l_i")
 * families. They return null for modes they do not handle, so callers must check the result before
 * using it.
 */
package ads;

import java.util.Random;

/**
 * <br>Description: 广告资源位ID管理类
 */
public class AdPlacementIds {

    // ultrafun_triangle-------------------------
    // 单独的叉图片
    public static String getTriangleAdId() {
        // nextInt(3) yields 0 to 2, so the id ends in 1, 2 or 3. A new Random is built on every
        // call, so no state carries from one call to the next.
        return "ultrafun_triangle_" + (new Random().nextInt(3) + 1);
    }

    // ultrafun_button_close--------------------
    // 关闭按钮
    public static String getButtonCloseId() {
        return "ultrafun_button_close_" + (new Random().nextInt(3) + 1);
    }

    // ultrafun_native_2-------------------------
    public static String getNative2Id() {
        return "ultrafun_native_2";
    }

    // ultrafun_interstitial_p_i_1-----------------
    public static String getPortraitInterstitialId() {
        // Only suffixes 1 and 2 can come out here. Suffixes 3 and 4 have their own fixed-id
        // methods.
        return "ultrafun_interstitial_p_i_" + (new Random().nextInt(2) + 1);
    }

    // ultrafun_interstitial_p_i_3-----------------
    public static String getPortraitInterstitial3Id() {
        return "ultrafun_interstitial_p_i_3";
    }

    public static String getPortraitInterstitialRandomId() {
        // Same portrait family as getPortraitInterstitialId, but suffix 3 is also in the draw (1
        // to 3).
        return "ultrafun_interstitial_p_i_" + (new Random().nextInt(3) + 1);
    }

    // ultrafun_interstitial_p_i_4--------------
    public static String getPortraitInterstitial4Id() {
        return "ultrafun_interstitial_p_i_4";
    }

    public static String getPortraitInterstitial4AltId() {
        return "ultrafun_interstitial_p_i_4";
    }

    // ultrafun_interstitial_l_i_1----------------
    public static String getLandscapeInterstitialId() {
        // Landscape counterpart of the portrait draw: the suffix is 1 or 2.
        return "ultrafun_interstitial_l_i_" + (new Random().nextInt(2) + 1);
    }

    // ultrafun_interstitial_l_i_3----------------
    public static String getLandscapeInterstitial3Id() {
        return "ultrafun_interstitial_l_i_3";
    }

    // ultrafun_interstitial_l_i_4----------------
    public static String getLandscapeInterstitial4Id() {
        return "ultrafun_interstitial_l_i_4";
    }

    public static String getLandscapeInterstitialRandomId() {
        // Landscape draw over suffixes 1 to 3, matching getPortraitInterstitialRandomId.
        return "ultrafun_interstitial_l_i_" + (new Random().nextInt(3) + 1);
    }

    public static String getLandscapeInterstitial4AltId() {
        return "ultrafun_interstitial_l_i_4";
    }

    /**
     * 根据config中的interstitialMode的值获取竖屏广告id
     */
    public static String getPortraitInterstitialByConfig() {
        String portraitInterstitialId = null;
        // Modes 0 and 1 draw from 1 to 3, mode 2 always gives suffix 3, and mode 3 draws from 1 to
        // 2. For example, mode 2 yields "..._p_i_3" on every call. Any other mode leaves the
        // variable null, and null is returned.
        switch (AdConfig.getInstance().interstitialMode) { // 根据config中的interstitialMode的值获取广告id
            case 0:
                portraitInterstitialId = "ultrafun_interstitial_p_i_" + (new Random().nextInt(3) + 1);
                break;
            case 1:
                portraitInterstitialId = "ultrafun_interstitial_p_i_" + (new Random().nextInt(3) + 1);
                break;
            case 2:
                portraitInterstitialId = "ultrafun_interstitial_p_i_3";
                break;
            case 3:
                portraitInterstitialId = "ultrafun_interstitial_p_i_" + (new Random().nextInt(2) + 1);
                break;
            default:
                break;
        }
        return portraitInterstitialId;
    }

    /**
     * 竖屏广告的兜底id
     */
    public static String getPortraitInterstitialFallbackId() {
        String portraitInterstitialFallbackId = null;
        // Only mode 0 has a fallback. It uses suffix 4, which no branch of
        // getPortraitInterstitialByConfig can produce. Modes 1, 2, 3 and any other value return
        // null.
        switch (AdConfig.getInstance().interstitialMode) { // 根据config中的interstitialMode的值获取广告id
            case 0:
                portraitInterstitialFallbackId = "ultrafun_interstitial_p_i_4";
                break;
            default:
                break;
        }
        return portraitInterstitialFallbackId;
    }

    /**
     * 根据config中的interstitialMode的值获取横屏广告id
     */
    public static String getLandscapeInterstitialByConfig() {
        String landscapeInterstitialId = null;
        // Same mode-to-suffix table as the portrait method, applied to the landscape prefix;
        // unhandled modes return null.
        switch (AdConfig.getInstance().interstitialMode) {
            case 0:
                landscapeInterstitialId = "ultrafun_interstitial_l_i_" + (new Random().nextInt(3) + 1);
                break;
            case 1:
                landscapeInterstitialId = "ultrafun_interstitial_l_i_" + (new Random().nextInt(3) + 1);
                break;
            case 2:
                landscapeInterstitialId = "ultrafun_interstitial_l_i_3";
                break;
            case 3:
                landscapeInterstitialId = "ultrafun_interstitial_l_i_" + (new Random().nextInt(2) + 1);
                break;
            default:
                break;
        }
        return landscapeInterstitialId;
    }

    /**
     * 横屏广告的兜底id
     */
    public static String getLandscapeInterstitialFallbackId() {
        String landscapeInterstitialFallbackId = null;
        // Mode 0 maps to landscape suffix 4; every other mode returns null.
        switch (AdConfig.getInstance().interstitialMode) {
            case 0:
                landscapeInterstitialFallbackId = "ultrafun_interstitial_l_i_4";
                break;
            default:
                break;
        }
        return landscapeInterstitialFallbackId;
    }

    // ultrafun_banner_1---------------------------
    public static String getBannerId() {
        return "ultrafun_banner_1";
    }

    // ultrafun_native_1---------------------------
    public static String getNativeId() {
        return "ultrafun_native_1";
    }

    // ultrafun_interstitial_no_image---------------------
    public static String getInterstitialNoImageId() {
        return "ultrafun_interstitial_no_image";
    }

    // ultrafun_interstitial_p_fb_2---------------------
    public static String getPortraitInterstitialFbId() {
        return "ultrafun_interstitial_p_fb_2";
    }

    // ultrafun_interstitial_l_fb--------------------------
    public static String getLandscapeInterstitialFbId() {
        return "ultrafun_interstitial_l_fb";
    }

    // ultrafun_banner_fb--------------------------
    public static String getBannerFbId() {
        return "ultrafun_banner_fb";
    }

    // ultrafun_exit_noad_1---------------------------
    public static String getExitNoAdId() {
        return "ultrafun_exit_noad_1";
    }

    // ultrafun_exit_1---------------------------
    public static String getExitId() {
        return "ultrafun_exit_1";
    }
}
