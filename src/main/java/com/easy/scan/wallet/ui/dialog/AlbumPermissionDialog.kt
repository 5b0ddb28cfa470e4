/*
 * Shows a centered confirmation dialog that either hands the host activity to
 * LinkOpener.openAppSettings or simply closes, and both buttons dismiss the dialog afterwards.
 */
package com.easy.scan.wallet.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.helper.LinkOpener
import quina.AlbumPermissionDialogBinding

class AlbumPermissionDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so the click listeners can only be wired from onViewCreated
     * onward.
     */
    private lateinit var binding: AlbumPermissionDialogBinding

    companion object {
        fun newInstance(): AlbumPermissionDialog = AlbumPermissionDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DarkDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlbumPermissionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.goSettingsText.setOnClickListener {
            // If the fragment is no longer attached, activity is null and nothing is opened, but
            // the dialog is still dismissed.
            activity?.let { LinkOpener.openAppSettings(it) }
            // This variant does not throw when the host has already saved its state.
            dismissAllowingStateLoss()
        }

        binding.cancelText.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because it exists by onStart; on a 1080 px wide screen the
        // width becomes (1080 * 0.9).toInt() = 972 px.
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            // With the default window background removed, only the layout's own drawing is visible
            // around the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
}
