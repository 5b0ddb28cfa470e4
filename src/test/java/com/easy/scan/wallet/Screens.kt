/*
 * Turns a view into a 720x1280 PNG: it forces that size, draws the view on white and writes the
 * file, then returns the file so callers can print where it went.
 */
package com.easy.scan.wallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.File
import java.io.FileOutputStream

/** Test helper: lays a view out at 720x1280 and saves what it draws as a PNG under target/screens/. */
object Screens {
    fun capture(view: View, name: String): File {
        val width = 720
        val height = 1280
        // Only a view that is not already 720x1280 is measured and laid out again, and then at
        // exactly that size.
        if (view.width != width || view.height != height) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A fresh ARGB_8888 bitmap is transparent, so white is painted first to keep areas the
        // view leaves uncovered white.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        val dir = File(System.getProperty("screens.dir") ?: "target/screens").apply { mkdirs() }
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
