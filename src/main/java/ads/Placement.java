/*
 * The ad placements that block rules and the source selector take; native is the only one.
 */
package ads;

/**
 * @description: 广告位
 */
public enum Placement {
    NATIVE
}
