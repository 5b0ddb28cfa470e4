package com.easy.scan.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.easy.scan.qr.code.barcode.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * R, the app's resources and the class path end to end: every view-binding class in the build
 * inflates its own layout through its own inflate(); a failure names the class and the view its
 * layout lacks.
 */
// The manifest's ScanApplication is not in the build yet (README): a plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in bindingClassNames()) {
            val cls = Class.forName(name)
            val inflate = runCatching {
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.getOrNull() ?: continue // include sub-bindings have only bind(); their parents inflate them
            val parent = FrameLayout(context)
            try {
                val binding = inflate.invoke(null, inflater, parent, true) as ViewBinding
                assertEquals(name, parent, binding.root.parent)
                inflated++
            } catch (e: InvocationTargetException) {
                failures += "$name: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("no binding class found", inflated > 0)
    }

    private fun bindingClassNames(): List<String> {
        val root = File("target/classes")
        return listOf("quina", "binding", "databinding").flatMap { pkg ->
            File(root, pkg).listFiles { f -> f.name.endsWith("Binding.class") }.orEmpty()
                .map { "$pkg.${it.name.removeSuffix(".class")}" }
        }.sorted()
    }
}
