package undissembling

import laser.CacheManager
import laser.StorageKeys

/**
 * Whether this is the app's first launch: AppSetup counts each launch in
 * StorageKeys.APP_OPEN_COUNT, so the first one has counted 1 (0 before AppSetup ran).
 */
object FirstLaunchChecker {
    fun isFirstLaunch(): Boolean = CacheManager.getInt(StorageKeys.APP_OPEN_COUNT, 0) <= 1
}
