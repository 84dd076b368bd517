/*
 * Hands out the native ad-unit ids in rotation from one shared instance, whose counter carries
 * over between calls and between tests.
 */
package ads;

/**
 * @description: Picks the ad-unit id to show next
 */
public class AdSourceSelector {

    private static AdSourceSelector instance = new AdSourceSelector();
    private int turn;

    public static AdSourceSelector getInstance() {
        return instance;
    }

    static String[] nativeIds() {
        return new String[]{AdPlacementIds.getNativeId(), AdPlacementIds.getNative2Id()};
    }

    /**
     * The native ad-unit ids in turn. The page does not change the choice.
     */
    public AdSource next(Placement placement, String page) {
        String[] ids = nativeIds();
        // With two ids, turn 0 gives the first, 1 the second and 2 the first again; the placement
        // is ignored as well.
        return new AdSource(ids[turn++ % ids.length], "native");
    }
}
