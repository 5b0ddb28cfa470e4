/*
 * Shows a product picture inside an inflated layout that holds a cover image and a Lottie loading
 * animation. Pictures can come from a data URI, an http URL, a local file path or a drawable
 * resource. Data and http sources load through Glide into a bitmap target kept in pendingTarget,
 * so the next load can cancel it. When the bitmap arrives, the animation is hidden and the inner
 * box is resized so its longer side is 120dp and the aspect ratio is kept.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.easy.scan.qr.code.barcode.R
import java.io.File

class ProductImageView : FrameLayout {
    private var view: View? = null
    private var coverImage: AppCompatImageView? = null
    private var animView: LottieAnimationView? = null
    /**
     * Bitmap target of the latest data or http load, kept so the next load or setImage can clear
     * it through Glide before an older request delivers a bitmap over a newer image.
     */
    private var pendingTarget: CustomTarget<Bitmap>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    // 按图片宽高比把较长的一边限制在 120dp
    private fun calculateSize(width: Int, height: Int) {
        val maxSize = SizeUtils.dp2px(120F).toFloat()
        var realWidth = maxSize
        var realHeight = maxSize

        // Square images take the else branch and stay at maxSize on both sides; with maxSize
        // 360px, a 400x200 bitmap gives 360x180 and a 200x400 bitmap gives 180x360.
        if (width > height) {
            realHeight = maxSize * height / width
        } else {
            realWidth = maxSize * width / height
        }
        updateSize(realWidth.toInt(), realHeight.toInt())
    }

    private fun initView(context: Context) {
        // Inflating against this parent without attaching gives the root FrameLayout layout
        // params, which updateSize later casts and edits; addView then attaches it.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_product_image, this, false)
        this.animView = v.findViewById(R.id.loading_lottie)
        this.coverImage = v.findViewById(R.id.cover)
        addView(v)
        this.view = v
        updateSize(SizeUtils.dp2px(120F), SizeUtils.dp2px(120F))
    }

    private fun updateSize(width: Int, height: Int) {
        // Resizes the inflated child rather than this FrameLayout, and does nothing before
        // initView has stored it.
        val coverView = view ?: return
        coverView.updateLayoutParams<LayoutParams> {
            this.width = width
            this.height = height
        }
    }

    fun loadImage(from: String = "", uri: String) {
        val coverView = coverImage ?: return
        // Data URIs decode without showing the loading animation; both the view's own Glide
        // request and the previous target are cleared first, so neither can paint over this
        // result.
        if (uri.startsWith("data:")) {
            Glide.with(coverView).clear(coverView)
            pendingTarget?.let { Glide.with(coverView).clear(it) }
            pendingTarget = Glide.with(coverView).asBitmap().load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        this@ProductImageView.animView?.cancelAnimation()
                        this@ProductImageView.animView?.visibility = View.GONE
                        coverView.setImageBitmap(resource)
                        calculateSize(resource.width, resource.height)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        coverView.setImageDrawable(placeholder)
                    }
                })
        } else if (uri.startsWith("http")) {
            Glide.with(coverView).clear(coverView)
            pendingTarget?.let { Glide.with(coverView).clear(it) }
            animView?.visibility = View.VISIBLE
            animView?.playAnimation()
            pendingTarget = Glide.with(coverView).asBitmap().load(uri).placeholder(R.mipmap.scan_ic_product)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        this@ProductImageView.animView?.cancelAnimation()
                        this@ProductImageView.animView?.visibility = View.GONE
                        coverView.setImageBitmap(resource)
                        calculateSize(resource.width, resource.height)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        this@ProductImageView.animView?.cancelAnimation()
                        this@ProductImageView.animView?.visibility = View.GONE
                        coverView.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        this@ProductImageView.animView?.cancelAnimation()
                        this@ProductImageView.animView?.visibility = View.GONE
                        coverView.setImageResource(R.mipmap.scan_ic_product)
                    }
                })
        } else {
            // Anything else is loaded as a local file path straight into the ImageView, so the box
            // keeps its current size instead of following the bitmap's aspect ratio.
            pendingTarget?.let { Glide.with(coverView).clear(it) }
            Glide.with(coverView).load(File(uri)).placeholder(R.mipmap.scan_ic_product)
                .into(coverView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.animView?.cancelAnimation()
    }

    /**
     * Clearing both requests first stops a late bitmap from replacing this resource, and the box
     * goes back to the 120dp square that initView sets.
     */
    fun setImage(res: Int) {
        val coverView = coverImage ?: return
        Glide.with(coverView).clear(coverView)
        pendingTarget?.let { Glide.with(coverView).clear(it) }
        coverView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        coverView.setImageResource(res)
        updateSize(SizeUtils.dp2px(120F), SizeUtils.dp2px(120F))
    }
}
