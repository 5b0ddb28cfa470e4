/*
 * Collects a website address, checks its length and turns it into a QR code that it hands to the
 * host activity. initView reads the arguments, sets up the quick-input chips (which may prefill
 * the field from the clipboard), observes the shared view model and attaches the listeners, in
 * that order. The text watcher keeps inputValid and overLimit current through updateCounter, and
 * these flags decide whether generate() runs. Generation can be started by the button, the
 * keyboard Done action or a true event from the activity-scoped GenerateViewModel.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import com.blankj.utilcode.util.ClipboardUtils
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.adapter.createcode.WebsiteTagAdapter
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.QRCodeUtils
import com.easy.scan.wallet.viewmodel.GenerateViewModel
import com.easy.scan.wallet.widget.FlexLayoutManager
import quina.FragmentWebsiteGenerateBinding

class WebsiteGenerateFragment : BaseFragment<FragmentWebsiteGenerateBinding>() {
    companion object {
        /**
         * Stores the source and clipboard flag in the arguments under the same keys that initView
         * reads back.
         */
        fun newInstance(
            source: Int,
            escape: Boolean = false,
        ): WebsiteGenerateFragment {
            return WebsiteGenerateFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("generate_source", source)
                        putBoolean("generate_is_from_clipboard", escape)
                    }
            }
        }
    }

    private var isFromClipboard = false
    private var openedAt: Long = 0L
    private var inputValid = false
    private var generateRequested = false
    private var overLimit = false
    /**
     * Stays 1 only when there are no arguments; Bundle.getInt gives 0 if the key is missing.
     */
    private var generateSource = 1
    /**
     * Lazy is needed because quickInputs is declared after this property; it is first read in
     * setupRecycler, after every initializer has run.
     */
    private val adapter: WebsiteTagAdapter by lazy {
        WebsiteTagAdapter(context, quickInputs)
    }

    private val viewModel by activityViewModels<GenerateViewModel>()
    private val maxLength = 1000
    private val quickInputs = arrayListOf("https://", "http://", "www.", ".com")

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            generateSource =
                bundle.getInt("generate_source")
            isFromClipboard =
                bundle.getBoolean("generate_is_from_clipboard")
        }

        setupRecycler()

        observeEvents()

        initEvents()

        openedAt = SystemClock.elapsedRealtime()
        // Posted 500 ms later on the main handler instead of being called inline, so the keyboard
        // request comes after initView returns.
        ThreadUtils.getMainHandler().postDelayed({
            KeyboardUtils.showSoftInput(binding.etWebsiteInput)
        }, 500)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebsiteGenerateBinding =
        FragmentWebsiteGenerateBinding.inflate(inflater, container, false)

    private fun generate() {
        // Over-limit text is rejected without feedback, while blank or empty text brings the
        // keyboard back. For example, 1001 characters set overLimit, so the tap does nothing.
        if (overLimit) return

        if (!inputValid) {
            KeyboardUtils.showSoftInput(binding.etWebsiteInput)
            return
        }
        KeyboardUtils.hideSoftInput(binding.etWebsiteInput)
        generateRequested = true

        KeyboardUtils.hideSoftInput(binding.etWebsiteInput)


        val qrScanResultData =
            QRScanResultData(
                type = "Website",
                website = binding.etWebsiteInput.text.toString()
            )
        val qrCode = QRCodeUtils.encode(qrScanResultData)
        val parent = activity
        // Only this host receives the encoded code; under any other activity the result is
        // dropped.
        if (parent is GenerateContainerActivity) {
            parent.createQrCode(
                qrCode,
                getString(com.easy.scan.qr.code.barcode.R.string.generate_home_type_website)
            )
        }

    }

    private fun setupRecycler() {
        val flexLayoutManager = FlexLayoutManager()
        flexLayoutManager.setAutoMeasureEnabled(true)
        binding.tagsRecycler.layoutManager = flexLayoutManager
        binding.tagsRecycler.adapter = adapter
        // The clipboard text is set before the watcher exists, so updateCounter must be called by
        // hand to set the flags.
        if (isFromClipboard) {
            // This runs before initEvents attaches the TextWatcher, so the counter, inputValid and
            // overLimit are updated directly here.
            binding.etWebsiteInput.setText(ClipboardUtils.getText().toString())
            updateCounter(binding.etWebsiteInput.text.length)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initEvents() {
        binding.etWebsiteInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When s is non-null, updateCounter runs next and replaces inputValid with its
                // length-based value.
                inputValid = !s.isNullOrBlank()
                s?.length?.let { length ->
                    updateCounter(length)
                }
            }
        })

        binding.generateButton.setOnClickListener {
            generate()
        }

        adapter.setOnItemClickListener { index, quickInput ->
            if (quickInput.startsWith("http")) {
                binding.etWebsiteInput.setText(quickInput + binding.etWebsiteInput.text)
            } else if (quickInput.startsWith(".com")) {
                binding.etWebsiteInput.setText(binding.etWebsiteInput.text.toString() + quickInput)
            } else {
                val s = binding.etWebsiteInput.text.toString()

                // String.replace below rewrites every "://" in the text, not only the one found
                // here.
                val index = s.indexOf("://")


                if (index != -1) {
                    // Insert the prefix right after an existing scheme
                    binding.etWebsiteInput.setText(s.replace("://", "://www."))
                } else {
                    binding.etWebsiteInput.setText(quickInput + s)
                }

            }
            // Picking either scheme removes both scheme chips so that only one scheme can be
            // added. Here, index is the tapped position from the lambda, because the local index
            // above only exists inside the earlier else block.
            if (quickInput.startsWith("http")) {
                quickInputs.remove("http://")
                quickInputs.remove("https://")
            } else {
                quickInputs.removeAt(index)
            }

            adapter.notifyDataSetChanged()
            // setText moves the cursor to the start, so it is put back at the end of the text.
            binding.etWebsiteInput.setSelection(binding.etWebsiteInput.text.length)
            KeyboardUtils.showSoftInput(binding.etWebsiteInput)

        }

        // Returning true consumes every editor action, not only Done.
        binding.etWebsiteInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.generateButton.callOnClick()
            }
            true
        }

    }

    /**
     * Shows "length/1000" and sets the flags. Length 0 is invalid, 1 to 1000 is valid, and above
     * 1000 the text is marked over the limit in the warning colour. For example, 1001 shows
     * "1001/1000".
     */
    private fun updateCounter(length: Int) {
        binding.textCount.text = "$length/$maxLength"
        if (length > maxLength) {
            binding.textCount.setTextColor(
                ContextCompat.getColor(
                    ScanApplication.application,
                    com.easy.scan.qr.code.barcode.R.color.scan_qrcode_price_color
                )
            )
            inputValid = false
            overLimit = true
        } else {
            // Empty text blocks generation and resets the counter colour.
            if (length == 0) {
                binding.textCount.setTextColor(
                    ContextCompat.getColor(
                        ScanApplication.application,
                        com.easy.scan.qr.code.barcode.R.color.color_FFA4A9B3
                    )
                )
                inputValid = false
                overLimit = false
            } else {
                binding.textCount.setTextColor(
                    ContextCompat.getColor(
                        ScanApplication.application,
                        com.easy.scan.qr.code.barcode.R.color.color_FFA4A9B3
                    )
                )
                inputValid = true
                overLimit = false
            }

        }
    }

    private fun observeEvents() {
        // The view model is scoped to the activity, so the host can start generation here.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.generateEvent().observe(viewLifecycleOwner) {
            if (it) {
                generate()
            }
        }
    }


}
