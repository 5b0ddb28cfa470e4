/*
 * Starts the app from its launcher screen, but only once the classes for the manifest's
 * Application and launcher activity load. StartAppTest reads both names from the manifest text. If
 * either fails to load, it prints the name and returns without failing; otherwise JUnitCore runs
 * StartApp, whose runner uses the manifest's Application. StartApp follows each started intent
 * from screen to screen and saves every screen through Screens.
 */
package com.easy.scan.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start command (`mvn test -Pstart`, README): runs the manifest's launcher activity with the
 * app's own Application, lets the clock run, saves a PNG of each screen under target/screens/ and
 * follows each activity that a screen starts. While the manifest's Application or launcher class is
 * still outside the build (README), it says which one and runs nothing.
 */
class StartAppTest {
    @Test
    fun start() {
        val manifest = java.io.File("src/main/AndroidManifest.xml").readText()
        // Takes the first android:name inside the application tag; the !! fails the test if the
        // manifest has none.
        val application = Regex("""<application[^>]*android:name="([^"]+)"""").find(manifest)!!.groupValues[1]
        // Matches only an activity whose android:name is its first attribute and whose first
        // intent-filter opens with the MAIN action.
        val launcher = Regex("""<activity\s+android:name="([^"]+)"[^>]*>\s*<intent-filter>\s*<action android:name="android.intent.action.MAIN"""")
            .find(manifest)!!.groupValues[1]
        val missing = listOf(application, launcher).filter { name ->
            runCatching { Class.forName(name, false, javaClass.classLoader) }.onFailure { println("START: $name: $it") }.isFailure
        }
        if (missing.isNotEmpty()) {
            println("START not run: not in the build yet (README, held/): ${missing.joinToString()}")
            return
        }
        val result = JUnitCore.runClasses(StartApp::class.java)
        result.failures.forEach { println("START failed: ${it.trace}") }
        assertTrue(result.wasSuccessful())
    }
}

/**
 * Native graphics give real pixels for the screenshots. At 360x640 dp and xhdpi (2 px per dp), the
 * screen is 720x1280 px, which is the size Screens draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val ctx = RuntimeEnvironment.getApplication()
        println("START application: ${ctx.javaClass.name}")
        Host.start()
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val info = ctx.packageManager.queryIntentActivities(launch, 0).firstOrNull()
        assertNotNull("no launcher activity in the manifest", info)
        @Suppress("UNCHECKED_CAST")
        var cls = Class.forName(info!!.activityInfo.name) as Class<out Activity>
        var intent: Intent? = launch.setClassName(ctx, cls.name)
        var step = 0
        // At most 10 screens are followed, so activities that keep starting each other still end
        // the run.
        while (intent != null && step < 10) {
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("START step $step: ${cls.name}")
            // idleFor adds to the clock, so the screens are taken 0, 500 and 2500 ms of
            // main-looper time after setup. The sleep gives background threads time to post their
            // results before idle() runs them.
            for (t in listOf(0L, 500L, 2000L)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t))
                Thread.sleep(200)
                shadowOf(Looper.getMainLooper()).idle()
                val f = Screens.capture(activity.window.decorView.rootView, "step${step}_${cls.simpleName}_${t}ms")
                println("  screen -> $f")
                if (activity.isFinishing) break
            }
            // Reading the next started intent consumes it, and a null ends the walk.
            intent = shadowOf(activity).nextStartedActivity
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                cls = Class.forName(intent.component!!.className) as Class<out Activity>
            }
            step++
        }
    }
}
