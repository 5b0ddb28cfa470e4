package potful;

/**
 * The app's identity handed to the ad SDK by AdsInitializer.initialize: key is the package name,
 * value the version name, code the version code and flag the debug switch.
 */
public class AppConfig {
    public static String key = "";
    public static String value = "";
    public static int code;
    public static boolean flag;
}
