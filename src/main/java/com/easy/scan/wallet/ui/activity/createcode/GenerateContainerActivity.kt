/*
 * Collects what the user enters for a QR code or a barcode and turns it into a saved record that
 * is then shown as a code. The intent extras pick a form fragment: either a content-type form from
 * showGenerateFragment or a barcode-format form from setupBarcodeType. The fragment calls
 * createQrCode or createBarcode, and both feed handleData. handleData inserts a new record or
 * loads an existing one through DBViewModel, and its observers render the record with
 * createCodeBitmap and pass the bitmap to barcodeDetect. barcodeDetect decodes the bitmap with the
 * ML Kit scanner, may correct the stored format, hands the decoded barcode to ScanBarcodeManager
 * and opens ShowQRCodeActivity.
 */
package com.easy.scan.wallet.ui.activity.createcode

import pelsator.CreateCodeAnalytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import mivoza.Barcode
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.ScanResultInfoBean
import com.easy.scan.wallet.helper.BarcodeValidator
import com.easy.scan.wallet.helper.QrCodeRenderer
import com.easy.scan.wallet.manager.ScanBarcodeManager
import com.easy.scan.wallet.ui.activity.BaseActivity
import com.easy.scan.wallet.ui.activity.ShowQRCodeActivity
import com.easy.scan.wallet.ui.fragment.createcode.ContactsGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.EventGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.SocialPlatformsGeneratePagerFragment
import com.easy.scan.wallet.ui.fragment.createcode.TextGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.WebsiteGenerateFragment
import com.easy.scan.wallet.ui.fragment.createcode.WifiGenerateFragment
import com.easy.scan.wallet.util.QRCodeUtils
import com.easy.scan.wallet.util.BarcodeTypes
import com.easy.scan.wallet.viewmodel.DBViewModel
import com.easy.scan.wallet.widget.ScannerManager
import com.google.android.gms.tasks.OnFailureListener
import com.google.zxing.BarcodeFormat
import com.yl.qrscanner.ui.generate.fragment.CommonGenerateFragment
import quina.GenerateContainerBinding
import subside.ScanResult
import kotlinx.coroutines.launch
import com.google.mlkit.vision.common.InputImage
import java.util.Locale

/**
 * Hosts the form for creating a QR code or barcode, then stores the created
 * record, renders its code and decodes it again before showing the result.
 */
class GenerateContainerActivity : BaseActivity<GenerateContainerBinding>() {

    /**
     * Holds the first barcode ML Kit found in the rendered bitmap; it is read again inside the
     * coroutine that opens the result page.
     */
    private var barcode: Barcode? = null
    private var fromCreate: Boolean = false
    /**
     * The one record shared by the create path, both observers and barcodeDetect; the resultById
     * observer replaces it with the loaded record.
     */
    private var createInfo = ScanResult()
    private var bitmap: Bitmap? = null
    /**
     * Keeps handleData from adding a second pair of observers when the user creates more than
     * once.
     */
    private var observersRegistered = false
    private val viewModel: DBViewModel by viewModels()

    // Draws the code onto an 800x800 canvas before detection
    private fun scaleTo800(originalBitmap: Bitmap): Bitmap {
        // Draws the original at its own size in the top-left corner of a fixed 800x800 bitmap
        // without scaling it, so a larger source is cropped and a smaller one leaves transparent
        // space.
        val newBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)

        canvas.drawBitmap(originalBitmap, 0.toFloat(), 0.toFloat(), null)

        canvas.save()
        canvas.restore()

        return newBitmap
    }


    /**
     *
     * @param sourceType entry the page was opened from
     * @param barcodeSource code of the barcode format
     * @see BarcodeFormat*/
    private fun setupBarcodeType(sourceType: Int, barcodeSource: Int) {
        // Titles are the zxing enum names with underscores turned into spaces, so EAN_13 shows as
        // "EAN 13". Formats not listed here leave the title unchanged.
        when (BarcodeValidator.formatOf(barcodeSource)) {

            BarcodeFormat.EAN_13 -> {
                binding.tvTitle.text = BarcodeFormat.EAN_13.toString().replace("_", " ")
            }

            BarcodeFormat.EAN_8 -> {
                binding.tvTitle.text = BarcodeFormat.EAN_8.toString().replace("_", " ")
            }

            BarcodeFormat.UPC_E -> {
                binding.tvTitle.text = BarcodeFormat.UPC_E.toString().replace("_", " ")
            }

            BarcodeFormat.UPC_A -> {
                binding.tvTitle.text = BarcodeFormat.UPC_A.toString().replace("_", " ")
            }

            BarcodeFormat.CODE_128 -> {
                binding.tvTitle.text = BarcodeFormat.CODE_128.toString().replace("_", " ")
            }

            BarcodeFormat.CODE_93 -> {
                binding.tvTitle.text = BarcodeFormat.CODE_93.toString().replace("_", " ")
            }

            BarcodeFormat.CODE_39 -> {
                binding.tvTitle.text = BarcodeFormat.CODE_39.toString().replace("_", " ")
            }

            BarcodeFormat.CODABAR -> {
                binding.tvTitle.text = BarcodeFormat.CODABAR.toString()
            }

            BarcodeFormat.ITF -> {
                binding.tvTitle.text = BarcodeFormat.ITF.toString()
            }

            else -> {}
        }

        // The form is built from the same numeric format code, whichever branch set the title.
        val fragment = CommonGenerateFragment.newInstanceWithFormat(barcodeSource, sourceType)
        supportFragmentManager.beginTransaction().replace(R.id.fl_generate_container, fragment)
            .commit()
    }

    /**
     * Stores a newly created record or loads an existing one, then renders and decodes its code
     */
    private fun handleData(bean: ScanResultInfoBean) {
        // Only records built by createQrCode or createBarcode take this branch; any other bean is
        // treated as a stored record and looked up by resultId.
        if (bean.dataFrom == ScanResultInfoBean.FromRaw) {
            // For a new record, bean.format holds the numeric format code, so it becomes
            // barcodeType while format is set to a type name below.
            createInfo.barcodeType = bean.format
            // If raw is null, nothing is inserted and no insertedId arrives, so no code is
            // rendered.
            bean.raw?.let { raw ->
                createInfo.createTime = System.currentTimeMillis()
                createInfo.let {
                    // The parsed content type, such as a website or a contact, is kept only for QR
                    // codes; every other format is stored as "Barcode".
                    it.format = QRCodeUtils.parse(raw).type
                    it.rawValue = raw
                    // 256 is the QR code format
                    if (it.barcodeType != 256) {
                        it.format = "Barcode"
                    }
                    viewModel.insertResult(it)
                }
            }

        } else {
            viewModel.getResultById(bean.resultId)
        }

        // A new record gets its id from the insert, and the code is then rendered from that same
        // record. Both observers are registered on the first call to handleData only.
        if (observersRegistered) return
        observersRegistered = true
        // Fires with the row id from insertResult; createInfo still holds the values set above, so
        // it is rendered from memory rather than reloaded.
        viewModel.insertedId.observe(this) {
            createInfo.id = it.toInt()
            bitmap = createCodeBitmap(createInfo.rawValue, BarcodeTypes.toBarcodeFormat(createInfo.barcodeType))

            bitmap?.let { barcodeDetect(img = it) }

        }


        /**
         * the record loaded by its id*/
        viewModel.resultById.observe(this) {
            createInfo = it

            // The format code stored on the loaded record chooses between the QR renderer and the
            // 1D renderer.
            bitmap = createCodeBitmap(createInfo.rawValue, BarcodeTypes.toBarcodeFormat(createInfo.barcodeType))

            bitmap?.let { barcodeDetect(img = it) }

        }

    }


    /**
     * renders the content as a QR code or barcode bitmap
     */
    private fun createCodeBitmap(s: String, format: BarcodeFormat): Bitmap? {
        var bitmap: Bitmap? = null

        // Any format other than QR_CODE goes to renderBarcode with that format, so a content that
        // format cannot encode depends on how QrCodeRenderer handles it.
        if (format == BarcodeFormat.QR_CODE) {

            // The QR branch reads createInfo.rawValue, not s. At both call sites, s is that same
            // value.
            bitmap = QrCodeRenderer().let {
                it.content = createInfo.rawValue
                // QR codes get a margin of 1. The barcode branch sets no margin and uses the
                // renderer's own.
                it.margin = 1
                it.renderQrCode()
            }

        } else {
            bitmap = QrCodeRenderer().let {
                it.content = s
                it.renderBarcode(format)
            }
        }

        return bitmap


    }


    private fun barcodeDetect(img: Bitmap) {
        // Rotation 0 is passed because the bitmap was rendered upright here.
        val image = InputImage.fromBitmap(scaleTo800(img), 0)
        ScannerManager.get().client.process(image).addOnSuccessListener {
                    // An empty result does nothing, so the user stays on the form and no page
                    // opens.
                    if (it.isNotEmpty()) {
                        barcode = it.first()
                        // The checks run in order and only the first match changes the format. A
                        // detected "Book" replaces a parsed "Product", and after that the raw text
                        // is tested for social links, for example a Facebook URL stored as
                        // "Facebook". Each change is saved with update.
                        if (QRCodeUtils.typeNameOf(barcode?.valueType) == "Book" &&
                            createInfo.format == "Product"){
                            createInfo.format = QRCodeUtils.typeNameOf(barcode!!.valueType)
                            viewModel.update(createInfo)

                        } else if (QRCodeUtils.isFacebook(createInfo.rawValue)) {
                            createInfo.format = "Facebook"
                            viewModel.update(createInfo)


                        } else if (QRCodeUtils.isTwitter(createInfo.rawValue)) {
                            createInfo.format = "Twitter"
                            viewModel.update(createInfo)


                        } else if (QRCodeUtils.isInstagram(createInfo.rawValue)) {
                            createInfo.format = "Instagram"
                            viewModel.update(createInfo)


                        } else if (QRCodeUtils.isViber(createInfo.rawValue)) {
                            createInfo.format = "Viber"
                            viewModel.update(createInfo)

                        } else if (QRCodeUtils.isWhatsApp(createInfo.rawValue)) {
                            createInfo.format = "WhatsApp"
                            viewModel.update(createInfo)

                        }



                        // switch from the generate page to ShowQRCodeActivity

                        lifecycleScope.launch {
                            // The handoff runs only when a barcode was decoded. ScanBarcodeManager
                            // gets the decoded barcode before ShowQRCodeActivity starts in
                            // "create" mode, and finish removes this form from the back stack.
                            barcode?.let{
                                ScanBarcodeManager.fromInputBarcode(it)
                                ScanBarcodeManager.updateBarcode(it)
                                ShowQRCodeActivity.start(this@GenerateContainerActivity, "create")
                                finish()
                            }
                        }
                    }

                }.addOnFailureListener(DetectFailureListener())

    }

    // Detection failures are ignored
    class DetectFailureListener : OnFailureListener {
        override fun onFailure(it: Exception) {

        }
    }

    private fun initView() {
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        // generate_source defaults to 1 and is passed unchanged to every form fragment as its
        // source.
        val sourceType = intent.getIntExtra("generate_source", 1)
        val title = intent.getStringExtra("generate_type_title")
        setTitle(if (!title.isNullOrBlank()) title else "")

        val generateType = intent.getStringExtra("generate_type")
        // A non-blank generate_type opens a content form; otherwise generate_barcode_source,
        // defaulting to -1, selects a barcode format form.
        if (!generateType.isNullOrBlank()) {
            showGenerateFragment(sourceType, generateType)
        } else {
            setupBarcodeType(sourceType, intent.getIntExtra("generate_barcode_source", -1))

        }

        binding.backButton.setOnClickListener { finish() }
        CreateCodeAnalytics.logAction("20_form_page_show")
    }

    /**
     * whether the touch lies outside the given EditText
     */
    private fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // Only an EditText is tested; a null focus or any other view returns false, so the
        // keyboard stays open.
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            // The bounds checks are strict, so a touch exactly on an edge counts as outside. Raw
            // screen coordinates are compared with getLocationOnScreen, so the status bar offset
            // does not skew the check.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * Keyboard handling for touches outside the focused EditText*/
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so a drag that starts inside the field and leaves it keeps
        // the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN && isOutsideEditText(
                currentFocus,
                ev
            )
        ) {
            KeyboardUtils.hideSoftInput(this)
        }
        // The event is always passed on, so a touch that hides the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideSoftInput(this)
    }


    private fun showGenerateFragment(sourceType: Int, type: String) {
        val fragment: Fragment
        // The match ignores case, so "WIFI" and "wifi" both open the WiFi form, while the type
        // string is passed to the fragments as received.
        when (type.lowercase(Locale.ROOT)) {
            "Website".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_website)
                fragment = WebsiteGenerateFragment.newInstance(sourceType)
            }

            "Text".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_text)
                fragment = TextGenerateFragment.newInstance(sourceType)
            }

            "Phone".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_phone)
                fragment = CommonGenerateFragment.newInstance(
                    type,
                    generateSource = sourceType
                )
            }

            "SMS".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_sms)
                fragment = CommonGenerateFragment.newInstance(
                    type,
                    generateSource = sourceType
                )
            }

            "Email".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_email)
                fragment = CommonGenerateFragment.newInstance(
                    type,
                    generateSource = sourceType
                )
            }

            "WiFi".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_wifi)
                fragment = WifiGenerateFragment.newInstance(type, source = sourceType)
            }

            "Contact".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_contact)
                fragment = ContactsGenerateFragment.newInstance(
                    type,
                    source = sourceType
                )
            }

            "Event".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_event)
                fragment = EventGenerateFragment.newInstance(from = sourceType)
            }

            "Instagram".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_instagram)
                fragment = SocialPlatformsGeneratePagerFragment.newInstance(
                    type,
                    generateSource = sourceType
                )
            }

            "Facebook".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_facebook)
                fragment = SocialPlatformsGeneratePagerFragment.newInstance(
                    type,
                    generateSource = sourceType
                )
            }

            "Twitter".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_twitter)
                fragment = SocialPlatformsGeneratePagerFragment.newInstance(
                    type,
                    generateSource = sourceType
                )
            }

            "Viber".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_viber)
                // Viber and WhatsApp pass false as a third argument that the other common forms
                // leave at its default.
                fragment = CommonGenerateFragment.newInstance(
                    type,
                    sourceType,
                    false
                )
            }

            "WhatsApp".lowercase(Locale.ROOT) -> {
                binding.tvTitle.text = getString(R.string.generate_home_type_whatsapp)
                fragment = CommonGenerateFragment.newInstance(
                    type,
                    sourceType,
                    false
                )
            }

            else -> fragment = Fragment()
        }

        supportFragmentManager.beginTransaction().replace(R.id.fl_generate_container, fragment)
            .commit()
    }

    override fun inflateBinding(): GenerateContainerBinding {
        return GenerateContainerBinding.inflate(layoutInflater)
    }

    /**
     * savedInstanceState is not read; the page is rebuilt from the intent extras each time.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
    }

    fun createBarcode(barcodeFormat: BarcodeFormat, content: String) {
        CreateCodeAnalytics.logAction("40_cli_create")
        // fromCreate is set here and in createQrCode but is not read in this class.
        fromCreate = true

        val result = ScanResultInfoBean().apply {
            // Newly created here, stored by handleData
            dataFrom = ScanResultInfoBean.FromRaw
            raw = content
            // The format code from hintFlags becomes barcodeType in handleData, which then chooses
            // the renderer and the "Barcode" label.
            format = BarcodeValidator.hintFlags(barcodeFormat)
            // Both create methods tag the record with source 11.
            source = 11
        }
        handleData(result)

    }

    fun createQrCode(qrStr: String, codeTitle: String) {
        CreateCodeAnalytics.logAction("40_cli_create")
        fromCreate = true

        // No format is set here, so whatever ScanResultInfoBean holds by default is copied into
        // barcodeType and compared with 256 in handleData.
        val result = ScanResultInfoBean().apply {
            // Only the QR path stores a title on the record.
            this.codeTitle = codeTitle
            dataFrom = ScanResultInfoBean.FromRaw
            raw = qrStr
            source = 11
        }
        handleData(result)


    }
}
