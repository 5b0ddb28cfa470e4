/*
 * Runs each CameraX frame through an ML Kit barcode detector and passes hits to callback. Every 20
 * frames it also samples frame brightness for darkCallback, and it can divert a single frame to a
 * photo request. The analysisEnabled flag gates detection. A hit turns it off, and it comes back
 * on through a rejected moving-device result, onResume when resumeAnalysis is set, onAnalyzeFinish
 * after a delay, or setAnalysisEnabled. Whoever receives a frame through callback or captureFrame
 * must close that ImageProxy.
 */
package com.easy.scan.wallet.camera_analyze

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.easy.scan.wallet.helper.GyroscopeHelper
import com.easy.scan.wallet.helper.ScanHelper

import com.google.mlkit.vision.common.InputImage

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mivoza.Barcode

class QRCodeAnalyser(
    private val lifecycle: LifecycleOwner,
    private var callback: (List<Barcode>, ImageProxy, InputImage) -> Unit,
    private var darkCallback: (Boolean) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Starts true, so onAnalyzeFinish does nothing until setFinished(false) is called.
     */
    private var finished = true
    private var resumeAnalysis = true

    /**
     * Written by captureFrame on the caller's thread and read on the analysis thread, together
     * with pendingCallback.
     */
    @Volatile
    private var captureNext = false
    @Volatile
    private var pendingCallback: ((ImageProxy) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private var frameCount = 0
    private var brightnessSum = 0

    private var analysisEnabled = true

    init {
        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (resumeAnalysis) {
                    analysisEnabled = true
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }
        })
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image ?: return

        // The captured frame is not closed here because the pending block owns it; the frame after
        // it goes through normal analysis.
        if (captureNext) {
            captureNext = false
            pendingCallback?.invoke(imageProxy)
            pendingCallback = null
            return
        }

        frameCount++
        if (frameCount % 20 == 0) {
            brightnessSum = 0
            mediaImage.planes.firstOrNull()?.let {
                val size = it.buffer.remaining()
                it.buffer.apply {
                    while (hasRemaining()) {
                        brightnessSum += (get().toInt() and 0xFF)
                    }
                }
                handler.post { darkCallback(brightnessSum / size < 80) } // run callback on main thread
            }
            frameCount = 0
        }

        // Brightness is still sampled while detection is off, so the dark signal keeps updating.
        if (!analysisEnabled) {
            imageProxy.close()
            return
        }

        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        BarcodeScannerDetector.getDetector()
            .process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.size > 0) {
                    // Blocks detection on later frames while this result is handled; on the
                    // callback path it stays off until something re-enables it.
                    analysisEnabled = false
                    val sensor = GyroscopeHelper.Companion
                    // Discard the result while any sensor value is above the threshold
                    if (sensor.valueX > 0.05 || sensor.valueY > 0.05 || sensor.valueZ > 0.05) {
                        analysisEnabled = true
                        imageProxy.close()
                        return@addOnSuccessListener
                    } else {
                        // The proxy is passed on unclosed, so callback must close it.
                        callback(barcodes, imageProxy, image)
                    }
                } else {
                    imageProxy.close()
                }
            }
            .addOnFailureListener {
                // Closing the frame lets CameraX deliver the next one.
                imageProxy.close()
            }.addOnCompleteListener {
            }
    }

    /**
     * Only one request is held, so a second call before the next frame replaces the first block.
     */
    fun captureFrame(block: (ImageProxy) -> Unit) {
        pendingCallback = block
        captureNext = true
    }

    /**
     * Takes the next camera frame as a photo: turned upright, saved as a JPEG, and its path (or ""
     * if saving failed) handed to the callback on the main thread.
     */
    fun takePhoto(callback: (String) -> Unit) {
        captureFrame { proxy ->
            val path = runCatching {
                var bitmap = proxy.toBitmap()
                val rotation = proxy.imageInfo.rotationDegrees
                if (rotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
                ScanHelper.saveBitmap(bitmap)
            }.getOrDefault("")
            // Runs whether or not saving threw, since runCatching absorbs the failure.
            proxy.close()
            handler.post { callback(path) }
        }
    }

    /**
     * Re-enables detection 1200 ms later on the lifecycle's scope, but only after
     * setFinished(false) has been called.
     */
    fun onAnalyzeFinish() {
        if (!finished) {
            lifecycle.lifecycleScope.launch {
                delay(1200)
                analysisEnabled = true
            }
        }
    }

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    fun setResumeAnalysis(resumeAnalysis: Boolean) {
        this.resumeAnalysis = resumeAnalysis
    }

    fun setAnalysisEnabled(analysisEnabled: Boolean) {
        this.analysisEnabled = analysisEnabled
    }
}
