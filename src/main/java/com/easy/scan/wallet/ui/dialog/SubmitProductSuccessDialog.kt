/*
 * A one-button confirmation dialog that can be closed only through that button, after which the
 * caller's listener runs. The binding is created in onCreateView and used in onViewCreated, and
 * onStart sizes a full-width transparent window and turns off both cancel paths.
 */
package com.easy.scan.wallet.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.easy.scan.qr.code.barcode.R
import quina.DialogSubmitProductSuccessBinding

/**
 * Shown after a missing product was submitted. The confirm button closes it and then runs the
 * close listener (the form screen finishes there). Back and outside taps do nothing.
 */
class SubmitProductSuccessDialog : DialogFragment() {

    private lateinit var binding: DialogSubmitProductSuccessBinding

    /**
     * Defaults to a no-op, so confirm works even if no listener was set.
     */
    private var onCloseListener: () -> Unit = {}

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubmitProductSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            // A colour int of 0 is fully transparent, so only the layout's own drawing shows.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Set after super.onStart each time the fragment starts; with both flags off, back and
        // outside taps do nothing and the confirm button is the only way out.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
            // The listener fires only from this click, never from back or an outside tap, since
            // those cannot close the dialog.
            onCloseListener.invoke()
        }
    }
}
