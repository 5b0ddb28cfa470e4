package com.easy.scan.wallet.purchase

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.easy.scan.wallet.camera_analyze.ImageAnalyzer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.scanner.CameraFrames
import com.easy.scan.wallet.ui.activity.HotAppActivity
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Test helpers for the screen-level purchase, VIP and ad jobs. */
object Screen {
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun idleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** The view binding a screen (activity, fragment, dialog) holds in its `binding` field. */
    @Suppress("UNCHECKED_CAST")
    fun <T> binding(owner: Any): T {
        var c: Class<*>? = owner.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == "binding" }?.let { it.isAccessible = true; return it.get(owner) as T }
            c = c.superclass
        }
        error("no binding in ${owner.javaClass}")
    }

    /**
     * The next screen started (Robolectric keeps one list for the whole app), past blankj's own
     * UtilsTransActivity (its permission helper) and the hot-start screen: the app's first
     * foreground opens it when the first screen is not the splash (ScanApplication.initHotStartAd).
     */
    fun started(activity: Activity): android.content.Intent? {
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return null
            if (next.component?.className !in skipped) return next
        }
    }

    private val skipped = setOf("com.blankj.utilcode.util.UtilsTransActivity", HotAppActivity::class.java.name)

    /** The list row at [position] as the screen's own adapter creates and binds it. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** The main screen (no camera here: it asks for the permission through blankj). */
    fun main() = Robolectric.buildActivity(com.easy.scan.wallet.ui.activity.MainActivity::class.java)

    /** A screen that starts another: what it opens is read from its next started activity. */
    fun opener(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Lays the screen out at 720x1280, as a device's first frame does (lists then bind their rows). */
    fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }

    /** The text of the latest toast, plain (Toast.makeText) or with the app's own view. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A code made current as the app's input dialog does: decoded from a picture, then fromInputBarcode. */
    fun currentCode(value: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) {
        var code: mivoza.Barcode? = null
        runBlocking { ImageAnalyzer.detectImageQR(CameraFrames.picture(value to format)) { code = it } }
        idleUntil { code != null }
        runBlocking { ScanBarcodeManager.fromInputBarcode(code!!) }
    }
}
