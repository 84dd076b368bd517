/*
 * A static, mutable switch for native ads; tests expect turning it off to stop native shows while
 * an ad can still be ready.
 */
package ads;

/**
 * @description: Switches of the ad layer, on unless the caller turns them off
 */
public class SdkFlags {

    public static boolean nativeEnabled = true;
}
