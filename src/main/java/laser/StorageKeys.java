package laser;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class StorageKeys {
    /**
     * Both prefixes begin with "sp", so keys built from them go to preference storage. For
     * example, buildKey(adKeyPrefix, "x") gives "sp_ad_x".
     */
    public static String homeKeyPrefix = "sp_key_home_";
    public static String adKeyPrefix = "sp_ad_";

    public static String buildKey(String prefix, String content) {
        if(TextUtils.isEmpty(prefix) || TextUtils.isEmpty(content)) {
            // Thrown when either part is null or empty.
            throw new InvalidParameterException();
        }

        return prefix + content;
    }
}
