/*
 * Shows the device's images as tabbed albums and turns a chosen image or demo into a scan result.
 * loadAlbums reads MediaStore through getAlbums off the main thread, then puts an "all" tab and an
 * app-file tab in front of the per-bucket albums, and a TabLayout and ViewPager2 keep each other
 * in sync. A picked photo arrives through EventIntentLiveData, and selPhoto either returns it to
 * the caller or runs barcode detection, falling back to the view model upload when no code is
 * found. resultFlow emissions dismiss the shared loadingDialog, save the result and open
 * ObjectDetectActivity, while the entrance extra chooses which demo row is shown.
 */
package com.easy.scan.wallet.ui.activity

import outroot.AdLauncher
import pelsator.AppsFlyerAnalytics
import pelsator.EventAnalytics
import pelsator.ScanPhotoAnalytics
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ad.AdShowManager
import com.easy.scan.wallet.bean.Album
import com.easy.scan.wallet.bean.GalleryDemoInfo
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.event.EventIntentLiveData
import com.easy.scan.wallet.helper.DemoData
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.adapter.AlbumPagerAdapter
import com.easy.scan.wallet.ui.dialog.LoadingDialog
import com.easy.scan.wallet.ui.fragment.main.HomeScannerViewModel
import com.easy.scan.wallet.util.setPressScaleEffect
import com.easy.scan.wallet.util.QrBitmapGenerator
import com.easy.scan.wallet.widget.RemindToast
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import quina.ActivityAlbumBinding
import com.easy.scan.wallet.util.isFastClick
import com.easy.scan.wallet.util.showSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumActivity : BaseActivity<ActivityAlbumBinding>() {

    /**
     * Set only by uploadImage and dismissed by the resultFlow collector in initEvent, so it stays
     * null for any detection that finishes without an upload.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun inflateBinding(): ActivityAlbumBinding {
        return ActivityAlbumBinding.inflate(layoutInflater)
    }

    /**
     * Main-looper handler that selPhoto uses to queue the dismiss, navigation and finish steps
     * after the scan result has been saved.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read lazily from the launch intent, and a missing extra becomes an empty string.
     * "pick_photo" makes selPhoto return the path to the caller, and it makes the "continue_play"
     * event do nothing.
     */
    private val action by lazy { intent.getStringExtra("action") ?: "" }
    /**
     * Also lazy and empty when missing. It selects the demo list and the layout branch in
     * initView.
     */
    private val entrance by lazy { intent.getStringExtra("entrance") ?: "" }

    // 使用 MVVM 的 ViewModel（保持对该 Activity 的 Lifecycle 感知）
    private val viewModel: HomeScannerViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.clAlbumTopBar)
        AdLauncher.preload(applicationContext, "ad_scenes_scan_enter_result")
        // Back
        binding.ivClose.setOnClickListener {
            onExitClick(this@AlbumActivity, it)
        }

        binding.ivDemo4.setPressScaleEffect()
        binding.ivDemo4.setOnClickListener {
            onCountClick(this@AlbumActivity, it)
        }
        binding.ivDemo5.setPressScaleEffect()
        binding.ivDemo5.setOnClickListener {
            onCoinClick(this@AlbumActivity, it)
        }

        // System back shows the same close-album ad and finishes, like ivClose, but it skips the
        // "60_exit_album" log that onExitClick writes.
        onBackPressedDispatcher.addCallback {
            AdShowManager.showAd(this@AlbumActivity, "ad_scenes_close_album_page")
            finish()
        }

        // The adapter is set only after getAlbums resumes on Main, which cannot happen before
        // initView returns, so the tab listener and page callback below are in place by then.
        loadAlbums()
        // Selecting a tab jumps the pager without smooth scrolling and swaps in the highlight
        // drawable. onTabUnselected clears it, so only the selected tab stays highlighted.
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        binding.vpAlbum.setCurrentItem(it.position, false)
                    }
                    tab?.view?.background = ContextCompat.getDrawable(
                        this@AlbumActivity,
                        R.drawable.selected_shape_album_tab
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.view?.background = null
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )

        // If the tab layout has no tab yet at this point, getTabAt returns null and this block is
        // skipped. The highlight then comes from onTabSelected once the mediator adds and selects
        // tabs.
        binding.tabLayout.getTabAt(0)?.run {
            this.view.background = ContextCompat.getDrawable(
                this@AlbumActivity,
                R.drawable.selected_shape_album_tab
            )
            this.select()
        }

        // Swiping selects the matching tab, which calls setCurrentItem again for the page already
        // shown, so the two callbacks do not keep bouncing.
        binding.vpAlbum.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.getTabAt(position)?.select()
            }
        })

        // Decide layout variant by entrance param
        val demos = DemoData.galleryDemos(entrance)
        // Every branch calls initEvent, so the event and result listeners are registered once for
        // any entrance. An unknown or empty entrance hides bottomLayout and shows no demos.
        when (entrance) {
            "scan" -> {
                // 扫描入口：显示条码示例
                binding.clDemo1.visibility = View.VISIBLE
                // getOrNull lets a list with fewer than three demos leave the remaining views
                // untouched, because setupDemoImage returns early on null.
                setupDemoImage(binding.ivDemo1, demos.getOrNull(0))
                setupDemoImage(binding.ivDemo2, demos.getOrNull(1))
                setupDemoImage(binding.ivDemo3, demos.getOrNull(2))
                initEvent()
            }

            "count" -> {
                // 计数入口：显示计数示例，并预加载计数网图
                binding.clDemo2.visibility = View.VISIBLE
                Glide.with(applicationContext).load(DemoData.countImageUrl1).preload()
                Glide.with(applicationContext).load(DemoData.countImageUrl2).preload()
                initEvent()
            }

            "item" -> {
                // 物体识别入口：显示物体示例
                binding.clDemo1.visibility = View.VISIBLE
                setupDemoImage(binding.ivDemo1, demos.getOrNull(0))
                setupDemoImage(binding.ivDemo2, demos.getOrNull(1))
                setupDemoImage(binding.ivDemo3, demos.getOrNull(2))
                initEvent()
            }

            else -> {
                // 默认：仅显示相册
                binding.bottomLayout.visibility = View.GONE
                initEvent()
            }
        }
    }

    /**
     * When the demo value starts with "http", Glide fetches it now so that the page opened by
     * onDemoClick does not start with a cold download.
     */
    private fun setupDemoImage(view: AppCompatImageView, demo: GalleryDemoInfo?) {
        demo ?: return
        view.setImageResource(demo.resId)
        view.setPressScaleEffect()
        view.setOnClickListener { v ->
            onDemoClick(demo, this, v)
        }
        if (demo.value.startsWith("http")) {
            Glide.with(applicationContext).load(demo.value).preload()
        }
    }

    /**
     * The job returned by uploadUrl is tied to the dialog, so any dismissal, including the
     * collector's, cancels it. If uploadUrl throws, the error is swallowed and loadingDialog keeps
     * its previous value.
     */
    private fun uploadImage(path: String, dialog: LoadingDialog) {
        try {
            // 使用 ViewModel 发起分析，结果回到 ViewModel 的 flow，再由 Activity 处理写入和跳转
            val job = viewModel.uploadUrl(path)
            dialog.setOnDismissListener {
                // Dialog 关闭时取消任务，忽略取消时的异常
                try {
                    job.cancel()
                } catch (_: Throwable) {
                }
            }
            // Stored after the listener is attached, so the collector always dismisses a dialog
            // that also cancels its job.
            loadingDialog = dialog
        } catch (_: Throwable) {
        }
    }

    private fun initEvent() {
        // observe(this) ties delivery to this activity's lifecycle. "continue_play" opens
        // AlbumResultActivity and "event_back_top" feeds selPhoto, and an event without a path or
        // with an empty path is ignored.
        EventIntentLiveData.INSTANCE.getLiveEvent().observe(this) { event ->
            when (event.eventName) {
                "continue_play" -> {
                    if (action == "pick_photo") {
                        return@observe
                    }
                    val path = event.data?.getStringExtra("path") ?: ""
                    if (path.isNotEmpty()) {
                        AlbumResultActivity.start(this, path)
                    }
                }

                "event_back_top" -> {

                    val path = event.data?.getStringExtra("path") ?: ""
                    if (path.isNotEmpty()) {
                        selPhoto(path)
                    }
                }
            }
        }

        // Listen for MVVM results and apply side-effects (save history, navigate)
        lifecycleScope.launch {
            // Each emission pairs the origin path with a result string. An empty result shows the
            // not-found toast instead of saving anything.
            viewModel.resultFlow.collect { (origin, result) ->
                withContext(Dispatchers.Main) {
                    // This dismissal also fires uploadImage's listener, which cancels the job that
                    // has just delivered this result.
                    loadingDialog?.dismissAllowingStateLoss()
                    if (result.isNotEmpty()) {
                        // The insert runs on Default, and the result page opens on Main only after
                        // it returns, with the result string passed as the path.
                        lifecycleScope.launch(Dispatchers.Default) {
                            ScanBarcodeManager.insertObjectDetectInfo(origin, result)
                            // 回到主线程跳转到结果页面
                            val path = result
                            withContext(Dispatchers.Main) {
                                ObjectDetectActivity.start(
                                    this@AlbumActivity,
                                    path, "gallery"
                                )
                            }
                        }
                    } else {
                        RemindToast.show2(
                            getString(R.string.no_qr_code_found),
                            success = false
                        )
                    }
                }
            }
        }
    }


    /**
     * In pick mode the path goes back under result code 1001 and the activity finishes before any
     * analytics or dialog. Otherwise a dialog covers detection, and a missing barcode hands the
     * same dialog to uploadImage, whose result comes back through resultFlow.
     */
    private fun selPhoto(path: String) {
        if (action == "pick_photo") {
            val intent = Intent()
            intent.putExtra("photo", path)
            setResult(1001, intent)
            finish()
            return
        }
        AppsFlyerAnalytics.logUserAction("scan_photo", ScanApplication.application)
        ScanPhotoAnalytics.logScanPhoto("30_sel_photo")
        val dialog = LoadingDialog.newInstance()
        // A non-cancelable dialog closes only from the success branch below or from the resultFlow
        // collector after an upload.
        dialog.isCancelable = false
        dialog.showSafely(supportFragmentManager)
        lifecycleScope.launch {
            ImageAnalyzer.detectImageQRAndShot(path) { barcode, qrResultFile ->
                if (barcode == null) {
                    ScanPhotoAnalytics.logScanPhoto("34_scan_fail")
                    ScanPhotoAnalytics.logScanPhoto("40_identify_photo")
                    uploadImage(path, dialog)
                    return@detectImageQRAndShot
                }
                // 256: QR code format
                if (barcode.format == 256) {
                    EventAnalytics.logEvent("scan_photo_success", "qr")
                } else {
                    EventAnalytics.logEvent("scan_photo_success", "barcode")
                }
                ScanPhotoAnalytics.logScanPhoto("33_scan_success")
                lifecycleScope.launch {
                    // 1. 保存二维码/条形码的扫描结果到本地
                    ScanBarcodeManager.albumScanSuccess(barcode, qrResultFile)
                    // Queued only after albumScanSuccess returns, so ScanQRCodeActivity opens
                    // after the result has been stored.
                    handler.post {
                        dialog.dismissAllowingStateLoss()
                        ScanQRCodeActivity.start(this@AlbumActivity)
                        finish()
                    }
                }
            }
        }
    }


    private fun onDemoClick(demo: GalleryDemoInfo, activity: AlbumActivity, v: View) {
        // isFastClick drops repeated taps. "scan" demos render their value as a barcode and decode
        // it, and "item" demos open ObjectDetectActivity directly. Any other type does nothing.
        if (v.isFastClick()) return
        when (demo.type) {
            "scan" -> {
                ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "scan")
                activity.detectBarcodeByCode(demo.value)
            }

            "item" -> {
                ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "item")
                ObjectDetectActivity.start(activity, demo.value, "gallery_demo")
                activity.finish()
            }
        }
    }


    // === Action handlers ===
    private fun onExitClick(activity: AlbumActivity, v: View) {
        // Logs the exit, shows the close-album ad scene and finishes, the same as back but with
        // the log.
        ScanPhotoAnalytics.logScanPhoto("60_exit_album")
        AdShowManager.showAd(activity, "ad_scenes_close_album_page")
        activity.finish()
    }

    private fun onCountClick(activity: AlbumActivity, v: View) {
        // Starts counting on the first count demo image with the "wood" label, then closes the
        // album. The image was preloaded in initView for the "count" entrance.
        ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "count")
        val object_count = DemoData
        ObjectCountActivity.launchFromFile(
            activity,
            object_count.countImageUrl1,
            object_count.countImageUrl1,
            "wood",
            "gallery_demo"
        )
        activity.finish()
    }

    private fun onCoinClick(activity: AlbumActivity, v: View) {
        // Does the same as onCountClick with the second count image and the "coin" label, logged
        // under the same "count" value.
        ScanPhotoAnalytics.logScanPhoto("31_cli_demo", "count")
        val object_count = DemoData
        ObjectCountActivity.launchFromFile(
            activity,
            object_count.countImageUrl2,
            object_count.countImageUrl2,
            "coin",
            "gallery_demo"
        )
        activity.finish()
    }

    private fun loadAlbums() {
        // The All tab collects every image in query order, newest modification first. The app tab
        // keeps files whose names start with "EasyScan_" or "BarcodeCatcher_". For example,
        // /DCIM/BarcodeCatcher_1.jpg appears in All, in Barcode Catcher and in its DCIM bucket
        // tab.
        lifecycleScope.launch {
            val albumGroups = getAlbums()
            withContext(Dispatchers.Main) {
                val defaultAlbum = Album(getString(R.string.all_tab), mutableListOf())
                val appAlbum = Album("Barcode Catcher", mutableListOf())
                // Populate grouped albums from pre-fetched albumGroups

                try{
                    albumGroups.forEach { a ->
                        a.images.forEach { path ->
                            defaultAlbum.images.add(path)
                            if (path.isNotEmpty() && path.substringAfterLast("/").startsWith("EasyScan_") ||
                                path.substringAfterLast("/").startsWith("BarcodeCatcher_")
                            ) {
                                appAlbum.images.add(path)
                            }
                        }
                    }
                }catch (_:Throwable){
                }

                // Tab order is All, Barcode Catcher, then the buckets. The mediator labels tabs
                // from this same list, so tab and page positions stay aligned.
                val tabs = buildList<Album> {
                    add(defaultAlbum)
                    add(appAlbum)
                    addAll(albumGroups)
                }
                binding.vpAlbum.adapter = AlbumPagerAdapter(this@AlbumActivity, tabs)

                TabLayoutMediator(binding.tabLayout, binding.vpAlbum) { tab, position ->
                    tab.text = tabs[position].name
                }.attach()
            }
        }
    }


    private fun detectBarcodeByCode(code: String) {
        // Runs the same decode-and-save path as a real photo on an EAN-13 bitmap drawn from the
        // demo code. A failed decode shows the fail toast. Unlike the item and count demos, the
        // album stays open under ScanQRCodeActivity.
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Default) {

            val bitmap =
                QrBitmapGenerator.generateQrWithCaption(
                    BaseApplication.application,
                    code,
                    BarcodeFormat.EAN_13,
                    150,
                    40,
                    false
                )

            ImageAnalyzer.detectImageQR(bitmap) { barcode ->
                if (barcode == null) {
                    RemindToast.show2(getString(R.string.fail))
                    return@detectImageQR
                }
                // 1. 保存二维码/条形码的扫描结果到本地
                lifecycleScope.launch {
                    ScanBarcodeManager.albumDemoSuccess(barcode)
                    ScanQRCodeActivity.start(this@AlbumActivity)
                }
            }
        }
    }


    /**
     * Queries external image rows sorted by DATE_MODIFIED descending and groups paths by bucket
     * name. A null cursor gives an empty list, and any exception returns the albums gathered so
     * far.
     */
    private suspend fun getAlbums(): List<Album> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        val albums = mutableListOf<Album>()
        try {
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA
            )
            val query = contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}= ?",
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )

            query?.use { cursor ->
                while (cursor.moveToNext()) {
                    val albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                    val imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))

                    // The linear search keeps buckets in first-seen order, so the bucket holding
                    // the most recently modified image comes first. The cost grows with rows times
                    // buckets.
                    val album = albums.find { it.name == albumName } ?: Album(albumName).also { albums.add(it) }
                    album.images.add(imagePath)
                }
            }
        } catch (e: Throwable) {
            // ignore
        }
        albums
    }
}
