package com.easy.scan.wallet

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import quina.FoodTagItemBinding

/** R, the app's resources and the class path end to end: a binding class inflates its own layout. */
// The manifest's ScanApplication is not in the build yet (README): a plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {
    @Test
    fun foodTagItemInflatesItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val binding = FoodTagItemBinding.inflate(LayoutInflater.from(context), parent, true)
        assertEquals(parent, binding.root.parent)
        binding.titleText.text = "Allergens"
        assertEquals("Allergens", binding.titleText.text.toString())
        assertTrue(binding.recyclerView is RecyclerView)
    }
}
