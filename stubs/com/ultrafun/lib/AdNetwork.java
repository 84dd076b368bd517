package com.ultrafun.lib;

/**
 * Stand-in for the ad network behind the game SDK: no real network is asked. It answers a native
 * ad request with that ad's content.
 */
public class AdNetwork {

    /**
     * Answers a native request for the ad-unit id with the ad's title.
     */
    public static String requestNative(String adUnitId) {
        return "Ad: " + adUnitId;
    }
}
