package ameristic

import laser.CacheManager

/**
 * State the scanner page keeps across launches: the torch switch and whether the identify and
 * count guides were shown once. All start false.
 */
object ScanPreferences {
    private const val KEY_TORCH_ON = "sp_key_common_torch_on"
    private const val KEY_DETECT_GUIDE_SHOWN = "sp_key_common_detect_guide_shown"
    private const val KEY_COUNT_GUIDE_SHOWN = "sp_key_common_count_guide_shown"

    fun isTorchOn(): Boolean = CacheManager.getBoolean(KEY_TORCH_ON, false)

    fun setTorchOn(on: Boolean) {
        CacheManager.put(KEY_TORCH_ON, on)
    }

    fun isDetectGuideShown(): Boolean = CacheManager.getBoolean(KEY_DETECT_GUIDE_SHOWN, false)

    fun setDetectGuideShown(shown: Boolean) {
        CacheManager.put(KEY_DETECT_GUIDE_SHOWN, shown)
    }

    fun isCountGuideShown(): Boolean = CacheManager.getBoolean(KEY_COUNT_GUIDE_SHOWN, false)

    fun setCountGuideShown(shown: Boolean) {
        CacheManager.put(KEY_COUNT_GUIDE_SHOWN, shown)
    }
}
