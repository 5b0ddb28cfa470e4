/*
 * Shows a small centered loading dialog with a transparent background that the user cannot close.
 * onCreate sets the style, onCreateView inflates DialogLoadingAdBinding, and onStart sizes and
 * positions the window. Neither the back key nor an outside tap dismisses it, so the caller must
 * dismiss it in code.
 */
package com.easy.scan.wallet.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R
import databinding.DialogLoadingAdBinding

/**
 * Built through newInstance, which takes no arguments.
 */
class LoadingAdDialog : DialogFragment() {
    private lateinit var binding: DialogLoadingAdBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoadingAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so both calls are null-safe and
        // do nothing without one.
        val window = dialog?.window
        window?.run {
            val windowParams = attributes
            windowParams.gravity = Gravity.CENTER
            // Width and height both come from SizeUtils.dp2px(130f), so the window is always
            // square.
            windowParams.width = SizeUtils.dp2px(130f)
            windowParams.height = SizeUtils.dp2px(130f)
            // The attributes are assigned back so the window applies the new size and gravity.
            attributes = windowParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // setCancelable(false) also blocks the back key, not just outside taps.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
    }


    companion object {
        fun newInstance(): LoadingAdDialog {
            val dialog = LoadingAdDialog()
            return dialog
        }
    }
}
