/*
 * Handles a photo captured by CameraX. Off the main thread, it turns the frame into an upright
 * bitmap. It then shows the bitmap in the fragment's preview and re-enables the count button.
 * Finally it caches the bitmap to a file and opens the object count screen with the fragment's
 * current count mode.
 */
package com.easy.scan.wallet.ui.fragment.main

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.util.BitmapSaver
import com.easy.scan.wallet.widget.RemindToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ImageCaptureListener(private val fragment: ScannerFragment) : (ImageProxy) -> Unit {
    override fun invoke(imageProxy: ImageProxy) {
        val image = imageProxy.image
        // A proxy with no backing image can't be converted, so the user is told, the tip is shown
        // again and the proxy is released at once.
        if (image == null) {
            RemindToast.show2("Take photo fail")
            fragment.showTip()
            imageProxy.close()
            return
        }
        // Conversion, rotation and saving run on the IO dispatcher inside the fragment's lifecycle
        // scope, so this work stops if that scope is cancelled.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            var bitmap = Bitmap.createBitmap(
                imageProxy.width,
                imageProxy.height,
                Bitmap.Config.ARGB_8888
            )
            bitmap = imageProxy.toBitmap()
            // Rotate the captured frame upright before showing and saving it
            if (imageProxy.imageInfo.rotationDegrees > 0) {
                val matrix = Matrix()
                // For example, a frame reported at 90 degrees comes out with its width and height
                // swapped.
                matrix.setRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
            // Views may only be touched on the main thread; after this block the coroutine goes
            // back to IO to save the file.
            withContext(Dispatchers.Main) {
                fragment.binding.takePhotoPreview.setImageBitmap(bitmap)
                fragment.hideFocusAnimation()
                fragment.binding.countTakePhotoButton.isEnabled = true
            }
            val file = BitmapSaver.saveBitmapToCache(ScanApplication.application, bitmap)
            fragment.activity?.let {
                ObjectCountActivity.launchFromFile(
                    it,
                    "",
                    file,
                    fragment.currentCountMode(),
                    "take_photo"
                )
            }
            imageProxy.close()
        }
    }
}
