/*
 * Takes a native ad's clicks, logs each one under the manager's current record and passes its name
 * to the game's listener.
 */
package ads;

/**
 * @description: Handles the events of the native ad that NativeAdManager shows
 */
public class NativeAdEventHandler implements NativeAdCallback {

    private NativeAdManager manager;

    public NativeAdEventHandler(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked() {
        AdLog.event(manager.adRecord.name, manager.adRecord.type, "native click");
        // The listener is optional; when none is set, a click is only logged.
        if (manager.listener != null) {
            manager.listener.onAdClicked(manager.adRecord.name);
        }
    }
}
