/*
 * Key names and prefixes for cached values. Every constant and prefix here begins with "sp", so
 * DefaultStorage routes these keys to preference storage and not to file storage.
 */
package laser;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class StorageKeys {
    public static String homeKeyPrefix = "sp_key_home_";
    public static String adKeyPrefix = "sp_ad_";

    public static final String APP_OPEN_COUNT = "sp_key_home_open_app_count";
    public static final String SCAN_GUIDE_COUNT = "sp_key_common_scan_guide_count";
    public static final String LANGUAGE = "sp_key_common_language";
    public static final String CAN_REQUEST_ADS = "sp_key_common_can_request_ads";
    public static final String DISABLE_INSTALL_DISPATCH = "sp_key_common_disable_install_dispatch";
    public static final String DISABLE_INSTALL_REPORT = "sp_key_common_disable_install_report";
    // Joined with the ad provider name by buildKey.
    public static final String KEY_LAST_SHOW = "sp_ad_last_show_";

    /**
     * Concatenates without a separator, for example buildKey(KEY_LAST_SHOW, "x") gives
     * "sp_ad_last_show_x"; a null or empty argument throws InvalidParameterException.
     */
    public static String buildKey(String prefix, String content) {
        if(TextUtils.isEmpty(prefix) || TextUtils.isEmpty(content)) {
            throw new InvalidParameterException();
        }

        return prefix + content;
    }
}
