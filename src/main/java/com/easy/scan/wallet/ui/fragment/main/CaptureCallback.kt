/*
 * Handles a captured photo. It turns the camera frame into a bitmap rotated by the frame's
 * rotation, shows it in the fragment, saves it to cache and opens object detection on that file.
 * Conversion and saving run on the IO dispatcher in the fragment's lifecycle scope, and only the
 * view updates run on the main thread. A frame without an image only shows a toast.
 */
package com.easy.scan.wallet.ui.fragment.main

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.util.BitmapSaver
import com.easy.scan.wallet.widget.RemindToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CaptureCallback(private val fragment: ScannerFragment) : (ImageProxy) -> Unit {
    override fun invoke(imageProxy: ImageProxy) {

        imageProxy.image?.let { mediaImage ->
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // The bitmap has the unrotated frame size; toBitmap gives the frame as captured.
                var bitmap = Bitmap.createBitmap(
                    imageProxy.width,
                    imageProxy.height,
                    Bitmap.Config.ARGB_8888
                )

                bitmap = imageProxy.toBitmap()

                // 如果需要旋转bitmap
                if (imageProxy.imageInfo.rotationDegrees > 0) {
                    val matrix = Matrix()
                    // For example, a 90-degree frame of 640x480 comes out as 480x640, since
                    // createBitmap applies the matrix to the full bitmap.
                    matrix.setRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
                    bitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }

                withContext(Dispatchers.Main) {
                    fragment.binding.takePhotoPreview.setImageBitmap(bitmap)
                    fragment.hideFocusAnimation()
                    fragment.binding.itemTakePhotoButton.isEnabled = true
                }

                val file = BitmapSaver.saveBitmapToCache(
                    ScanApplication.application,
                    bitmap
                )
                // Skipped when the fragment has no activity; the file is still saved.
                fragment.activity?.let {
                    ObjectDetectActivity.start(it, file, "take_photo")
                }

                // Closed last, after the bitmap copy and the save.
                imageProxy.close()
            }

        } ?: run {
            RemindToast.show2("Take photo fail")
        }
    }
}
