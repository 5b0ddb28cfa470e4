/*
 * Builds a contact QR code from seven text fields and hands the encoded text to the host
 * GenerateContainerActivity. One TextWatcher, shared by all fields, calls updateCounter on every
 * edit; that refreshes the counter and the overLimit and hasText flags. generate reads those flags
 * rather than checking the fields again. The field list is built from the live binding, so it is
 * only valid while the view exists.
 */
package com.easy.scan.wallet.ui.fragment.createcode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import com.easy.scan.wallet.ui.activity.createcode.GenerateContainerActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.util.QRCodeUtils
import com.easy.scan.wallet.widget.CustomToast
import quina.FragmentContactsGenerateBinding

/**
 * Contact form: name, phone, email, company, job title, address and website, encoded as a vCard.
 * The fields share one limit of 1000 characters; at least one field must hold text.
 */
class ContactsGenerateFragment : BaseFragment<FragmentContactsGenerateBinding>() {

    companion object {
        fun newInstance(type: String, source: Int): ContactsGenerateFragment {
            return ContactsGenerateFragment().apply {
                arguments = Bundle().apply {
                    putString("common_generate_type", type)
                    putInt("generate_source", source)
                }
            }
        }
    }

    private val maxLength = 1000
    /**
     * Stays 1 when there are no arguments; with arguments but no generate_source key, getInt gives
     * 0.
     */
    private var generateSource = 1
    private var hasText = false
    private var overLimit = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContactsGenerateBinding =
        FragmentContactsGenerateBinding.inflate(inflater, container, false)

    private fun inputs(): List<EditText> = listOf(
        binding.nameInput, binding.phoneInput, binding.emailInput, binding.companyInput,
        binding.titleInput, binding.addressInput, binding.websiteInput
    )

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            generateSource = it.getInt("generate_source")
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCounter()
            }
        }
        inputs().forEach { it.addTextChangedListener(watcher) }
        binding.generateButton.setOnClickListener { generate() }
        // Run once before any typing, so the counter shows 0/1000 and both flags match the empty
        // form.
        updateCounter()
        ThreadUtils.getMainHandler().postDelayed({
            // The post fires 500 ms later; the view check skips it if the fragment's view was
            // destroyed in the meantime.
            if (view != null) KeyboardUtils.showSoftInput(binding.nameInput)
        }, 500)
    }

    private fun updateCounter() {
        // The limit applies to the total over all fields. For example, 600 characters in the name
        // and 401 in the address give 1001/1000 and set overLimit.
        val count = inputs().sumOf { it.text.length }
        binding.textCount.text = "$count/$maxLength"
        overLimit = count > maxLength
        // isNotBlank means fields holding only spaces do not count as text.
        hasText = inputs().any { it.text.isNotBlank() }
        binding.textCount.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (overLimit) R.color.scan_qrcode_price_color else R.color.color_FFA4A9B3
            )
        )
    }

    private fun generate() {
        // Over the limit the button does nothing; the counter colour is the only signal.
        if (overLimit) return
        if (!hasText) {
            CustomToast.show(getString(R.string.generate_empty_toast))
            return
        }
        KeyboardUtils.hideSoftInput(binding.nameInput)
        // encode lowercases the type "Contact", so this text becomes a vCard built by
        // encodeContact.
        val content = QRCodeUtils.encode(
            QRScanResultData(
                type = "Contact",
                name = binding.nameInput.text.toString(),
                phone = binding.phoneInput.text.toString(),
                email = binding.emailInput.text.toString(),
                company = binding.companyInput.text.toString(),
                title = binding.titleInput.text.toString(),
                address = binding.addressInput.text.toString(),
                website = binding.websiteInput.text.toString()
            )
        )
        (activity as? GenerateContainerActivity)?.createQrCode(
            content,
            getString(R.string.generate_home_type_contact)
        )
    }
}
