/*
 * Builds an input form for one kind of QR content (email, phone, SMS, Facebook, Twitter,
 * Instagram, WhatsApp or Viber) or for a one-dimensional barcode format, and hands the result to
 * the hosting GenerateContainerActivity. The fragment arguments choose the mode. initView reads
 * them, then updateInputForType sets the hints, input types, length limits and character filters.
 * setupListeners wires the counters, the area-code formatting and the clipboard suggestions.
 * generate is the one submission path, reached from the button, the keyboard Done action and the
 * shared view model event. It checks the input, then calls createQrCode with text from
 * buildResultData, or createBarcode for barcode formats. The overLimit flag, written by the
 * counters, can block submission.
 */
package com.yl.qrscanner.ui.generate.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import com.easy.scan.wallet.helper.BarcodeValidator
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.QRCodeUtils
import com.easy.scan.wallet.viewmodel.GenerateViewModel
import com.easy.scan.wallet.widget.CustomToast
import com.google.zxing.BarcodeFormat
import java.util.regex.Pattern
import quina.FragmentCommonGenerateBinding

/**
 * [CommonGenerateFragment] 文本类型生成页
 * 需要根据传递过来的 type 变化页面的变化
 * 支持生成电话、邮箱、短信、Facebook、TW、INS等
 */
class CommonGenerateFragment : BaseFragment<FragmentCommonGenerateBinding>() {

    /**
     * Scoped to the activity, so every fragment hosted there gets the same GenerateViewModel and
     * sees the same generate events.
     */
    private val viewModel by activityViewModels<GenerateViewModel>()

    /**
     * Set from the "common_generate_barcode_format" argument through BarcodeValidator.formatOf.
     * When non-null it adds barcode limits, a character filter and the barcode validation branch
     * in generate.
     */
    private var barcodeFormat: BarcodeFormat? = null

    /**
     * Chooses, for Facebook, Twitter and Instagram, whether the title field holds a URL or an ID
     * or user name. Bundle.getBoolean returns false when the key is absent, so newInstanceWithType
     * always leaves this false.
     */
    private var socialByUrl = false

    /**
     * Written by both updateTitleCount and updateTextCount, so it reflects whichever counted field
     * changed last. generate refuses to submit while it is true, except for WhatsApp and Viber.
     */
    private var overLimit = false

    private var generateType: String? = null

    private var submitted = false

    private var startTime = 0L

    /**
     * The character limit shown in tvTitleCount. Defaults to 100, and updateInputForType replaces
     * it per type and then per barcode format, for example 13 for EAN_13.
     */
    private var maxLength = 100

    /**
     * The limit for the SMS message field counted in textCountText.
     */
    private var maxTextLength = 900

    private var generateSource = 1

    /**
     * The arguments must be read before updateInputForType runs, because that method branches on
     * generateType, socialByUrl and barcodeFormat. Bundle.getInt returns 0 for an absent key, so
     * type-only instances pass 0 to formatOf.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            generateSource = getInt("generate_source")
            generateType = getString("common_generate_type")
            barcodeFormat =
                BarcodeValidator.formatOf(getInt("common_generate_barcode_format"))
            socialByUrl = getBoolean("common_generate_social_by_url")
        }
        // Records a monotonic start time with elapsedRealtime, which wall-clock changes do not
        // affect.
        startTime = SystemClock.elapsedRealtime()
        updateInputForType()
        observeViewModel()
        setupListeners()
        focusInputDelayed()

    }

    /**
     * Used for WhatsApp and Viber. It hides the shared title input with its header and counter,
     * and shows the progress bar. After 200 ms it checks the clipboard for a phone number to offer
     * as a suggestion.
     */
    private fun showPendingState(){
        binding.tvHeader.visibility = View.GONE
        binding.etTitleInput.visibility = View.GONE
        binding.tvTitleCount.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        ThreadUtils.getMainHandler().postDelayed({
            pasteClipboardIfValid()
        },200)
    }

    private fun setupListeners() {
        binding.etTitleInput
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Recomputes the title counter and the overLimit flag after every edit, including
                // edits made by setText.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { updateTitleCount(it.length) }
                }
            })

        binding.textInput
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Only the SMS layout shows this field, but the watcher is attached in every mode.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { updateTextCount(it.length) }
                }
            })

        binding.generateButton
            .setOnClickListener { generate() }

        binding.etTitleInput
            .setOnEditorActionListener { _, actionId, _ ->
                handleEditorAction(actionId)
            }
        binding.tvTitleSuggestion.setOnClickListener {
            copyTitleSuggestion()
        }

        binding.etAreaCode
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Setting text from inside afterTextChanged runs this watcher again with the new
                // text, so each branch must settle. For example, typing "4" becomes "+4" with the
                // cursor at 2; the nested pass sees length 2 and falls into the 16dp branch.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Forces a leading plus sign when the first character typed is not one.
                        if (s.length == 1 && s.toString() != "+") {
                            binding.etAreaCode.setText("+${s}")
                            binding.etAreaCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                            binding.etAreaCode.setSelection(2)
                        } else if (s.length > 3) {
                            binding.etAreaCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f)
                            if (s.length > 5) {
                                val text = s.toString().substring(0, 5)
                                binding.etAreaCode.setText(text)
                                binding.etAreaCode.setSelection(5)
                            }
                        } else {
                            binding.etAreaCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                            return@let
                        }
                    }
                }
            })
        binding.clipboardContentText.setOnClickListener {
            copyNumberSuggestion()
        }
        binding.etInputNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the area-code field when the number is empty. Hides it when the number starts
            // with "+" and no code was typed, because that number carries its own prefix. Shows it
            // again for any other number. buildResultData uses this visibility to decide whether
            // to prepend a code.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val length = it.length
                    if (length == 0){
                        binding.etAreaCode.visibility = View.VISIBLE
                        binding.tvAreaCodeHint.visibility = View.VISIBLE
                    }else if (it.startsWith("+")){
                        if (binding.etAreaCode.text.toString().isEmpty()){
                            binding.etAreaCode.visibility = View.GONE
                            binding.tvAreaCodeHint.visibility = View.GONE
                        }
                    }else {
                        if (binding.etAreaCode.visibility != View.VISIBLE){
                            binding.etAreaCode.visibility = View.VISIBLE
                            binding.tvAreaCodeHint.visibility = View.VISIBLE
                        }
                    }
                }
            }

        })

        // The binding is captured once, so the listener keeps using this view hierarchy. It fires
        // on every window focus change, for example when returning from another app. A non-empty
        // clipboard then overwrites both suggestion views, whether or not it looks like a phone
        // number.
        val currentBinding = binding
        currentBinding.root.viewTreeObserver.addOnWindowFocusChangeListener {
            val clipboardText = ClipboardUtils.getText().toString()
            if (clipboardText.isNotEmpty()){
                currentBinding.tvTitleSuggestion.text = clipboardText
                currentBinding.clipboardContentText.text = clipboardText
            }
        }
    }

    /**
     * Copies the suggested clipboard number into the number field and puts the cursor at its end.
     * This runs the number watcher, which may hide the area code.
     */
    private fun copyNumberSuggestion() {
        val context = context
        binding.etInputNumber.setText(binding.clipboardContentText.text)
        binding.etInputNumber.setSelection(binding.clipboardContentText.text.length)
    }

    /**
     * Fills the title field from the suggestion and moves the cursor to the end. This runs the
     * title watcher, so the counter and overLimit update.
     */
    private fun copyTitleSuggestion() {
            binding.etTitleInput.setText(binding.tvTitleSuggestion.text.toString())
            binding.etTitleInput.setSelection(binding.tvTitleSuggestion.text.length)
    }

    /**
     * Returns true only for Done, which tells the editor the action was consumed. Other actions
     * return false and keep their default behaviour.
     */
    private fun handleEditorAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            generate()
            true
        } else false
    }

    /**
     * Shows "length/limit" for the SMS message. Above 900 characters the counter turns to the
     * warning colour and overLimit becomes true. The flag only changes while the fragment has a
     * context.
     */
    private fun updateTextCount(length: Int) {
        binding.textCountText.text = "$length/$maxTextLength"
        if (length > maxTextLength) {
            context?.let {
                binding.textCountText.setTextColor(
                    ContextCompat.getColor(
                        ScanApplication.application,
                        R.color.scan_qrcode_price_color
                    )
                )
                overLimit = true
            }
        } else {
            context?.let {
                binding.textCountText.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_FFA4A9B3
                    )
                )
                overLimit = false
            }
        }
    }


    /**
     * Shows "length/limit" for the title. For example, with maxLength 13, a length of 14 gives
     * "14/13" in the warning colour and overLimit true. At length 0 the colour is left as it was,
     * but overLimit still resets to false.
     */
    private fun updateTitleCount(length: Int) {
        binding.tvTitleCount.text = "$length/$maxLength"
        overLimit = if (length > maxLength) {
            context?.let {
                binding.tvTitleCount.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.scan_qrcode_price_color
                    )
                )
            }
            true
        } else {
            if (length != 0) {
                context?.let {
                    binding.tvTitleCount.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_FFA4A9B3
                        )
                    )
                }
            }
            false
        }
    }

    /**
     * WhatsApp and Viber hide the title field and use the number field instead, so the keyboard
     * opens on the field that is actually shown.
     */
    private fun focusInput() {
        if (generateType == "WhatsApp" || generateType == "Viber") {
            KeyboardUtils.showSoftInput(binding.etInputNumber)
        } else {
            KeyboardUtils.showSoftInput(binding.etTitleInput)
        }
    }

    /**
     * The barcode case is checked first, so any non-null format needs only a non-blank title. SMS
     * needs both the phone number and the message to be non-empty, and whitespace counts as
     * content there. Every other type needs a non-blank title.
     */
    private fun hasContent(): Boolean {
        return when {
            barcodeFormat != null -> {
                binding.etTitleInput.text?.isNotBlank() == true
            }

            generateType == "SMS" -> {
                when {
                    binding.textInput.text.isEmpty() -> false
                    binding.etTitleInput.text.isEmpty() -> false
                    else -> true
                }
            }

            else -> binding.etTitleInput.text?.isNotBlank() == true
        }
    }

    /**
     * Reads the type straight from the arguments and compares it without case, so "email" and
     * "EMAIL" both reach the Email branch. An unknown or absent type leaves the default
     * QRScanResultData. Whichever object is built, it goes to QRCodeUtils.encode, and the returned
     * string is what generate passes to createQrCode.
     */
    private fun buildResultData(): String {
        var resultData: QRScanResultData = QRScanResultData()
        when (arguments?.getString("common_generate_type")?.lowercase()) {
            "Email".lowercase() -> {
                resultData = QRScanResultData(
                    type = "Email",
                    email = binding.etTitleInput.text.toString(),
                )
            }

            "Phone".lowercase() -> {
                resultData =
                    QRScanResultData(
                        type = "Phone",
                        phone = binding.etTitleInput.text.toString()
                    )
            }

            "SMS".lowercase() -> {
                val message = binding.textInput.text.toString()
                val phoneNumber = binding.etTitleInput.text.toString()
                resultData = QRScanResultData(
                    type = "SMS",
                    smsPhone = phoneNumber,
                    smsContent = message
                )
            }

            "Facebook".lowercase() -> {
                if (socialByUrl) {
                    resultData = QRScanResultData(
                        type = "Facebook",
                        facebookUrl = binding.etTitleInput.text.toString()
                    )
                } else {
                    resultData = QRScanResultData(
                        type = "Facebook",
                        facebookId = binding.etTitleInput.text.toString()
                    )
                }
            }

            "Twitter".lowercase() -> {
                if (socialByUrl) {
                    resultData = QRScanResultData(
                        type = "Twitter",
                        twitterUrl = binding.etTitleInput.text.toString()
                    )
                } else {
                    resultData = QRScanResultData(
                        type = "Twitter",
                        twitterUserName = binding.etTitleInput.text.toString()
                    )
                }
            }

            "Instagram".lowercase() -> {
                if (socialByUrl) {
                    resultData = QRScanResultData(
                        type = "Instagram",
                        instagramUrl = binding.etTitleInput.text.toString()
                    )
                } else {
                    resultData = QRScanResultData(
                        type = "Instagram",
                        instagramUserName = binding.etTitleInput.text.toString()
                    )
                }
            }
            "WhatsApp".lowercase() -> {
                // When the area-code field is visible, its text is prepended to the number, or its
                // hint when nothing was typed. For example, "+44" and "7700" give "+447700". When
                // the field is hidden, the number is taken as typed, including its own plus sign.
                val phoneNumber = if (binding.etAreaCode.visibility == View.VISIBLE) {
                    (if (binding.etAreaCode.text.isEmpty()) binding.etAreaCode.hint.toString() else binding.etAreaCode.text.toString()) + binding.etInputNumber.text
                } else {
                    binding.etInputNumber.text.toString()
                }
                resultData = QRScanResultData(
                    type = "WhatsApp",
                    whatsappName = phoneNumber
                )
            }
            "Viber".lowercase() -> {
                val phoneNumber = if (binding.etAreaCode.visibility == View.VISIBLE) {
                    (if (binding.etAreaCode.text.isEmpty()) binding.etAreaCode.hint.toString() else binding.etAreaCode.text.toString()) + binding.etInputNumber.text
                } else {
                    binding.etInputNumber.text.toString()
                }
                resultData = QRScanResultData(
                    type = "Viber",
                    viberName = phoneNumber
                )
            }
        }
        return QRCodeUtils.encode(resultData)
    }

    @SuppressLint("SetTextI18n")
    private fun updateInputForType() {
        when (generateType?.lowercase()) {
            "Email".lowercase() -> {
                maxLength = 200
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_email_place_holder
                )
                binding.etTitleInput.inputType =
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            "Phone".lowercase() -> {
                maxLength = 100
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_phone_place_holder
                )
                binding.etTitleInput.inputType =
                    InputType.TYPE_CLASS_PHONE
            }

            "SMS".lowercase() -> {
                maxLength = 100
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_sms_phone_place_holder
                )
                binding.etTitleInput.inputType =
                    InputType.TYPE_CLASS_PHONE
                binding.textInput.hint = context?.resources?.getString(
                    R.string.generate_sms_place_holder
                )
                binding.textInput.visibility = View.VISIBLE
                binding.textCountText.visibility = View.VISIBLE
            }

            "Facebook".lowercase() -> {
                // In URL mode the suggestion view is pre-filled from the clipboard at setup, and
                // the limit rises to 1000.
                if (socialByUrl) {
                    binding.tvTitleSuggestion.visibility = View.VISIBLE
                    binding.tvTitleSuggestion.text = ClipboardUtils.getText().toString()
                    maxLength = 1000
                    binding.etTitleInput.hint = context?.resources?.getString(
                        R.string.generate_url_place_holder
                    )
                    binding.etTitleInput.inputType =
                        InputType.TYPE_CLASS_TEXT
                } else {
                    maxLength = 100
                    binding.tvTitleSuggestion.visibility = View.GONE
                    binding.etTitleInput.hint = context?.resources?.getString(
                        R.string.generate_facebook_place_holder
                    )
                    binding.etTitleInput.inputType =
                        InputType.TYPE_CLASS_TEXT
                }
            }

            "Twitter".lowercase() -> {
                if (socialByUrl) {
                    binding.tvTitleSuggestion.visibility = View.VISIBLE
                    binding.tvTitleSuggestion.text = ClipboardUtils.getText().toString()
                    maxLength = 1000
                    binding.etTitleInput.inputType =
                        InputType.TYPE_CLASS_TEXT
                    binding.etTitleInput.hint = context?.resources?.getString(
                        R.string.generate_url_place_holder
                    )
                } else {
                    maxLength = 100
                    binding.tvTitleSuggestion.visibility = View.GONE
                    binding.etTitleInput.inputType =
                        InputType.TYPE_CLASS_TEXT
                    binding.etTitleInput.hint = context?.resources?.getString(
                        R.string.generate_twitter_place_holder
                    )
                }
            }

            "Instagram".lowercase() -> {
                if (socialByUrl) {
                    binding.tvTitleSuggestion.visibility = View.VISIBLE
                    binding.tvTitleSuggestion.text = ClipboardUtils.getText().toString()
                    maxLength = 1000
                    binding.etTitleInput.hint = context?.resources?.getString(
                        R.string.generate_url_place_holder
                    )
                    binding.etTitleInput.inputType =
                        InputType.TYPE_CLASS_TEXT
                } else {
                    maxLength = 100
                    binding.tvTitleSuggestion.visibility = View.GONE
                    binding.etTitleInput.hint = context?.resources?.getString(
                        R.string.generate_instagram_place_holder
                    )
                    binding.etTitleInput.inputType =
                        InputType.TYPE_CLASS_TEXT
                }
            }

            "WhatsApp".lowercase(),"Viber".lowercase()-> {
                // WhatsApp and Viber keep their limits and hints from the layout. They only switch
                // to the number entry state.
                showPendingState()
            }
        }
        when (barcodeFormat) {
            BarcodeFormat.EAN_13 -> {
                maxLength = 13
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_ean13_place_holder
                )
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.EAN_8 -> {
                maxLength = 8
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_ean8_place_holder
                )
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.UPC_E -> {
                maxLength = 8
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_upc_e_place_holder
                )
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.UPC_A -> {
                maxLength = 12
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_upc_a_place_holder
                )
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.CODE_128 -> {
                maxLength = 1000
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_code_128_place_holder
                )
                binding.etTitleInput.inputType =
                    InputType.TYPE_CLASS_TEXT
                // Variable-length formats hide the title counter, but updateTitleCount still
                // updates overLimit against the 1000 limit.
                binding.tvTitleCount.visibility = View.GONE
            }

            BarcodeFormat.CODE_93 -> {
                maxLength = 1000
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_code_93_place_holder
                )
                binding.etTitleInput.inputType =
                    InputType.TYPE_CLASS_TEXT
                binding.tvTitleCount.visibility = View.GONE
            }

            BarcodeFormat.CODE_39 -> {
                maxLength = 1000
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_code_39_place_holder
                )
                binding.etTitleInput.inputType =
                    InputType.TYPE_CLASS_TEXT
                binding.tvTitleCount.visibility = View.GONE
            }

            BarcodeFormat.CODABAR -> {
                maxLength = 1000
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_codabar_place_holder
                )
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTitleCount.visibility = View.GONE
            }

            BarcodeFormat.ITF -> {
                maxLength = 1000
                binding.etTitleInput.hint = context?.resources?.getString(
                    R.string.generate_barcode_itf_place_holder
                )
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTitleCount.visibility = View.GONE
            }

            else -> {}
        }
        // Filters apply only in barcode mode. Text QR types accept any character.
        barcodeFormat?.let {
            applyInputFilter(binding.etTitleInput, it)
        }
        binding.tvTitleCount.text = "0/$maxLength"

    }

    // 只允许输入当前条码格式支持的字符
    private fun applyInputFilter(text: EditText, format: BarcodeFormat) {
        var speChat = "[\\*]"
        when (format) {
            BarcodeFormat.CODE_128 -> speChat = "[\\x00-\\x7F]"
            BarcodeFormat.CODE_93 -> speChat = "[A-Z0-9\\-.\\s$/+%]"
            BarcodeFormat.CODE_39 -> speChat = "[A-Z0-9\\-.\\s$/+%*]"
            BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13,
            BarcodeFormat.UPC_E,
            BarcodeFormat.ITF,
            BarcodeFormat.UPC_A -> speChat = "[0-9]"

            BarcodeFormat.CODABAR -> speChat = "[0-9\\-$:/.+ABCD]"
            else -> {}
        }
        text.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            return@InputFilter filterInput(speChat, source)
        })
    }

    /**
     * Compiles the pattern on each call. An InputFilter returning null keeps the inserted text,
     * and returning "" rejects it. find succeeds if any character in the chunk matches, so a
     * pasted chunk is kept or dropped as a whole. A deletion gives an empty source, which returns
     * "" and leaves the deletion unchanged.
     */
    private fun filterInput(speChat: String, source: CharSequence): CharSequence? {
        val sp = Pattern.compile(speChat)
        val matcher = sp.matcher(source.toString())
        return if (matcher.find()) {
            null
        } else {
            ""
        }
    }

    /**
     * The first block only checks input and returns early on failure. For WhatsApp and Viber the
     * only check is a non-empty number. Other modes, including barcode mode where generateType is
     * unset, stop when overLimit is set or hasContent fails, and reopen the keyboard.
     */
    private fun generate() {
        generateType?.lowercase().let {
            if (it == "WhatsApp".lowercase() ||
                it == "Viber".lowercase()) {
                if (binding.etInputNumber.text.isEmpty()) {
                    CustomToast.show(
                        ScanApplication.application.getString(
                            R.string.generate_empty_toast
                        ),
                        longDuration = false
                    )
                    return
                }
            } else {
                if (overLimit) {
                    KeyboardUtils.showSoftInput(binding.etTitleInput)
                    return
                }
                if (!hasContent()) {
                    CustomToast.show(
                        ScanApplication.application.getString(
                            R.string.generate_empty_toast
                        ),
                        longDuration = false
                    )
                    KeyboardUtils.showSoftInput(binding.etTitleInput)
                    return
                }
            }
        }

        // QR path: submitted is set, and the data is encoded before the localized type label is
        // chosen for the activity. An unmatched type gives an empty label.
        if (generateType != null) {
            KeyboardUtils.hideSoftInput(binding.etTitleInput)
            submitted = true
            val data = buildResultData()
            val endTime = SystemClock.elapsedRealtime()
            val type = when (generateType?.lowercase()) {
                "Email".lowercase() -> getString(R.string.generate_home_type_email)
                "Phone".lowercase() -> getString(R.string.generate_home_type_phone)
                "SMS".lowercase() -> getString(R.string.generate_home_type_sms)
                "Facebook".lowercase() -> getString(R.string.generate_home_type_facebook)
                "Instagram".lowercase() -> getString(R.string.generate_home_type_instagram)
                "Twitter".lowercase() -> getString(R.string.generate_home_type_twitter)
                "WhatsApp".lowercase() -> getString(R.string.generate_home_type_whatsapp)
                "Viber".lowercase() -> getString(R.string.generate_home_type_viber)
                else -> ""
            }
            (activity as? GenerateContainerActivity)?.also {
                it.createQrCode(data, type)
            }
        }
        // Barcode path: runs only when a format is set. BarcodeValidator.isValid decides between
        // handing the raw title text to createBarcode and showing the format_invalid toast with
        // the keyboard raised again.
        barcodeFormat?.let {
            if (BarcodeValidator.isValid(it, binding.etTitleInput.text.toString())) {
                submitted = true
                KeyboardUtils.hideSoftInput(binding.etTitleInput)
                val endTime = SystemClock.elapsedRealtime()
                (activity as? GenerateContainerActivity)?.also { activity ->
                    activity.createBarcode(it, binding.etTitleInput.text.toString())
                }
            } else {
                KeyboardUtils.showSoftInput(binding.etTitleInput)
                CustomToast.show(
                    ScanApplication.application.getString(
                        R.string.format_invalid
                    ),
                    longDuration = false
                )
            }
        }
    }

    /**
     * Observed with viewLifecycleOwner, so events stop when the view is destroyed. The isVisible
     * check makes only the fragment on screen respond, even though every fragment sharing the
     * activity view model receives the event. A false value is ignored.
     */
    private fun observeViewModel() {
        viewModel.generateEvent()
            .observe(viewLifecycleOwner) {
                if (!isVisible) return@observe
                if (it) {
                    generate()
                }
            }
    }

    /**
     * The 500 ms delay gives the layout time to attach before the keyboard is requested for the
     * field chosen by focusInput.
     */
    fun focusInputDelayed() {
        ThreadUtils.getMainHandler().postDelayed({
            focusInput()
        }, 500)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommonGenerateBinding {
        return FragmentCommonGenerateBinding.inflate(inflater, container, false)
    }

    /**
     * Fills the suggestion only with clipboard text that QRCodeUtils.isPhoneNumber accepts, either
     * as it stands or after one leading "+" is removed. A lone "+" is rejected by the length check
     * before the substring is tested.
     */
    private fun pasteClipboardIfValid(){ //剪贴板中有号码就复制为提示语
        val number = ClipboardUtils.getText().toString()
        if (number.isNotEmpty() && (QRCodeUtils.isPhoneNumber(number) || (number.startsWith("+") &&
                    number.substring(1).isNotEmpty() &&
                    QRCodeUtils.isPhoneNumber(number.substring(1))))){
            binding.clipboardContentText.text = number
        }
    }

    companion object {
        /**
         * Sets the type and source only. socialByUrl therefore reads as false, and the barcode
         * format argument reads as 0.
         */
        fun newInstanceWithType(
            generateContentType: String,
            generateSource: Int
        ): CommonGenerateFragment {
            val args = Bundle()
            args.putString("common_generate_type", generateContentType)
            args.putInt("generate_source", generateSource)
            val fragment = CommonGenerateFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * The general QR factory. socialByUrl matters only for the Facebook, Twitter and Instagram
         * types.
         */
        fun newInstance(
            generateContentType: String,
            generateSource: Int,
            socialByUrl: Boolean = false
        ): CommonGenerateFragment {
            val args = Bundle()
            args.putInt("generate_source", generateSource)
            args.putString("common_generate_type", generateContentType)
            args.putBoolean("common_generate_social_by_url", socialByUrl)
            val fragment = CommonGenerateFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets no content type, so generateType stays null. generate then skips the QR path and
         * uses only the barcode validation path.
         */
        fun newInstanceWithFormat(
            barcodeFormatValue: Int,
            generateSource: Int,
        ): CommonGenerateFragment {
            val args = Bundle()
            args.putInt("generate_source", generateSource)
            args.putInt("common_generate_barcode_format", barcodeFormatValue)
            val fragment = CommonGenerateFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
