/*
 * Drives the code-creation screens end to end under Robolectric. openForm starts
 * GenerateCodeActivity from a bare activity, clicks a row of the QR or barcode picker and builds
 * the GenerateContainerActivity that the row starts. Each test then fills the form fragment's
 * binding fields and presses generate. created reads the result back as a ShowQRCodeActivity
 * intent plus the value left in ScanBarcodeManager.barcode, or gives null when no screen was
 * started, which is how refusals are checked. idleUntil pumps the main looper in real time so work
 * off the main thread can finish between checks, and the last two tests go on to saving the image
 * and to the created-codes history list.
 */
package com.easy.scan.wallet.create

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.Host
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.activity.createcode.GenerateCodeActivity
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.fragment.createcode.GenerateBarCodeMoreFragment
import com.easy.scan.wallet.ui.fragment.createcode.GenerateQRCodeMoreFragment
import com.easy.scan.wallet.ui.fragment.createcode.TextGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.WebsiteGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.WifiGenerateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.widget.TextView
import com.easy.scan.wallet.ui.fragment.createcode.ContactsGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.EventGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.SocialPlatformsGeneratePagerFragment
import com.yl.qrscanner.ui.generate.fragment.CommonGenerateFragment
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The create flow, from the type pickers through the forms to ShowQRCodeActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the codes are drawn and read back as on a device
class CreateCodeTest {
    /**
     * Evaluated on each access rather than stored, so it gives the application of the test that is
     * running.
     */
    private val app get() = BaseApplication.application

    /**
     * Runs before every test, ahead of any activity being built.
     */
    @Before
    fun start() {
        Host.start()
    }

    /**
     * Polls [condition] until it holds or [ms] of wall-clock time pass. Each round drains the main
     * looper's due tasks, checks, then sleeps 50 ms so other threads can progress. After the
     * deadline it drains once more and returns that last check, so a caller passing { false } gets
     * a plain fixed wait that always returns false.
     */
    private fun idleUntil(ms: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** GenerateCodeActivity as the app opens it, then the picker tab's item at [position]. */
    private fun openForm(qr: Boolean, position: Int): GenerateContainerActivity {
        // A bare Activity acts as the launcher: starting a screen from it only records the intent
        // on its shadow, which buildActivity then uses.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        while (shadowOf(from).nextStartedActivity != null) Unit // the hot-start screen when the app comes to the foreground
        GenerateCodeActivity.start(from)
        val home = Robolectric.buildActivity(GenerateCodeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Barcode runs move the home pager to page 1, where the barcode picker fragment is awaited
        // below; QR runs stay on the first page.
        if (!qr) home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_generate_home).currentItem = 1
        val root = home.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        // ViewPager2 creates its page fragments only once it has been measured and laid out, so
        // the root gets a fixed 720×1280 size before the wait.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        // Waits until the picker fragment for the chosen tab is attached; first below throws if it
        // never appears.
        idleUntil { home.supportFragmentManager.fragments.any { if (qr) it is GenerateQRCodeMoreFragment else it is GenerateBarCodeMoreFragment } }
        val picker = home.supportFragmentManager.fragments.first {
            if (qr) it is GenerateQRCodeMoreFragment else it is GenerateBarCodeMoreFragment
        }
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rv_generate_home_more)
        // The list is laid out 4000 pixels tall so that rows down to the highest position these
        // tests use get view holders; an unbound row gives null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The row click starts the form screen from home, and that intent is built into the
        // container activity returned.
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(GenerateContainerActivity::class.java, intent).setup().get()
    }

    /**
     * The form is whatever fragment sits in fl_generate_container; the !! throws if the container
     * is empty.
     */
    private fun form(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fl_generate_container)!!

    /** After the form's generate button: the code shown (decoded again by the scanner's ZXing stand-in). */
    private fun created(activity: Activity): String? {
        // Waits up to the default 5 s for the generate press to start a screen; peek leaves the
        // intent queued for the next line to take.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Taking the intent removes it, so a later call only sees a screen started by a later
        // press; no started screen means the form refused the input.
        val next: Intent = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(ShowQRCodeActivity::class.java.name, next.component!!.className)
        // The value is read from the barcode held by ScanBarcodeManager, not from the intent's
        // extras.
        return ScanBarcodeManager.barcode!!.rawValue
    }

    @Test
    fun textFormMakesQrOfTheTextAndRefusesEmpty() {
        val activity = openForm(qr = true, position = 2)
        val f = form(activity) as TextGenerateFragment
        // An empty text field must not start a screen.
        f.binding.generateButton.performClick()
        assertNull(created(activity))
        f.binding.textInput.setText("hello create")
        f.binding.generateButton.performClick()
        assertEquals("hello create", created(activity))
    }

    @Test
    fun websiteFormMakesQrOfTheUrl() {
        val activity = openForm(qr = true, position = 0)
        val f = form(activity) as WebsiteGenerateFragment
        f.binding.etWebsiteInput.setText("https://shop.bars-example.net/p?id=9")
        f.binding.generateButton.performClick()
        assertEquals("https://shop.bars-example.net/p?id=9", created(activity))
    }

    @Test
    fun wifiFormMakesWifiPayloadWithSecurity() {
        val activity = openForm(qr = true, position = 7)
        val f = form(activity) as WifiGenerateFragment
        f.binding.etWifiName.setText("Home;Net")
        f.binding.etWifiPassword.setText("pa55word")
        f.binding.generateButton.performClick()
        // Worked example: the semicolon in the name comes back escaped as \; because the payload
        // separates its fields with semicolons, T:WPA is expected although the test sets only name
        // and password, and the hidden flag is false.
        assertEquals("WIFI:T:WPA;S:Home\\;Net;P:pa55word;H:false;;", created(activity))
    }

    /**
     * Custom-view toasts carry their text in tv_toast_content or toast_tip_text, whichever the
     * view has; a toast without a view falls back to its plain text, and no toast at all gives
     * null.
     */
    private fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        val view = toast.view ?: return ShadowToast.getTextOfLatestToast()?.toString()
        return (view.findViewById<TextView>(R.id.tv_toast_content) ?: view.findViewById(R.id.toast_tip_text))?.text?.toString()
    }

    /** The shared one-field form (phone, e-mail, SMS, messenger, barcode formats). */
    private fun common(activity: FragmentActivity) = form(activity) as CommonGenerateFragment

    @Test
    fun phoneEmailAndSmsFormsMakeTheirUris() {
        val phone = openForm(qr = true, position = 1)
        common(phone).binding.etTitleInput.setText("+1 555 0100")
        common(phone).binding.generateButton.performClick()
        // The number keeps its spaces and only gains the tel: prefix.
        assertEquals("tel:+1 555 0100", created(phone))

        val email = openForm(qr = true, position = 6)
        common(email).binding.etTitleInput.setText("someone@example.com")
        common(email).binding.generateButton.performClick()
        assertEquals("mailto:someone@example.com", created(email))

        val sms = openForm(qr = true, position = 4)
        common(sms).binding.etTitleInput.setText("5550100")
        common(sms).binding.generateButton.performClick() // no message: refused
        assertNull(created(sms))
        // The refusal is also reported with the generate_empty_toast message.
        assertEquals(app.getString(R.string.generate_empty_toast), toastText())
        common(sms).binding.textInput.setText("see you")
        common(sms).binding.generateButton.performClick()
        // Number and message are joined after SMSTO: with a colon between them.
        assertEquals("SMSTO:5550100:see you", created(sms))
    }

    @Test
    fun socialAndMessengerFormsMakeProfileLinks() {
        val facebook = openForm(qr = true, position = 9)
        idleUntil(700) { false } // the pager selects its first page after 500 ms
        val pager = form(facebook) as SocialPlatformsGeneratePagerFragment
        // The Facebook pager holds its own child forms; the first CommonGenerateFragment among
        // them takes the profile name.
        val byId = pager.childFragmentManager.fragments.filterIsInstance<CommonGenerateFragment>().first()
        byId.binding.etTitleInput.setText("zuck")
        byId.binding.generateButton.performClick()
        // The entered name becomes the path of the Facebook profile link.
        assertEquals("https://www.facebook.com/zuck", created(facebook))

        val whatsapp = openForm(qr = true, position = 11)
        common(whatsapp).binding.generateButton.performClick() // no number: refused
        assertNull(created(whatsapp))
        common(whatsapp).binding.etInputNumber.setText("+447700900123")
        common(whatsapp).binding.generateButton.performClick()
        // The plus sign is dropped from the number in the WhatsApp link.
        assertEquals("https://wa.me/447700900123", created(whatsapp))
    }

    @Test
    fun eventAndContactFormsMakeVeventAndVcard() {
        val event = openForm(qr = true, position = 5)
        val e = form(event) as EventGenerateFragment
        e.binding.titleEditText.setText("Launch")
        e.binding.locationEditText.setText("Hall 1")
        // as the date and time pickers fill them
        e.binding.tvEventStartDate.text = "2026-12-24"
        e.binding.tvEventStartTime.text = "18:30"
        e.binding.tvEventEndDate.text = "2026-12-24"
        e.binding.tvEventEndTime.text = "20:00"
        e.binding.generateButton.performClick()
        // DTSTART and DTEND join each date and time with their separators removed, a T between
        // them and 00 seconds added, so 18:30 becomes 183000; LOCATION follows the end time.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Launch\nDTSTART:20261224T183000\nDTEND:20261224T200000\nLOCATION:Hall 1\nEND:VEVENT", created(event))

        val contact = openForm(qr = true, position = 3)
        val c = form(contact) as ContactsGenerateFragment
        c.binding.generateButton.performClick() // empty: refused
        assertNull(created(contact))
        c.binding.nameInput.setText("Ada Lovelace")
        c.binding.phoneInput.setText("5550100")
        c.binding.emailInput.setText("ada@example.com")
        c.binding.generateButton.performClick()
        // The one name fills both N and FN of a version 3.0 vCard, followed by the phone and
        // e-mail.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ada Lovelace\nFN:Ada Lovelace\nTEL:5550100\nEMAIL:ada@example.com\nEND:VCARD", created(contact))
    }

    @Test
    fun eachBarcodeFormatTakesValidInputAndRefusesInvalid() {
        // picker rows in order: EAN 13, EAN 8, UPC E, UPC A, Code 128, Code 93, Code 39, Codabar, ITF
        val cases = listOf(
            "4006381333932" to "4006381333931", "96385075" to "96385074", "01234566" to "01234565",
            "036000291453" to "036000291452", null to "Code-128 x", "abc" to "CODE-93", "abc" to "CODE 39",
            "A12" to "1234", "12345" to "40700012",
        )
        // Each picker row is opened in turn, its position taken from the list index. The invalid
        // inputs differ from the valid ones by the last digit for the EAN and UPC rows (for
        // EAN-13, weights 1 and 3 over the first twelve digits sum to 89, so the check digit is 1,
        // not 2), by lowercase letters for Code 93 and Code 39, and by an odd digit count for ITF.
        cases.forEachIndexed { position, (invalid, valid) ->
            val activity = openForm(qr = false, position = position)
            val f = common(activity)
            // A null invalid entry, as for Code 128, skips the refusal step for that row.
            if (invalid != null) {
                f.binding.etTitleInput.setText(invalid)
                f.binding.generateButton.performClick()
                assertNull("refused $invalid", created(activity))
            }
            // The same form takes the valid value right after a refusal, so a refused press must
            // leave it usable.
            f.binding.etTitleInput.setText(valid)
            f.binding.generateButton.performClick()
            assertEquals(valid, created(activity))
            assertTrue(ScanBarcodeManager.barcode!!.format != 256)
        }
    }

    /**
     * Gives a view a fixed 720×1280 size so its children are measured and placed as on a screen.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    /** A text code made through the form, and the ShowQRCodeActivity the create flow opens. */
    private fun createdAndShown(text: String): ShowQRCodeActivity {
        // Uses the text form, picker row 2, so the shown code holds exactly [text].
        val form = openForm(qr = true, position = 2)
        (form(form) as TextGenerateFragment).binding.textInput.setText(text)
        (form(form) as TextGenerateFragment).binding.generateButton.performClick()
        idleUntil { shadowOf(form).peekNextStartedActivity() != null }
        // ShowQRCodeActivity is built from the form's intent and laid out so its image view has a
        // size to draw into.
        val shown = Robolectric.buildActivity(ShowQRCodeActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        layout(shown.window.decorView)
        return shown
    }

    @Test
    fun createdCodeIsShownAndSavedToGallery() {
        val shown = createdAndShown("shown code")
        val image = shown.findViewById<android.widget.ImageView>(R.id.iv_qrcode)
        // The code's bitmap reaches the ImageView after the screen starts, so the test waits for
        // it before pressing save.
        assertTrue(idleUntil { image.drawable != null })
        shown.findViewById<View>(R.id.llSaveButton).performClick()
        // the PNG goes into the gallery through MediaStore
        val media = shadowOf(app.contentResolver)
        // Robolectric's content resolver records each insert; one must carry a display name
        // starting with EasyScan_.
        assertTrue(idleUntil { media.insertStatements.any { it.contentValues.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME).orEmpty().startsWith("EasyScan_") } })
        // and is published: the saver says so once it has cleared IS_PENDING
        assertTrue(idleUntil { toastText() == app.getString(R.string.save_to_gallery) })
    }

    /** Created codes list newest first and a tap opens one; ShowQRCodeActivity has no share view, the opened result shares the code. */
    @Test
    fun createdCodesListNewestFirstAndTapOpensResultThatShares() {
        val newer = "https://www.instagram.com/newer"
        createdAndShown("older created")
        // The short pause keeps the two creation times apart so newest-first order is fixed.
        Thread.sleep(5)
        createdAndShown(newer)
        // GenerateCodeActivity is built without an intent here; its history button starts
        // HistoryCreateCodeActivity.
        val home = Robolectric.buildActivity(GenerateCodeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.historyButton).performClick()
        val list = Robolectric.buildActivity(com.easy.scan.wallet.ui.activity.createcode.HistoryCreateCodeActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rl_history_list)
        // At least two rows, not exactly two, since only the two codes created here are checked.
        assertTrue(idleUntil { (rows.adapter?.itemCount ?: 0) >= 2 })
        // Laying out the list binds its first rows so their view holders can be read.
        layout(rows)
        fun content(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_history_content).text.toString()
        assertEquals(listOf(newer, "older created"), listOf(content(0), content(1)))
        while (shadowOf(list).nextStartedActivity != null) Unit // the create flow's earlier screens
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Opening a created code is given 10 s rather than the default wait.
        idleUntil(10_000) { shadowOf(list).peekNextStartedActivity() != null }
        val opened = shadowOf(list).nextStartedActivity
        // A created code opens the scan result screen, with ScanBarcodeManager.barcode set to the
        // chosen row's value.
        assertEquals(com.easy.scan.wallet.ui.activity.ScanQRCodeActivity::class.java.name, opened.component!!.className)
        assertEquals(newer, ScanBarcodeManager.barcode!!.rawValue)
        val result = Robolectric.buildActivity(com.easy.scan.wallet.ui.activity.ScanQRCodeActivity::class.java, opened).setup().get()
        // idleFor moves the looper's clock 3 s ahead, running delayed tasks, before the result
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        lateinit var shown: Fragment
        // The lateinit is filled inside the condition, so it is read only after idleUntil returned
        // true.
        assertTrue(idleUntil { result.supportFragmentManager.findFragmentById(R.id.fragment_container)?.also { shown = it } != null })
        (shown as com.easy.scan.wallet.ui.fragment.qrcode.ScanInstagramFragment).binding.scanIncludeQrcodeUrlLayout.copyText.performClick()
        // The share may come wrapped in a chooser; the inner intent is unwrapped so both shapes
        // are checked the same way.
        val share = shadowOf(result).nextStartedActivity.let { if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it }
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(newer, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
