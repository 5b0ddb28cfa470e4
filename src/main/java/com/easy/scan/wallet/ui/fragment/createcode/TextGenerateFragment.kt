/*
 * Lets the user type free text, shows a live count against a limit of 1000 characters, and turns
 * the text into a QR payload for the host activity. initView reads the source and clipboard flags
 * that newInstance stored in the arguments. It may then fill the field from the clipboard,
 * subscribes to the shared view model's generate event, attaches the text watcher and opens the
 * keyboard after a delay. The watcher keeps hasText and overLimit current, and generate() reads
 * both to stop silently, warn about empty input, or encode the text and forward it. Generation
 * starts from the button or from the view model event.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.viewmodel.GenerateViewModel
import com.easy.scan.wallet.widget.CustomToast
import quina.FragmentTextGenerateBinding

class TextGenerateFragment : BaseFragment<FragmentTextGenerateBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so it is the instance shared at
     * activity level rather than one owned by this fragment.
     */
    private val viewModel: GenerateViewModel by activityViewModels()

    private var hasText = false
    /**
     * Set true only by updateCount when the length exceeds 1000, which makes generate() return
     * without showing anything.
     */
    private var overLimit = false
    private var generated = false
    private var startTime : Long = 0
    private var source = 1
    private var fromClipboard = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTextGenerateBinding {
        return FragmentTextGenerateBinding.inflate(inflater, parent, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            source = getInt("generate_source")
            fromClipboard = getBoolean("generate_is_from_clipboard")
        }
        // 读取剪贴板
        prefillFromClipboard()
        // 监听宿主页面发出的生成事件
        observeClipboard()
        setupTextInput()
        startTime = SystemClock.elapsedRealtime()

        // The keyboard request runs 500 ms later on the main thread, not during initView itself.
        ThreadUtils.getMainHandler().postDelayed(
            {
                KeyboardUtils.showSoftInput(binding.textInput)
            },
            500
        )
    }

    private fun setupTextInput() {
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // updateCount() runs first and sets hasText from the length alone; the blank check then
            // sets it again, so its value is the one generate() reads.
            override fun afterTextChanged(s: Editable?) {
                s?.let { updateCount(it.length) }
                hasText = s != null && !s.isBlank()
            }
        })

        binding.generateButton.setOnClickListener {
            generate()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCount(length: Int) {
        // Shows the length against the fixed limit, for example "12/1000".
        binding.textCountText.text = "$length/1000"

        // Exactly 1000 characters still counts as valid. With 1001, the counter turns to the
        // warning color and overLimit becomes true. With 0, both flags are false.
        when {
            length > 1000 -> {
                context?.let { binding.textCountText.setTextColor(ContextCompat.getColor(it, R.color.scan_qrcode_price_color)) }
                this.hasText = false
                this.overLimit = true
            }

            length == 0 -> {
                context?.let { binding.textCountText.setTextColor(ContextCompat.getColor(it, R.color.color_FFA4A9B3)) }
                this.hasText = false
                this.overLimit = false
            }

            else -> {
                context?.let {
                    binding.textCountText.setTextColor(ContextCompat.getColor(it, R.color.color_FFA4A9B3))
                }
                this.hasText = true
                this.overLimit = false
            }
        }
    }

    private fun generate() {
        // The limit is checked before emptiness, so 1200 characters give no toast at all.
        if (overLimit) {
            return
        }

        // Text of only spaces reaches here with hasText false, because afterTextChanged's blank
        // check replaced the length-based value.
        if (!hasText) {
            val string = resources.getString(R.string.generate_empty_toast)
            CustomToast.show(string)
            return
        }

        generated = true

        // Wraps the raw input in a result object of type "Text" and encodes it into the string
        // handed to the activity.
        val json = com.easy.scan.wallet.util.QRCodeUtils.encode(
            QRScanResultData(
                type = "Text",
                text = binding.textInput.text.toString()
            )
        )
        // With any other host activity, nothing is sent, although generated has already been set.
        if (activity is GenerateContainerActivity){
            val string = getString(R.string.generate_home_type_text)
            (activity as GenerateContainerActivity).createQrCode(json, string)
        }
    }
    private fun prefillFromClipboard() {
        if (fromClipboard) {
            val text = com.blankj.utilcode.util.ClipboardUtils.getText().toString()
            binding.textInput.setText(text)
        }
    }

    private fun observeClipboard(){
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. Only
        // a true value starts generation.
        viewModel.generateEvent().observe(viewLifecycleOwner) {
            if (it) {
                generate()
            }
        }
    }

    companion object {
        fun newInstance(source: Int,
                        fromClipboard: Boolean = false): TextGenerateFragment {
            return TextGenerateFragment().apply {
                // These keys must match the ones initView reads, or the defaults of 0 and false
                // apply.
                arguments = Bundle().apply {
                    putInt("generate_source", source)
                    putBoolean("generate_is_from_clipboard", fromClipboard)
                }
            }
        }
    }
}
