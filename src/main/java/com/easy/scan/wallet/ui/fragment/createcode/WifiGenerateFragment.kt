/*
 * Collects a Wi-Fi name, password and security mode, then hands an encoded Wi-Fi payload to the
 * hosting GenerateContainerActivity to create a QR code. initView reads the arguments, builds the
 * mode popup, subscribes to the shared view model, attaches listeners and opens the keyboard. Text
 * changes run updateCounter and then setGenerateEnabled, and both write the canGenerate and
 * overLimit flags that generate checks. Generation starts from the button, from the keyboard's
 * done action, or from a true event in the activity-scoped GenerateViewModel. Choosing the "-"
 * mode clears and hides the password field and leaves the security value out of the payload.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.QRCodeUtils
import com.easy.scan.wallet.viewmodel.GenerateViewModel
import com.easy.scan.wallet.widget.WifiModeSelectPopup
import quina.FragmentWifiGenerateBinding

class WifiGenerateFragment : BaseFragment<FragmentWifiGenerateBinding>() {
    /**
     * Scoped to the activity, so an event the activity posts here reaches this fragment.
     */
    private val viewModel: GenerateViewModel by activityViewModels()
    private var generateType: String? = null
    private var generateSource: Int = 1
    private val maxLength = 1000
    /**
     * updateCounter and setGenerateEnabled both write this flag; in the text watchers
     * setGenerateEnabled runs last, so its answer wins over the length check.
     */
    private var canGenerate = false
    private var overLimit = false
    private var generated = false
    private var startTime: Long = 0

    //加密方式
    private var securityType: String = "WPA/WPA2"
    private var modePopup: WifiModeSelectPopup? = null
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentWifiGenerateBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            generateType = it.getString("common_generate_type")
            generateSource = it.getInt("generate_source")
        }
        setupEncryptionPicker()
        setupObservers()
        setupListeners()
        startTime = SystemClock.elapsedRealtime()
        ThreadUtils.getMainHandler().postDelayed({ KeyboardUtils.showSoftInput(binding.etWifiName) }, 500)
    }

    private fun setupObservers() {
        // Only a true emission starts generation; false values are ignored.
        viewModel.generateEvent().observe(viewLifecycleOwner) { if (it) generate() }
    }

    private fun setupListeners() {
        binding.wifiModeText.setOnClickListener {
            modePopup?.showPopupWindow(binding.wifiModeText,securityType)
            //隐藏键盘
            KeyboardUtils.hideSoftInput(binding.etWifiName)
            KeyboardUtils.hideSoftInput(binding.etWifiPassword)
        }

        // 输入框变化时更新字数统计
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCounter()
                // In "-" mode only the name is required; otherwise both fields must be non-empty.
                // For example, with name "Home" and an empty password under WPA/WPA2, canGenerate
                // ends false even though updateCounter set it true.
                if (securityType == "-"){
                    setGenerateEnabled(s.toString().isNotEmpty())
                }else{
                    setGenerateEnabled(binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty())
                }
            }
        })

        binding.etWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCounter()
                if (securityType == "-"){
                    setGenerateEnabled(true)
                }else{
                    setGenerateEnabled(binding.etWifiPassword.text.isNotEmpty() && binding.etWifiName.text.isNotEmpty())
                }
            }
        })

        // 生成按钮点击事件
        binding.generateButton.setOnClickListener {
            generate()
        }

        binding.etWifiPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.generateButton.callOnClick()
            }
            // Returns true for every action id, so the editor event is consumed even when it is
            // not DONE.
            return@setOnEditorActionListener true
        }
    }

    private fun generate() {
        // Both blocked paths reopen the keyboard on the password field and produce nothing.
        if (overLimit) {
            KeyboardUtils.showSoftInput(binding.etWifiPassword)
            return
        }
        if (!canGenerate) {
            KeyboardUtils.showSoftInput(binding.etWifiPassword)
            return
        }
        KeyboardUtils.hideSoftInput(binding.etWifiPassword)
        // This local shadows the field; "-" becomes an empty security value, so the payload
        // carries no security type.
        val securityType = if (securityType == "-") ""  else securityType
        val content = QRCodeUtils.encode(QRScanResultData("WiFi", ssid = binding.etWifiName.text.toString(), password = binding.etWifiPassword.text.toString(), isHidden = false, sec = securityType))
        generated = true
        (activity as? GenerateContainerActivity)?.createQrCode(content, getString(R.string.generate_home_type_wifi))
    }


    private fun setupEncryptionPicker() {
        // The label starts out matching the field's initial mode.
        binding.wifiModeText.text = "WPA/WPA2"

        context?.let {
            modePopup = WifiModeSelectPopup(it)
            modePopup?.selectMode = {mode->
                binding.wifiModeText.setText(mode)
                securityType =mode
                if (mode =="-"){
                    binding.etWifiPassword.setText("")
                    binding.etWifiPassword.visibility = View.GONE
                    updateCounter()
                }else{
                    binding.etWifiPassword.visibility = View.VISIBLE
                    // The password was cleared when "-" was chosen, so after switching back the
                    // user must type it again before generation is allowed.
                    setGenerateEnabled(binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty())
                }
            }
        }

    }
    private fun updateCounter() {
        // The limit covers the sum of both fields. For example, a 600-character name plus a
        // 401-character password gives 1001, which is over 1000 and sets overLimit.
        val currentLength = binding.etWifiName.text.length + binding.etWifiPassword.text.length
        binding.textCount.text = "$currentLength/$maxLength"

        if (currentLength > maxLength) {
            binding.textCount.setTextColor(resources.getColor(R.color.scan_qrcode_price_color))
            overLimit = true
            canGenerate = false
        } else if (currentLength == 0) {
            binding.textCount.setTextColor(resources.getColor(R.color.color_FFA4A9B3))
            overLimit = false
            canGenerate = false
        } else {
            overLimit = false
            binding.textCount.setTextColor(resources.getColor(R.color.color_FFA4A9B3))
            canGenerate = true
        }
    }
    /**
     * Overwrites canGenerate only; overLimit keeps whatever updateCounter last set.
     */
    fun setGenerateEnabled(enabled: Boolean) {
        canGenerate = enabled
    }
    companion object {
        /**
         * These keys must match the ones initView reads from the arguments.
         */
        fun newInstance(type: String,source:Int) = WifiGenerateFragment().apply {
            arguments = Bundle().apply {
                putString("common_generate_type", type)
                putInt("generate_source",source)
            }
        }
    }
}
