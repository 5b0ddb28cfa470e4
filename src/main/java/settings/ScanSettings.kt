package settings

import laser.CacheManager

/**
 * The scan feedback switches of the settings page. Both are on until the user turns them off.
 */
object ScanSettings {
    private const val KEY_SOUND = "sp_key_common_scan_sound"
    private const val KEY_VIBRATE = "sp_key_common_scan_vibrate"

    fun isSoundEnabled(): Boolean = CacheManager.getBoolean(KEY_SOUND, true)

    fun setSoundEnabled(enabled: Boolean) {
        CacheManager.put(KEY_SOUND, enabled)
    }

    fun isVibrateEnabled(): Boolean = CacheManager.getBoolean(KEY_VIBRATE, true)

    fun setVibrateEnabled(enabled: Boolean) {
        CacheManager.put(KEY_VIBRATE, enabled)
    }
}
