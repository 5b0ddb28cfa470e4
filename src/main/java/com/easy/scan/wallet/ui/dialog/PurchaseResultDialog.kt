/*
 * Shared base for the result dialogs. Each subclass passes a lambda that inflates its own layout,
 * and this class handles the style, the fixed width, the confirm button and the dismiss callback.
 * onCreateView calls inflateRoot, onViewCreated wires confirm to dismiss, and onDismiss then runs
 * the stored action.
 */
package com.easy.scan.wallet.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.easy.scan.qr.code.barcode.R

/**
 * The purchase outcome dialogs (PurchaseSuccessDialog, PurchaseFailDialog): a message with a
 * confirm button. The dismiss action runs once the dialog is gone, whether closed by the confirm
 * button or by back.
 */
abstract class PurchaseResultDialog(
    private val inflateRoot: (LayoutInflater, ViewGroup?) -> View
) : DialogFragment() {

    /**
     * This is a plain field, so it is not kept when the fragment is recreated; a dialog rebuilt by
     * the system has no action and closes without running one.
     */
    private var onDismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateRoot(inflater, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            // 300 dp converted to pixels for the current screen density.
            params.width = SizeUtils.dp2px(300f)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        // Outside taps are ignored, so the dialog closes only through confirm or back, and both
        // reach onDismiss.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated layout must contain a view with id confirm_button, or this call fails.
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }
}
