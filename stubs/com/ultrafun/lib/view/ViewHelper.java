package com.ultrafun.lib.view;

import android.view.View;

/**
 * Stand-in for the game SDK's ViewHelper, which no registry serves: it sets the view's own
 * properties.
 */
public class ViewHelper {

    public static void setScaleX(View view, float value) {
        view.setScaleX(value);
    }

    public static void setScaleY(View view, float value) {
        view.setScaleY(value);
    }

    public static void setTranslationX(View view, float value) {
        view.setTranslationX(value);
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }

    public static void setRotation(View view, float value) {
        view.setRotation(value);
    }
}
