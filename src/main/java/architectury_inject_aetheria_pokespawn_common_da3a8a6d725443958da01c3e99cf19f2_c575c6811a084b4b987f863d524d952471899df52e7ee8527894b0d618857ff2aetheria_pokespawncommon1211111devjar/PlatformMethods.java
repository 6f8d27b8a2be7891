/*
 * Reports the current loader target as a fixed string, always returning "neoforge".
 */
package architectury_inject_aetheria_pokespawn_common_da3a8a6d725443958da01c3e99cf19f2_c575c6811a084b4b987f863d524d952471899df52e7ee8527894b0d618857ff2aetheria_pokespawncommon1211111devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "neoforge";
    }

}
