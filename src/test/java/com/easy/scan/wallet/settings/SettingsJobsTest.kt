/*
 * Robolectric tests that drive the settings page and each screen it opens, with the app's backend
 * calls pointed at a StubBackendServer. Screens are started from the intents the app fires and
 * opened through open(), which records each controller. stop() destroys the screens in reverse
 * order and resets process-wide state: the started-screen count, the saved language, the default
 * locale and the media player listener. idle() moves the main looper's clock, while waitFor()
 * polls in real time for answers that arrive from the server. find() and laidOut() let tests reach
 * rows inside RecyclerViews.
 */
package com.easy.scan.wallet.settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.util.LayoutDirection
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.StubBackendServer
import com.bribeza.networklibrary.common.util.DeviceUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.helper.LayoutDirectionChecker
import com.easy.scan.wallet.ui.activity.FaqActivity
import com.easy.scan.wallet.ui.activity.HelpCenterActivity
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import com.easy.scan.wallet.ui.activity.ScanTipsActivity
import com.easy.scan.wallet.ui.activity.SettingActivity
import com.easy.scan.wallet.ui.activity.SplashActivity
import com.easy.scan.wallet.ui.activity.SupportCodesActivity
import com.easy.scan.wallet.ui.adapter.FaqAdapter
import com.easy.scan.wallet.ui.adapter.FeedbackListAdapter
import com.easy.scan.wallet.ui.adapter.LanguageListAdapter
import com.easy.scan.wallet.ui.browser.BrowserActivity
import com.easy.scan.wallet.ui.contact.ContactActivity
import com.easy.scan.wallet.ui.dialog.LanguageDialog
import com.easy.scan.wallet.ui.fragment.main.SettingFragment
import com.easy.scan.wallet.helper.ScanHelper
import cybernetic.AppLifecycleTracker
import laser.CacheManager
import laser.StorageKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import secretaries.HostProvider
import settings.ScanSettings
import java.time.Duration
import java.util.Locale

/** Settings, language, help centre, support chat, browser, as the settings page opens them. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val server = StubBackendServer()
    private val app get() = ScanApplication.application
    /**
     * Captured when the test instance is built, so stop() can restore it after the language test
     * changes the default.
     */
    private val locale = Locale.getDefault()
    /**
     * Every screen a test opens, kept so stop() can close all of them.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun start() {
        Host.start()
        // Port 0 takes any free port; the base URL is set only after start, so the real URL is
        // known.
        server.start(0)
        HostProvider.baseUrl = server.url()
    }

    @After
    fun stop() {
        // Every screen is closed, so the next test's app starts with none started (AppLifecycleTracker).
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The process ends with the test: the process-wide foreground tracker counts no started screen.
        AppLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        // Clears the language the language test saves, so later tests start in the default
        // language.
        CacheManager.put(StorageKeys.LANGUAGE, "")
        Locale.setDefault(locale)
        // Drops the counting listener the sound test installs.
        ShadowMediaPlayer.setCreateListener(null)
        server.stop()
    }

    /**
     * idleFor runs tasks due within ms of looper time; idle then runs whatever is due now. With
     * the default 0, only pending tasks run.
     */
    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each round sleeps 50 ms of real time for server replies on other threads, then advances the
     * looper 50 ms to deliver them. The final assert rechecks, so a timeout fails the test.
     */
    private fun waitFor(ms: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle(50)
        }
        assertTrue(condition())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent?): T {
        // The intent must name a component; a null intent or implicit intent throws here.
        val cls = Class.forName(intent!!.component!!.className) as Class<T>
        // setup() runs create, start and resume. The controller is recorded before the activity is
        // returned, and posted work is flushed.
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get().also { idle() }
    }

    /** The settings page, opened with the app's own start method from a screen (the scanner's settings button does so). */
    private fun settings(): Pair<SettingActivity, SettingFragment> {
        // A plain Activity stands in as the caller, so the intent from SettingActivity.start can
        // be read from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().also { controllers += it }.get()
        SettingActivity.start(from)
        val activity = open<SettingActivity>(shadowOf(from).nextStartedActivity)
        // single() fails unless exactly one SettingFragment is attached.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    private inline fun <reified T : View> find(root: View): List<T> = all(root).filterIsInstance<T>()

    /**
     * Depth-first, root first, so find() returns views in tree order.
     */
    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun RecyclerView.laidOut(): RecyclerView {
        // A detached RecyclerView has no size and binds no rows. An exact 720 by 4000 pass lets
        // findViewHolderForAdapterPosition return holders for the rows the tests touch.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
        return this
    }

    @Test
    fun soundAndVibrateSwitchesPersistAndTheScanHitHonoursThem() {
        val (_, page) = settings()
        // Both switches start on.
        assertTrue(page.binding.soundSwitch.isChecked && page.binding.vibrationSwitch.isChecked)
        page.binding.soundSwitch.performClick()
        page.binding.vibrationSwitch.performClick()
        // A click writes ScanSettings at once, with no save step.
        assertFalse(ScanSettings.isSoundEnabled() || ScanSettings.isVibrateEnabled())
        // A second page reads the stored values, showing they persist beyond the first page.
        val (_, again) = settings()
        assertFalse(again.binding.soundSwitch.isChecked || again.binding.vibrationSwitch.isChecked)

        // The scanner's hit: ScanPageHelper.openScanResult (and the demo scan) play ScanHelper's beep and vibration.
        var players = 0
        // Counts MediaPlayer creations; each beep creates one.
        ShadowMediaPlayer.setCreateListener { _, _ -> players++ }
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        fun hit() { ScanHelper.playBeep(); ScanHelper.triggerFeedback() }
        // With both switches off, neither a player nor a vibration occurs.
        hit()
        assertEquals(0, players)
        assertFalse(vibrator.isVibrating)
        again.binding.soundSwitch.performClick()
        again.binding.vibrationSwitch.performClick()
        hit()
        assertEquals(1, players)
        // Re-enabled, one hit gives exactly one player and a 50 ms vibration.
        assertEquals(50L, vibrator.milliseconds)
    }

    @Test
    fun pickedLanguageIsSavedAndTheAppRestartsInIt() {
        val (activity, page) = settings()
        page.binding.languageButton.performClick()
        idle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<LanguageDialog>().single()
        val list = find<RecyclerView>(dialog.requireView()).single().laidOut()
        // Position 8 is the row whose pick stores "ar" below.
        assertEquals(12, list.adapter!!.itemCount)
        val arabic = list.findViewHolderForAdapterPosition(8) as LanguageListAdapter.LanguageViewHolder
        assertTrue(arabic.binding.titleText.text.toString().isNotEmpty())
        // The pick ends the process (killProcess, then exitProcess): the exit is caught here.
        val previous = System.getSecurityManager()
        // checkPermission allows everything else; only process exit is turned into a
        // SecurityException, so the test thread survives the restart.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            arabic.itemView.performClick()
            // Reached only if the click returned without trying to exit.
            throw AssertionError("no restart")
        } catch (e: SecurityException) {
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(previous)
        }
        assertEquals("ar", CacheManager.getString(StorageKeys.LANGUAGE, ""))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The flags must be exactly NEW_TASK with CLEAR_TASK, so the restart replaces the whole
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        val splash = open<SplashActivity>(restart)
        // The new start applies the saved language to its configuration, including the
        // right-to-left direction.
        assertEquals("ar", splash.resources.configuration.locales[0].language)
        assertEquals(LayoutDirection.RTL, splash.resources.configuration.layoutDirection)
        assertTrue(LayoutDirectionChecker.isRtlLanguage())
        // A fresh settings page labels the current language with the Arabic string.
        assertEquals(app.getString(R.string.language_ar_pre), settings().second.binding.languageText.text.toString())
    }

    @Test
    fun helpCentreListsCodesTipsAndFaqWithOneAnswerOpen() {
        val (activity, page) = settings()
        page.binding.faqLayout.performClick()
        val help = open<HelpCenterActivity>(shadowOf(activity).nextStartedActivity)
        help.findViewById<View>(R.id.support_code_button).performClick()
        val codes = open<SupportCodesActivity>(shadowOf(help).nextStartedActivity)
        // These counts are the adapter sizes: 21 code types, 7 tips and 6 questions.
        assertEquals(21, find<RecyclerView>(codes.window.decorView).single().adapter!!.itemCount)
        help.findViewById<View>(R.id.scan_tip_button).performClick()
        val tips = open<ScanTipsActivity>(shadowOf(help).nextStartedActivity)
        assertEquals(7, find<RecyclerView>(tips.window.decorView).single().adapter!!.itemCount)
        help.findViewById<View>(R.id.faq_button).performClick()
        val faq = open<FaqActivity>(shadowOf(help).nextStartedActivity)
        val list = find<RecyclerView>(faq.window.decorView).single().laidOut()
        assertEquals(6, list.adapter!!.itemCount)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i) as FaqAdapter.FaqViewHolder
        // Indices of the rows whose answer is showing.
        fun open() = (0 until 6).filter { row(it).binding.answerText.visibility == View.VISIBLE }
        assertEquals(emptyList<Int>(), open())
        // Laying out again rebinds the rows after the click changes the expanded state.
        row(0).itemView.performClick(); list.laidOut()
        assertEquals(listOf(0), open())
        assertEquals(faq.getString(R.string.answer0), row(0).binding.answerText.text.toString())
        // Opening row 3 closes row 0: at most one answer is shown.
        row(3).itemView.performClick(); list.laidOut()
        assertEquals(listOf(3), open())
        // A second click on the open row closes it, leaving none open.
        row(3).itemView.performClick(); list.laidOut()
        assertEquals(emptyList<Int>(), open())
    }

    @Test
    fun supportChatLoadsHistoryAndSendsText() {
        val (activity, page) = settings()
        page.binding.contactItem.performClick()
        val contactIntent = shadowOf(activity).nextStartedActivity
        val chat = open<ContactActivity>(contactIntent)
        val list = find<RecyclerView>(chat.window.decorView).single()
        // Waits for the history request and the single welcome item shown before history arrives.
        waitFor { server.exchanges(StubBackendServer.FEEDBACK_LIST_PATH).isNotEmpty() && list.adapter!!.itemCount == 1 }
        // The later check that exactly one message reached the server also proves this empty send
        // made no request.
        chat.findViewById<View>(R.id.send_button).performClick() // empty: nothing is sent
        val input = chat.findViewById<EditText>(R.id.message_input)
        input.setText("The flash does not turn on")
        chat.findViewById<View>(R.id.send_button).performClick()
        list.laidOut()
        // Position 1 is the user's message, added at once with its loading bar until the server
        // answers.
        val mine = list.findViewHolderForAdapterPosition(1) as FeedbackListAdapter.PlainTextHolder
        assertEquals("The flash does not turn on", mine.binding.tvMessage.text.toString())
        assertEquals(View.VISIBLE, mine.binding.loadingBar.visibility) // sending
        // Three items after the reply: welcome, the sent text and the server's answer.
        waitFor { list.adapter!!.itemCount == 3 }
        list.laidOut()
        assertEquals(View.GONE, (list.findViewHolderForAdapterPosition(1) as FeedbackListAdapter.PlainTextHolder).binding.loadingBar.visibility)
        val sent = server.exchanges(StubBackendServer.FEEDBACK_ADD_PATH)
        assertEquals(1, sent.size)
        assertTrue(sent.single().body.contains("The flash does not turn on"))
        // The field is cleared once the text is sent.
        assertEquals("", input.text.toString())

        // Opened again: welcome, then the server's history (the text and the server's reply).
        val again = open<ContactActivity>(contactIntent)
        val history = find<RecyclerView>(again.window.decorView).single()
        // Reopened, the list is rebuilt from the server: welcome plus the two stored messages.
        waitFor { history.adapter!!.itemCount == 3 }
        history.laidOut()
        assertEquals("The flash does not turn on", (history.findViewHolderForAdapterPosition(1) as FeedbackListAdapter.PlainTextHolder).binding.tvMessage.text.toString())
    }

    @Test
    fun policyPagesOpenInTheBrowserAndOtherLinksGoOut() {
        val (activity, page) = settings()
        page.binding.termsOfUseLayout.performClick()
        val terms = shadowOf(activity).nextStartedActivity
        // Terms of use is checked only for its target screen; privacy policy is opened to test the
        // page itself.
        assertEquals(BrowserActivity::class.java.name, terms.component!!.className)
        page.binding.privacyPolicyLayout.performClick()
        val browser = open<BrowserActivity>(shadowOf(activity).nextStartedActivity)
        assertEquals("Privacy Policy", browser.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = find<WebView>(browser.window.decorView).single()
        assertEquals("https://app.example/privacy-policy.html", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // Web links clicked inside the page load in the same WebView.
        client.shouldOverrideUrlLoading(web, "https://app.example/terms-of-use.html")
        idle()
        assertEquals("https://app.example/terms-of-use.html", shadowOf(web).lastLoadedUrl)
        // Non-web schemes leave the browser as an ACTION_VIEW intent.
        client.shouldOverrideUrlLoading(web, "mailto:support@app.example")
        idle()
        val out = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("mailto:support@app.example", out.dataString)
    }

    @Test
    fun deviceIdRateAndVipEntry() {
        val (activity, page) = settings()
        val id = DeviceUtils.getUniqueID(activity)
        // The page shows the device id, and tapping it copies the same value to the clipboard.
        assertEquals(id, page.binding.didText.text.toString())
        page.binding.didLayout.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())
        page.binding.rateUsLayout.performClick()
        // The store intent is started from the application context, so it is read from the app's
        // shadow, not the activity's.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.easy.scan.qr.code.barcode", store.dataString)
        page.binding.upgradeVipButton.performClick()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, paywall.component!!.className)
        // The paywall is told which page opened it through the entrance extra.
        assertEquals("setting_page", paywall.getStringExtra("entrance"))
    }
}
