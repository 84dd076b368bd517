package com.ultrafun.lib.utils;

import android.content.res.Resources;

/**
 * Stand-in for the game SDK's AdSize, which no registry serves.
 */
public class AdSize {

    /**
     * The display's density: 1 at 160 dpi.
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
