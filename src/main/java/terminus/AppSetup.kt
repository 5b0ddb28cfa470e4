package terminus

import android.app.Application
import laser.CacheManager
import laser.StorageKeys
import tallazo.AppStartAds

/**
 * Start-up steps of the application: counts this launch (StorageKeys.APP_OPEN_COUNT, and the
 * first launch's time, which the ad config reads to tell a new user), then starts the ad SDK,
 * attribution and the start ads (AppStartAds.init).
 */
object AppSetup {
    const val FIRST_OPEN_TS = "sp_key_home_first_open_ts"

    fun init(application: Application) {
        CacheManager.put(StorageKeys.APP_OPEN_COUNT, CacheManager.getInt(StorageKeys.APP_OPEN_COUNT, 0) + 1)
        if (CacheManager.getLong(FIRST_OPEN_TS, -1L) == -1L) {
            CacheManager.put(FIRST_OPEN_TS, System.currentTimeMillis())
        }
        AppStartAds.init(application)
    }
}
