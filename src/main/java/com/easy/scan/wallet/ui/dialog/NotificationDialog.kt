/*
 * Prompts the user to enable notifications and, on confirm, opens this app's system settings page.
 * onCreate applies the transparent dialog style, onCreateView creates the binding, onStart sizes
 * the window, and onViewCreated wires the two buttons. Both buttons end with
 * dismissAllowingStateLoss, which does not throw if the host's state has already been saved.
 */
package com.easy.scan.wallet.ui.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import binding.DialogNotificationTipBinding
import com.easy.scan.qr.code.barcode.R

/**
 * Asks the user to turn notifications on (before API 33, where there is no runtime permission):
 * "confirm" opens the app's notification settings, "maybe later" just closes.
 */
class NotificationDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; touching it before onCreateView throws.
     */
    private lateinit var binding: DialogNotificationTipBinding

    companion object {
        fun newInstance(): NotificationDialog = NotificationDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNotificationTipBinding.inflate(inflater, container, false)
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
            // A colour int of 0 is fully transparent, so the theme's window background does not
            // show around the layout.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            // Called before dismissing, while the fragment still has a context; without a context
            // it returns without opening anything.
            openNotificationSettings()
            dismissAllowingStateLoss()
        }
        binding.maybeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun openNotificationSettings() {
        val context = context ?: return
        // From API 26 the per-app notification settings screen exists and takes the package as an
        // extra; older versions fall back to the app details screen, addressed by a package: Uri.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception from startActivity, such as no activity handling the intent, is dropped,
        // so the click still dismisses the dialog.
        runCatching { context.startActivity(intent) }
    }
}
