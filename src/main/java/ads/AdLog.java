/*
 * Writes ad events and errors to the Android log under one tag, which the tests read back by that
 * tag.
 */
package ads;

import android.util.Log;

/**
 * @description: 广告日志
 */
public class AdLog {

    private static final String TAG = "ads";

    public static void event(String name, String type, String msg) {
        // Gives lines such as "id (native): native show", the shape that the tests match on.
        Log.i(TAG, name + " (" + type + "): " + msg);
    }

    public static void event(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Exception e) {
        Log.e(TAG, "error", e);
    }

    public static void error(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
