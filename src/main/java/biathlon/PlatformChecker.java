package biathlon;

import android.text.TextUtils;

/**
 * Whether a configured ad platform can be used: its network SDK must be on the class path. Unit
 * names of the config carry the platform ("common_adb_i_h": "adb" is AdMob).
 */
public class PlatformChecker {
    private static final String ADMOB_CLASS = "com.google.android.gms.ads.MobileAds";

    public static boolean isAvailable(String platformName) {
        if (TextUtils.isEmpty(platformName)) {
            return false;
        }
        String name = platformName.toLowerCase(java.util.Locale.ROOT);
        if (name.contains("adb") || name.contains("admob")) {
            return hasClass(ADMOB_CLASS);
        }
        return false;
    }

    private static boolean hasClass(String className) {
        try {
            Class.forName(className, false, PlatformChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
