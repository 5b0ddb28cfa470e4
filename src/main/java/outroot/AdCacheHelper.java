/*
 * Gates and counts cached ad showings with values kept in CacheManager. A daily show counter
 * resets whenever the last show is not from today, and showing is allowed while it is below 50.
 * Clicks are counted per identifier n when they land within 1000 ms of that key's stored
 * timestamp, and a count of 10 or more means clicks are limited. start and stop set
 * AdCacheManager's showing flag before showing or dismissing.
 */
package outroot;

import com.blankj.utilcode.util.TimeUtils;
import cybernetic.AdCacheManager;
import adlistener.AdListener;
import laser.CacheManager;
import venturesome.AdConfig;

public class AdCacheHelper {

    public static boolean enabled = true;
    /**
     * Defaults to false, so isFastClickLimited answers false until this is set.
     */
    public static boolean fastClickLimitEnabled;

    public static boolean isEnabled() {
        if (!isRemoteEnabled()) {
            return false;
        }
        return true;
    }

    public static boolean isFastClickLimited(String n) {
        if (!fastClickLimitEnabled) {
            return false;
        }
        final String countKey = buildKey(n, "sp_key_common_ad_cache_fast_click_count");
        // The day check reads the unsuffixed timestamp that recordClick writes on every click;
        // zero means no click was recorded yet, so nothing resets.
        long timeStamp = CacheManager.getLong("sp_key_common_ad_cache_fast_click_ts", 0L);
        // 不是今天则重置快速点击计数
        if (timeStamp != 0 && !TimeUtils.isToday(timeStamp)) {
            CacheManager.put(countKey, 0);
            CacheManager.put(buildKey(n, "sp_key_common_ad_cache_fast_click_ts"), System.currentTimeMillis());
            return false;
        }
        int count = CacheManager.getInt(countKey, 0);
        // Example: ten clicks inside one window leave the count at 10, which is limited; 9 is not.
        if (count >= 10) {
            return true;
        }
        return false;
    }

    public static void start(AdListener listener, String adId, String placement, String source, String extra) {
        AdCacheManager.setShowing(true);
        AdCacheManager.show(listener, adId, placement, source, extra);
    }

    public static int getShowCount() {
        long lastShowTime = CacheManager.getLong("sp_key_common_ad_cache_last_show_time", 0L);
        // The stored time defaults to 0, which is never today, so an empty store also writes 0;
        // the reset is persisted so later reads agree.
        if (!TimeUtils.isToday(lastShowTime)) {
            // 不是今天则重置展示次数
            CacheManager.put("sp_key_common_ad_cache_show_count", 0);
        }
        return CacheManager.getInt("sp_key_common_ad_cache_show_count", 0);
    }

    public static void stop() {
        AdCacheManager.setShowing(false);
        AdCacheManager.dismiss();
    }

    public static void recordShow() {
        // getShowCount applies the day reset first, so a count of 7 left from yesterday reads as 0
        // and the first show today stores 1.
        CacheManager.put("sp_key_common_ad_cache_show_count", getShowCount() + 1);
        CacheManager.put("sp_key_common_ad_cache_last_show_time", System.currentTimeMillis());
    }

    public static void recordClick(String n) {
        long timeStamp = System.currentTimeMillis();
        CacheManager.put("sp_key_common_ad_cache_fast_click_ts", timeStamp);
        long count = CacheManager.getInt(buildKey(n, "sp_key_common_ad_cache_fast_click_count"), 0);
        long interTime = 1000L;
        long loadTime = CacheManager.getLong(buildKey(n, "sp_key_common_ad_cache_fast_click_ts"), 0L);
        // The first click for n has no timestamp, so it opens the window now; the gap is then 0
        // and the click is counted.
        if (loadTime == 0) {
            CacheManager.put(buildKey(n, "sp_key_common_ad_cache_fast_click_ts"), timeStamp);
            loadTime = timeStamp;
        }
        // 间隔内的连续点击累加计数，否则重新计时
        if (timeStamp - loadTime > interTime) {
            // Clicks inside the window do not move the stored timestamp, so the window runs from
            // its first click. A late click clears a count below 5 but keeps 5 or more: a count of
            // 3 drops to 0, while 6 stays 6.
            if (count < 5) {
                CacheManager.put(buildKey(n, "sp_key_common_ad_cache_fast_click_count"), 0);
            }
            CacheManager.put(buildKey(n, "sp_key_common_ad_cache_fast_click_ts"), timeStamp);
        } else {
            count += 1;
            CacheManager.put(buildKey(n, "sp_key_common_ad_cache_fast_click_count"), (int) count);
        }
    }

    private static String buildKey(String n, String j) {
        // Example: n "home" with prefix "p" gives "p_home".
        return j + "_" + n;
    }

    public static boolean isUnderShowLimit() {
        int count = getShowCount();
        if (count >= 50) {
            return false;
        }
        return true;
    }

    public static boolean isRemoteEnabled() {
        return AdConfig.isAdCacheEnabled();
    }
}
