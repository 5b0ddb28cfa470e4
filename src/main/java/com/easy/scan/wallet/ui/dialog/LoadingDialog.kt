/*
 * Shows a centered loading dialog with a transparent background and calls an optional callback
 * whenever it is dismissed. onCreate sets the style, onCreateView inflates
 * LayoutLoadingDialogBinding, and onStart sizes the window. An outside tap does not close it, but
 * the back key still can, and that path also reaches onDismiss. Callers register the callback
 * through setOnDismissListener before showing the dialog.
 */
package com.easy.scan.wallet.ui.dialog

import android.content.DialogInterface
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
import quina.LayoutLoadingDialogBinding

class LoadingDialog : DialogFragment() {
    private lateinit var binding: LayoutLoadingDialogBinding

    /**
     * A null value means dismissal notifies no one; the value is a plain field, so it is not
     * restored if the fragment is recreated.
     */
    private var onDismissListener: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutLoadingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after the base dismissal on every dismiss path, including a back-key cancel, so the
     * callback can fire more than once only if the dialog is shown again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.run {
            val windowParams = attributes
            windowParams.gravity = Gravity.CENTER
            // At density 3, 150 dp becomes 450 px on each side.
            windowParams.width = SizeUtils.dp2px(150f)
            windowParams.height = SizeUtils.dp2px(150f)
            attributes = windowParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
        // Only outside taps are disabled; cancelable stays at its default, so the back key still
        // closes the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    companion object {
        fun newInstance(): LoadingDialog {
            val dialog = LoadingDialog()
            return dialog
        }
    }
}
