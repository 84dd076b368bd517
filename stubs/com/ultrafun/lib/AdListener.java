package com.ultrafun.lib;

/**
 * Stand-in for the game SDK's AdListener, which no registry serves: the game implements it and
 * hands it to the ad layer.
 */
public interface AdListener {

    void onAdClicked(String adName);
}
