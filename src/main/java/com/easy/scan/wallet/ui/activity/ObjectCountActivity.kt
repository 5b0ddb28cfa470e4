/*
 * Shows an object-count result for one image. After the scroll view's first layout, the cover
 * image is loaded and fitted to the screen width. Then either a stored history count is shown, or
 * detection is requested through the view model, uploading the local file first when there is no
 * remote url. Upload results feed back into detection, and detection results go to the mark
 * overlay, the count label and a delayed capture that is cached and recorded. Share and export use
 * the stored result file when it exists and otherwise capture captureView; both add a count
 * watermark, except that history sharing sends the file unchanged.
 */
package com.easy.scan.wallet.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.ad.AdBannerHelper
import outroot.AdLauncher
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.util.BitmapSaver
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.viewmodel.ObjectCountViewModel
import com.easy.scan.wallet.widget.RemindToast
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.BaseApplication

import pelsator.CountPageAnalytics
import pelsator.ScanPhotoAnalytics
import adjective.AdUnitIds
import com.easy.scan.wallet.util.isFastClick
import quina.ActivityObjectCountBinding

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObjectCountActivity : BaseActivity<ActivityObjectCountBinding>() {

    companion object {

        /**
         * Puts no result_file extra, so showResult takes the detection path: it detects on
         * imageUrl directly when it is non-empty, otherwise it uploads localFile first.
         */
        fun launchFromFile(
            context: Context,
            imageUrl: String,
            localFile: String,
            mode: String,
            entrance: String,
        ) {
            val intent = Intent(context, ObjectCountActivity::class.java)
            intent.putExtra("image_url", imageUrl)
            intent.putExtra("local_file", localFile)
            intent.putExtra("mode", mode)
            intent.putExtra("entrance", entrance)
            context.startActivity(intent)
        }

        /**
         * Sets result_file and size, so showResult shows the stored count without any request, and
         * share and export use the saved file. No mode extra is put, so mode falls back to "coin"
         * for these launches.
         */
        fun launchFromHistory(context: Context, imageUrl: String, resultFile: String, size: String) {
            val intent = Intent(context, ObjectCountActivity::class.java)
            intent.putExtra("image_url", imageUrl)
            intent.putExtra("result_file", resultFile)
            intent.putExtra("size", size)
            intent.putExtra("entrance", "history")
            context.startActivity(intent)
        }
    }

    private val imageUrl: String by lazy { intent.getStringExtra("image_url") ?: "" }
    private val localFile: String by lazy { intent.getStringExtra("local_file") ?: "" }
    /**
     * The fallback applies to history launches, which pass no mode, so they log analytics and test
     * isCoinOrWood as "coin".
     */
    private val mode: String by lazy { intent.getStringExtra("mode") ?: "coin" }
    private val resultFile: String by lazy { intent.getStringExtra("result_file") ?: "" }
    private val size: String by lazy { intent.getStringExtra("size") ?: "" }
    private val entrance: String by lazy { intent.getStringExtra("entrance") ?: "" }

    /**
     * Remote url that detection runs on: seeded from imageUrl in showResult and replaced by a
     * successful upload. While it is empty, a retry uploads localFile again instead of
     * re-requesting detection.
     */
    private var cachedUrl: String = ""

    private val viewModel: ObjectCountViewModel by viewModels()

    /**
     * Bitmap-to-screen ratio, written by setupImage before it calls showResult. It stays 1 when no
     * cover could be loaded, so the overlay is then drawn unscaled.
     */
    private var scale = 1f

    override fun inflateBinding(): ActivityObjectCountBinding {
        return ActivityObjectCountBinding.inflate(layoutInflater)
    }

    /**
     * initView registers the layout listener that later starts loading, and initEvent starts
     * collecting the view model flows. The back callback does the same as the close button: it
     * logs, shows the exit ad and finishes.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.closeButton)
        initView()
        initEvent()
        AdLauncher.preload(this, "ad_scenes_count_enter_result")
        CountPageAnalytics.logCountPage("40_into_result_page", mode, entrance)
        // Launches from the gallery demo also log a scan-photo event on top of the count-page
        // event.
        if (entrance == "gallery_demo") ScanPhotoAnalytics.logScanPhoto("50_into_result_page")
        loadBannerAd()
        onBackPressedDispatcher.addCallback {
            CountPageAnalytics.logCountPage("70_exit_result_page", mode)
            showExitAd()
            finish()
        }
    }

    private fun loadBannerAd() {
        val adView = AdView(this)
        val adSize = AdBannerHelper.inlineAdaptiveSize(AdBannerHelper.availableWidthDp(applicationContext, 0), 100)
        AdBannerHelper.loadBanner(
            adView,
            binding.bannerAdContainer,
            adSize,
            AdUnitIds.bannerAdUnit,
            "br_banner_scan",
            "ad_scenes_count_result_banner",
            AdUnitIds.rewardedInterstitialAdUnit,
            "banner_fo",
        )
    }

    private fun showExitAd() {
        AdShowManager.showAd(this, "ad_scenes_exit_count_result_page")
    }

    private fun initView() {
        binding.closeButton.setOnClickListener(::onBackClick)
        // Waits for a layout pass so scrollView.height is known when setupImage centres the image.
        // The listener removes itself so cover loading starts only once.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The saved result image is preferred over the source file, so history entries
                // show the already annotated picture.
                val path = resultFile.ifEmpty { localFile }
                initCover(path)
            }
        })
        binding.retryButton.setPressScaleEffect()
        binding.retryButton.setOnClickListener(::onRetryClick)
        binding.shareButton.setOnClickListener(::onShareClick)
        binding.exportButton.setOnClickListener(::onExportClick)
    }

    private fun showResult() {
        cachedUrl = imageUrl
        // A history entry: the panel, count and size string are shown directly and the loading
        // view is hidden without animation.
        if (resultFile.isNotEmpty()) {
            binding.resultGroup.visibility = View.VISIBLE
            binding.loadingView.visibility = View.INVISIBLE
            binding.llCount.visibility = View.VISIBLE
            binding.tvTotalCount.text = size
        } else {
            showLoading()
            binding.scanAnimView.start()
            // An upload answers through uploadResult in initEvent, which then requests detection
            // with the returned url.
            if (cachedUrl.isNotEmpty()) {
                viewModel.requestObjectDetect(cachedUrl, mode)
            } else {
                viewModel.uploadUrl(localFile)
            }
        }
    }

    // Fits the image to the screen width and centers it vertically
    private fun setupImage(bitmap: Bitmap?) = bitmap?.let {
        // Integer math keeps the aspect ratio at width ScreenUtils.getScreenWidth(). If that returns 1080,
        // a 4000x3000 bitmap gets height 810 and scale 0.27.
        val imgHeight = ScreenUtils.getScreenWidth() * it.height / it.width
        // Maps bitmap pixels to displayed pixels; markView.setData draws the results with it.
        scale = ScreenUtils.getScreenWidth().toFloat() / it.width
        val params = binding.cover.layoutParams as ConstraintLayout.LayoutParams
        params.width = ScreenUtils.getScreenWidth()
        params.height = imgHeight
        // A taller image is scrolled down by half the overflow after layout; a shorter one is centred by
        // a top margin instead, e.g. a 1500 px scroll view and 810 px image give a margin of 345.
        if (imgHeight > binding.scrollView.height) {
            binding.scrollView.doOnNextLayout { binding.scrollView.scrollBy(0, (imgHeight - binding.scrollView.height) / 2) }
        } else {
            val params1 = binding.captureView.layoutParams as FrameLayout.LayoutParams
            params1.topMargin = (binding.scrollView.height - imgHeight) / 2
            binding.captureView.layoutParams = params1
        }
        binding.cover.layoutParams = params
        binding.cover.setImageBitmap(it)
        // Loading starts once the cover is set; initCover starts it without a cover when the
        // image cannot be loaded.
        showResult()
    }

    /**
     * An empty path does nothing. Remote paths block on Glide's get() on the IO thread. Any
     * failure, including an undecodable file, skips the cover and starts showResult directly.
     */
    private fun initCover(filePath: String) {
        if (filePath.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val bitmap = if (filePath.startsWith("http")) {
                    // submit().get() blocks this IO coroutine until Glide has downloaded and
                    // decoded the bitmap; any Glide error is thrown here and ends in onFailure.
                    val cacheFile = Glide.with(applicationContext).asBitmap().load(filePath).submit()
                    cacheFile.get()
                } else {
                    BitmapFactory.decodeFile(filePath)
                }
                withContext(Dispatchers.Main) { setupImage(requireNotNull(bitmap)) }
            }.onFailure {
                withContext(Dispatchers.Main) { showResult() }
            }
        }
    }

    private fun initEvent() {
        lifecycleScope.launch {
            // Loading is hidden for every emission; a null result means detection failed and only
            // the retry panel is shown.
            viewModel.objects.collect { key ->
                hideLoading()
                key ?: return@collect showDialog()
                binding.resultGroup.visibility = View.VISIBLE
                binding.llCount.visibility = View.VISIBLE
                binding.tvTotalCount.text = key.size.toString()
                // Result positions are scaled by the cover's fit ratio; the third flag is true
                // only for the coin and wood modes.
                binding.markView.setData(key, scale, isCoinOrWood())
                lifecycleScope.launch {
                    // Gives the result overlay time to draw before it is captured
                    delay(200)
                    runCatching {
                        // The drawing cache holds the cover plus overlay. Its copy is saved to the
                        // cache directory and recorded with the source file and count. A null
                        // capture records an empty path, and runCatching keeps any failure here
                        // from reaching the collector.
                        binding.captureView.buildDrawingCache()
                        val bitmap = binding.captureView.drawingCache?.copy(Bitmap.Config.ARGB_8888, false)
                        withContext(Dispatchers.IO) {
                            val file = bitmap?.let { BitmapSaver.saveBitmapToCache(BaseApplication.application, it) }.orEmpty()
                            ScanBarcodeManager.insertObjectCountInfo(localFile, file, key.size.toString())
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // An empty second value means the upload failed and opens the retry panel. A non-empty
            // url is kept in cachedUrl so later retries skip the upload.
            viewModel.uploadResult.collect { url ->
                if (url.second.isNotEmpty()) {
                    cachedUrl = url.second
                    viewModel.requestObjectDetect(cachedUrl, mode)
                } else {
                    showDialog()
                }
            }
        }
    }

    private fun onRetryClick(rootView: View) {
        // Repeated taps are ignored. Otherwise the retry repeats whichever step is missing:
        // detection when a url is cached, or the upload when none is.
        if (rootView.isFastClick()) return
        hideDialog()
        showLoading()
        if (cachedUrl.isNotEmpty()) {
            viewModel.requestObjectDetect(cachedUrl, mode)
        } else {
            viewModel.uploadUrl(localFile)
        }
    }

    private fun onBackClick(rootView: View) {
        CountPageAnalytics.logCountPage("70_exit_result_page", mode)
        showExitAd()
        finish()
    }

    private fun onExportClick(rootView: View) {
        if (rootView.isFastClick()) return
        CountPageAnalytics.logCountPage("60_cli_export", mode)
        // History export decodes the saved result and watermarks it with the count text. A decode
        // failure shows a failure toast; a failed gallery save shows nothing.
        if (resultFile.isNotEmpty() && File(resultFile).exists()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeFile(resultFile)
                if (bitmap == null) {
                    withContext(Dispatchers.Main) { RemindToast.show2(getString(R.string.fail)) }
                } else {
                    if (BitmapSaver.saveBitmapToGallery(
                            ScanApplication.application,
                            drawWatermark(bitmap, binding.tvTotalCount.text.toString())
                        )
                    ) {
                        withContext(Dispatchers.Main) { RemindToast.show2(getString(R.string.save_to_gallery)) }
                    }
                }
            }
        } else {
            // Without a saved result file, the current screen content of captureView is captured
            // and exported.
            binding.captureView.buildDrawingCache(true)
            exportImg(binding.captureView.drawingCache)
        }
    }

    private fun onShareClick(rootView: View) {
        if (rootView.isFastClick()) return
        CountPageAnalytics.logCountPage("50_cli_share", mode)
        if (resultFile.isNotEmpty() && File(resultFile).exists()) {
            // The saved history file is shared as is, without a watermark.
            shareFile(File(resultFile))
        } else {
            binding.captureView.buildDrawingCache(true)
            shareImg(binding.captureView.drawingCache)
        }
    }

    private fun shareImg(bitmap: Bitmap?) {
        // A missing capture shows a short failure toast and shares nothing.
        if (bitmap == null) return RemindToast.show2(getString(R.string.fail), longDuration = false)
        lifecycleScope.launch(Dispatchers.IO) {
            val canvas = drawWatermark(bitmap, binding.tvTotalCount.text.toString())
            val file = BitmapSaver.saveBitmapToCache(ScanApplication.application, canvas)
            withContext(Dispatchers.Main) {
                shareFile(File(file))
            }
        }
    }

    private fun exportImg(bitmap: Bitmap?) {
        // A null capture stops the export with a short failure toast.
        if (bitmap == null) return RemindToast.show2(getString(R.string.fail), longDuration = false)
        lifecycleScope.launch(Dispatchers.IO) {
            val canvas = drawWatermark(bitmap, binding.tvTotalCount.text.toString())
            val result = BitmapSaver.saveBitmapToGallery(ScanApplication.application, canvas)
            if (result) RemindToast.show2(getString(R.string.save_to_gallery))
        }
    }

    /**
     * The authority must match the one declared for the FileProvider. Any exception shows a
     * failure toast.
     */
    private fun shareFile(file: File) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // NEW_TASK allows starting from any context; the URI grants let the receiving app open
            // the FileProvider uri.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            val authority = packageName + ".fileProvider"
            val uri = FileProvider.getUriForFile(applicationContext, authority, file)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // A wildcard MIME type leaves the chooser open to any app that accepts a stream.
            intent.type = "*/*"
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        } catch (e: java.lang.Exception) {
            RemindToast.show2(getString(R.string.fail), longDuration = false)
        }
    }

    private fun isCoinOrWood(): Boolean {
        return mode == "coin" ||
            mode == "wood"
    }

    /**
     * Copies the image into a mutable ARGB_8888 bitmap, because Canvas needs one, and draws a
     * filled rounded label in the bottom-right corner with the text centred in white. For text
     * measuring 26 px on a 1080x810 image, width is 76 and height 60. The label then spans left
     * 1004, top 750, right 1078 and bottom 808, and the text is centred at x 1042 with its
     * baseline at y 793.
     */
    private fun drawWatermark(icon: Bitmap, text: String): Bitmap {
        val bitmap = icon.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap!!)
        val paint = Paint().apply {
            color = ContextCompat.getColor(this@ObjectCountActivity, R.color.color_FF009980)
            style = Paint.Style.FILL
            textSize = 30f
        }
        // The label is 50 px wider than the text, giving 25 px of padding on each side.
        val width = paint.measureText(text) + 50f
        // The fixed height of 60 px does not depend on the text or the image size.
        val height = 30f + 1.5f * 20f
        canvas.drawRoundRect(
            /* left = */ icon.width - width,
            /* top = */ icon.height - height,
            /* right = */ icon.width - 2f,
            /* bottom = */ icon.height - 2f,
            /* rx = */ 4 * resources.displayMetrics.density,
            /* ry = */ 4 * resources.displayMetrics.density,
            /* paint = */ paint
        )
        paint.apply {
            this.textAlign = Paint.Align.CENTER
            this.color = Color.WHITE
        }
        // The x value is the label's horizontal centre. The y value is the label's vertical middle
        // pushed down by half the 30 px text size, which puts the baseline roughly centring the
        // glyphs.
        canvas.drawText(text, icon.width - width + width / 2, icon.height - 2f - height / 2f + 30f / 2, paint)
        return bitmap
    }

    /**
     * Makes the retry panel visible first so the 400 ms enter animation has something to play on.
     */
    private fun showDialog() {
        binding.llRetryAgain.visibility = View.VISIBLE
        val shake = AnimationUtils.loadAnimation(applicationContext, R.anim.dialog_translate_enter)
        shake.duration = 400
        shake.interpolator = LinearInterpolator()//指定一个动画的插入器
        binding.llRetryAgain.startAnimation(shake)
    }

    private fun hideDialog() {
        // Returns when the panel is already gone, so retries without a visible panel start no
        // animation. Otherwise the panel stays visible until the 200 ms exit animation ends and
        // sets it to GONE.
        if (binding.llRetryAgain.visibility == View.GONE) return
        val shake = AnimationUtils.loadAnimation(applicationContext, R.anim.dialog_translate_out)
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.llRetryAgain.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        shake.duration = 200
        shake.interpolator = LinearInterpolator()//指定一个动画的插入器
        binding.llRetryAgain.startAnimation(shake)
    }

    /**
     * The scanning animation and the loading view are switched on together, and hideLoading
     * switches both off again.
     */
    private fun showLoading() {
        binding.scanAnimView.start()
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.scanAnimView.stop()
        binding.loadingView.visibility = View.GONE
    }
}
