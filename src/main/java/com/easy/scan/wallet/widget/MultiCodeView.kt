/*
 * Overlays detected barcodes on this layout. addLocate can turn a camera Image into a bitmap off
 * the main thread, rotate it and show it as a full-size background. It then places a 40dp tappable
 * marker for each barcode that has a bounding box, scaling image coordinates to view size. Tapping
 * a marker crops the stored bitmap to that box through ScanHelper and gives the barcode and the
 * returned path to the listener on the main thread.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.helper.ScanHelper
import com.easy.scan.wallet.util.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mivoza.Barcode

/**
 * Shows a clickable marker over every detected code; a click hands the code
 * and the path of its cropped image to the pick listener.
 */
class MultiCodeView : FrameLayout {

    private var callback: ((Barcode, String) -> Unit)? = null

    /**
     * Written by the background coroutine in addLocate and read by marker click handlers. It stays
     * null when no Image was given, and then a click passes an empty path.
     */
    private var imageBitmap: Bitmap? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * FIT_XY stretches the bitmap to the whole view, which matches the separate width and height
     * scale factors realLocate uses. The bitmap is added before the markers, so the markers draw
     * above it.
     */
    private fun addBgImage(bitmap: Bitmap?) {
        bitmap ?: return
        val iv = AppCompatImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.setImageBitmap(bitmap)
        addView(iv)
        val lp = iv.layoutParams as LayoutParams
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = LayoutParams.MATCH_PARENT
        iv.layoutParams = lp
    }

    private fun addMarker(
        rect: Rect,
        barcode: Barcode,
        reWidthScale: Float,
        reHeightScale: Float
    ) {
        val iv = AppCompatImageView(context)
        iv.setImageResource(R.mipmap.easy_ic_multi_code_pick)
        addView(iv)
        val rectTop = rect.top * reHeightScale
        val rectBottom = rect.bottom * reHeightScale
        val rectLeft = rect.left * reWidthScale
        val rectRight = rect.right * reWidthScale

        // centre the 40dp marker inside the scaled code rect
        val markTop = rectTop + (rectBottom - rectTop - SizeUtils.dp2px(40f)) / 2f
        // Example: with a scale of 1, a box from 100 to 300 and a 40dp marker of 120px, the left
        // margin is 100 + (200 - 120) / 2 = 140.
        val markLeft = rectLeft + (rectRight - rectLeft - SizeUtils.dp2px(40f)) / 2f
        val lp = iv.layoutParams as LayoutParams
        lp.width = SizeUtils.dp2px(40f)
        lp.height = lp.width
        lp.topMargin = markTop.toInt()
        lp.leftMargin = markLeft.toInt()
        iv.layoutParams = lp
        iv.setOnClickListener {
            // Disabling the marker stops repeated taps from starting several crop-and-save jobs,
            // and nothing here enables it again.
            it.isEnabled = false
            val bm = imageBitmap
            if (bm != null) {
                // This scope is not tied to the view or a lifecycle, so the save keeps running
                // after the view is detached.
                CoroutineScope(Dispatchers.Default).launch(context = Dispatchers.Default) {
                    val uri = ScanHelper.saveCroppedBitmap(bm, barcode.boundingBox)
                    withContext(Dispatchers.Main) {
                        callback?.invoke(barcode, uri)
                    }
                }
            } else {
                callback?.invoke(barcode, "")
            }
        }
        val ta = AnimationUtils.loadAnimation(context, R.anim.marker_scale_anim)
        ta.duration = 600L
        iv.startAnimation(ta)
    }

    private fun realLocate(
        imageWidth: Int,
        imageHeight: Int,
        codes: List<Barcode>
    ) {
        // Maps image pixels to view pixels. A 1080-wide image in a 540-wide view gives 0.5, so a
        // box left edge of 200 lands at 100.
        val reWidthScale = width.toFloat() / imageWidth
        val reHeightScale = height.toFloat() / imageHeight
        codes.forEach {
            val barcodeRect = it.boundingBox
            if (barcodeRect != null) {
                addMarker(barcodeRect, it, reWidthScale, reHeightScale)
            }
        }
    }

    fun addLocate(
        rotation: Int,
        image: Image?,
        imageWidth: Int,
        imageHeight: Int,
        barcodes: List<Barcode>,
        owner: LifecycleOwner
    ) {
        // Before layout the view size is zero, which would give zero scale factors, so nothing is
        // placed.
        if (width <= 0 || height <= 0) {
            return
        }

        if (image != null) {
            owner.lifecycleScope.launch(Dispatchers.Default) {
                // The target bitmap is imageHeight wide and imageWidth tall, which swaps the two
                // arguments.
                var rotationResult = Bitmap.createBitmap(
                    imageHeight,
                    imageWidth,
                    Bitmap.Config.ARGB_8888
                )
                BitmapUtils(context).imageToBitmap(image, rotationResult)
                // Only a positive rotation makes a rotated copy through the matrix. Zero or a
                // negative value keeps the converted bitmap as it is.
                if (rotation > 0) {
                    val matrix = Matrix()
                    matrix.setRotate(rotation.toFloat())
                    rotationResult = Bitmap.createBitmap(
                        rotationResult,
                        0,
                        0,
                        rotationResult.width,
                        rotationResult.height,
                        matrix,
                        true
                    )
                }
                imageBitmap = rotationResult
                // Views may only be changed on the main thread, so the background and markers are
                // added there.
                withContext(context = Dispatchers.Main) {
                    addBgImage(rotationResult)
                    realLocate(
                        imageWidth,
                        imageHeight,
                        barcodes
                    )
                }
            }
        } else {
            // With no image there is no background, and markers are added at once on the calling
            // thread.
            realLocate(
                imageWidth,
                imageHeight,
                barcodes
            )
        }
    }

    /**
     * Removes the background and all markers. Clearing the callback means a crop still running
     * gets no listener to deliver to.
     */
    fun reset() {
        this.removeAllViews()
        callback = null
    }

    fun setPickListener(listener: (Barcode, String) -> Unit) {
        this.callback = listener
    }
}
