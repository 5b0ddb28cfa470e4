package keywatch

import outroot.AdCacheHelper

/**
 * Guards ad units against click fraud: a unit whose fast clicks today reached AdCacheHelper's
 * limit is not loaded again until the next day.
 */
object KeyWatchManager {
    fun isAllowed(adUnitId: String?): Boolean =
        adUnitId.isNullOrEmpty().not() && !AdCacheHelper.isFastClickLimited(adUnitId)
}
