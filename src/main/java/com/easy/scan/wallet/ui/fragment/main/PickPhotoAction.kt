/*
 * Opens the album screen in photo-pick mode with the item entrance, through the fragment's item
 * launcher; nothing happens without an attached activity.
 */
package com.easy.scan.wallet.ui.fragment.main

import android.content.Intent
import com.easy.scan.wallet.ui.activity.AlbumActivity

private class PickPhotoAction(private val fragment: ScannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let {
            Intent(it, AlbumActivity::class.java).apply {
                putExtra("action", "pick_photo")
                putExtra("entrance", "item")
                fragment.itemAlbumLauncher.launch(this)
            }
        }
    }
}
