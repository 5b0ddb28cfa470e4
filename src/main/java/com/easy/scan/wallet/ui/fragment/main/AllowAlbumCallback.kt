/*
 * Logs an analytics event, then opens AlbumActivity with extras marking a code scan started from
 * the scan entrance.
 */
package com.easy.scan.wallet.ui.fragment.main

import pelsator.ScanPhotoAnalytics
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.easy.scan.wallet.ui.activity.AlbumActivity

internal class AllowAlbumCallback(private val fragment: ScannerFragment) : () -> Unit {
    override fun invoke() {
        ScanPhotoAnalytics.logScanPhoto("20_allow_album")
        // A detached fragment has no activity, so nothing opens, though the event is still logged.
        fragment.activity?.let {
            ActivityUtils.startActivity(it, Intent(it, AlbumActivity::class.java).apply {
                putExtra("action", "scan_code")
                putExtra("entrance", "scan")
            })
        }
    }
}
