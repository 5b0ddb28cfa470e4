package com.easy.scan.wallet.helper

import laser.CacheManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Counts the successful camera scans of the scanner page (single mode): a running total, plus the
 * number of scans on the current day and the time of the last one.
 */
object ScanSuccessTracker {
    private const val KEY_TOTAL = "sp_key_common_scan_success_total"
    private const val KEY_DAY = "sp_key_common_scan_success_day"
    private const val KEY_DAY_COUNT = "sp_key_common_scan_success_day_count"
    private const val KEY_LAST_TIME = "sp_key_common_scan_success_last_time"

    fun countScan() {
        CacheManager.put(KEY_TOTAL, totalScans() + 1)
    }

    /**
     * The day count starts again at 1 on the first scan of a new day.
     */
    fun updateScanStats() {
        val now = System.currentTimeMillis()
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(now))
        val count = if (CacheManager.getString(KEY_DAY, "") == today) todayScans() + 1 else 1
        CacheManager.put(KEY_DAY, today)
        CacheManager.put(KEY_DAY_COUNT, count)
        CacheManager.put(KEY_LAST_TIME, now)
    }

    fun totalScans(): Int = CacheManager.getInt(KEY_TOTAL, 0)

    fun todayScans(): Int = CacheManager.getInt(KEY_DAY_COUNT, 0)

    fun lastScanTime(): Long = CacheManager.getLong(KEY_LAST_TIME, 0L)
}
