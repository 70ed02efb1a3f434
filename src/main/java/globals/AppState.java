/*
 * Static flags and the installed game version shared across the app; the flags start as
 * Boolean.FALSE and the version starts as null.
 */
package globals;

public final class AppState {
    public static Boolean gameInstalled = Boolean.FALSE;
    public static Boolean gameUpdate = Boolean.FALSE;
    public static Boolean launcherUpdate = Boolean.FALSE;
    public static String installedGameVersion;
}
