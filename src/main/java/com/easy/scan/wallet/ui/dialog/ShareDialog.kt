/*
 * Shows a full-width, 250 dp share sheet at the bottom of the screen with close, TXT and PDF
 * buttons; back or an outside touch closes it. TXT dismisses and passes "txt" to the host
 * callback. PDF does the same with "pdf" only for an active VIP, and otherwise opens the purchase
 * screen and dismisses without calling back.
 */
package com.easy.scan.wallet.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.subscription.VipInfoManager
import com.easy.scan.wallet.ui.activity.PurchaseActivity
import quina.DialogShareBinding

class ShareDialog : DialogFragment() {
    private lateinit var binding: DialogShareBinding
    /**
     * Receives "txt" or "pdf" after dismissal and is a no-op until setCallback is called.
     */
    private var callback: (type: String) -> Unit = {}
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShareBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()
        
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = SizeUtils.dp2px(250f)
            window.attributes = layoutParams
            // This replaces the CENTER gravity set above, so the sheet sits at the bottom edge.
            window.setGravity(Gravity.BOTTOM)
        }
        
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupClickListeners()
    }
    
    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            onCloseClicked()
        }
        
        binding.txtButton.setOnClickListener {
            onTxtClicked()
        }
        
        binding.pdfButton.setOnClickListener {
            onPdfClicked()
        }
    }
    
    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }
    
    private fun onTxtClicked() {
        dismissAllowingStateLoss()
        callback("txt")
    }
    
    private fun onPdfClicked() {
        // Users without an active VIP are sent to purchase with the "export_file" tag, and the
        // callback is skipped, so the host gets no export request.
        if (!VipInfoManager.instance().isVipActive()) {
            activity?.let { it1 -> PurchaseActivity.start(it1, "export_file") }
            dismissAllowingStateLoss()
            return
        }
        dismissAllowingStateLoss()
        callback("pdf")
    }
    
    fun setCallback(callback: (type: String) -> Unit) {
        this.callback = callback
    }
}
