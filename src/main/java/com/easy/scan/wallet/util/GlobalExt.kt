/*
 * Top-level helpers: compact date and time stamps, saving a bitmap as a PNG in the device gallery
 * with a toast reporting the outcome, mapping ingredient-analysis keys to string resources, and
 * drawing a random number. The save function picks a MediaStore path by Android version, and every
 * path ends in either a success or a failure toast.
 */
package com.easy.scan.wallet.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.core.app.ComponentActivity
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.widget.RemindToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Eight digits, four-digit year then month then day, in the default locale's calendar.
 */
@SuppressLint("SimpleDateFormat")
fun formatTodayDate(): String {
    return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
}

@SuppressLint("SimpleDateFormat")
fun formatTodayTime(): String {
    // Six digits, hour (00-23) then minute then second, so export names made on one day differ.
    return SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
}


/**
 * 保存图片到相册
 *
 * @param bitmap 要保存的图片
 * @return 保存成功返回图片uri，失败返回null
 */
suspend fun ComponentActivity.savePngPicToAlbum(bitmap: Bitmap?): Uri? {
    if (null == bitmap) {
        // Toasts are posted on Main because this suspend function may be resumed on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            RemindToast.show2(ScanApplication.application.getString(R.string.save_fail))
        }
        return null
    }
    // The millisecond timestamp gives each save its own file name.
    val displayName = "EasyScan_${System.currentTimeMillis()}.png"
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 把图片写入mediaStore，返回uri对象
            return withContext(Dispatchers.IO) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName) // 文件名称
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png") // 文件格式
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                // The pending flag keeps other apps from seeing the entry until the bytes are
                // written; the value 0 set below releases it.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val cr = contentResolver
                val uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val fos = uri?.let { cr.openOutputStream(it) }
                fos?.use { stream -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                fos?.close()
                // If insert returned null, this throws, and the catch below turns that into the
                // failure toast and a null result.
                cr.update(uri!!, values, null, null)
                withContext(Dispatchers.Main) {
                    RemindToast.show2(ScanApplication.application.getString(R.string.save_to_gallery))
                }
                uri
            }
        } else {
            // Older releases go through insertImage with empty title and description; a null
            // result is turned into an exception so it reaches the same catch.
            val result = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "", "")
                ?: throw IllegalStateException("insertImage returned null")
            withContext(Dispatchers.Main) {
                RemindToast.show2(ScanApplication.application.getString(R.string.save_to_gallery))
            }
            return Uri.parse(result)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            RemindToast.show2(ScanApplication.application.getString(R.string.save_fail), success = false)
        }
    }
    return null
}


@StringRes
fun getIngredientsAnalysisString(key: String): Int {
    // Keys must match exactly, case included; both unknown-palm-oil keys share one string, and any
    // other key yields R.string.unknown, so a resource id is always returned.
    return when (key) {
        "non-vegetarian" -> R.string.ingredients_analysis_Non_vegetarian
        "vegetarian" -> R.string.ingredients_analysis_Vegetarian
        "vegetarian-status-unknown" -> R.string.ingredients_analysis_Vegetarian_status_unknown
        "palm-oil-free" -> R.string.ingredients_analysis_Palm_oil_free
        "vegan-status-unknown" -> R.string.ingredients_analysis_Vegan_status_unknown
        "non-vegan" -> R.string.ingredients_analysis_Non_vegan
        "maybe-vegetarian" -> R.string.ingredients_analysis_Maybe_vegetarian
        "maybe-vegan" -> R.string.ingredients_analysis_Maybe_vegan
        "vegan" -> R.string.ingredients_analysis_Vegan
        "palm-oil-content-unknown", "palm-oil-status-unknown" -> R.string.ingredients_analysis_Palm_oil_content_unknown
        "may-contain-palm-oil" -> R.string.ingredients_analysis_May_contain_palm_oil
        "palm-oil" -> R.string.ingredients_analysis_Palm_oil
        else -> R.string.unknown
    }
}

fun randomNumber(): Int {
    // Both ends are included, so the draw is between 1 and 999.
    val range = 1..999
    val number = range.random()
    return number.toString().padStart(3, '0').toInt()
}
