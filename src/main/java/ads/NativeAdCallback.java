/*
 * Lets a native ad report a click to whoever handles it.
 */
package ads;

/**
 * @description: What a native ad reports
 */
public interface NativeAdCallback {

    void onAdClicked();
}
