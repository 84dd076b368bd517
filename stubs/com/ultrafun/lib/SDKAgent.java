package com.ultrafun.lib;

import android.app.Activity;

/**
 * Stand-in for the game SDK's SDKAgent, which no registry serves: it holds the activity that the
 * game hands it.
 */
public class SDKAgent {

    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
