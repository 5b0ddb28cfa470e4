/*
 * Shows a full-screen guide for object counting: a looping video, a "got it" button and a demo
 * button with a sweeping light effect. onCreateView creates the view binding, onViewCreated wires
 * the buttons and animation, and onStart sizes the dialog window. "Got it" closes the dialog and
 * then runs the caller's callback. The demo button opens ObjectCountActivity with a fixed image
 * URL and closes the dialog without running the callback, and onViewCreated preloads that image.
 */
package com.easy.scan.wallet.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ui.activity.ObjectCountActivity
import com.easy.scan.wallet.util.setPressScaleEffect
import databinding.DialogObjectCountBinding

class ObjectCountGuideDialog : DialogFragment() {

    private lateinit var binding: DialogObjectCountBinding


    /**
     * Defaults to a no-op, so nothing runs on "got it" if setCallback was never called, or if the
     * system recreated this fragment after it was called.
     */
    private var callback: () -> Unit = {}

    private fun onGotItClick(view: View) {
        // dismissAllowingStateLoss does not throw once the host has saved its state, unlike
        // dismiss; the callback still runs right after the dismiss is requested.
        dismissAllowingStateLoss()
        callback()
    }

    private fun onDemoClick(view: View) {
        activity?.let {
            // The same URL is passed twice, followed by the literal strings as given; if the
            // fragment is detached, activity is null and nothing launches, but the dialog still
            // closes.
            ObjectCountActivity.launchFromFile(it, "https://cdn.example/scanner/d08c180687a711efaa6b8afb627667a3.png","https://cdn.example/scanner/d08c180687a711efaa6b8afb627667a3.png","wood","guide")
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogObjectCountBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // With both dimensions MATCH_PARENT and the transparent background below, the layout's
            // own content covers the whole screen.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)

            window.setWindowAnimations(R.style.scale_animate_dialog)
        }

        // Only outside touches are blocked; the back key can still cancel the dialog, and then the
        // callback is not invoked.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoView.playVideo("assets://video/count_no.mp4", true)
        binding.gotItButton.setPressScaleEffect()
        binding.gotItButton.setOnClickListener(::onGotItClick)
        // Uses the application context so the download does not depend on this dialog's lifecycle;
        // it fills Glide's cache for the URL that onDemoClick passes on.
        Glide.with(ScanApplication.application).downloadOnly().load("https://cdn.example/scanner/d08c180687a711efaa6b8afb627667a3.png").preload()
        binding.demoButton.setPressScaleEffect()
        binding.demoButton.setOnClickListener(::onDemoClick)
        // 演示的动画
        binding.guideDemoLightView.bindLifecycle(this)
        // dp2px converts to pixels for the current density, e.g. 12dp at density 3 gives 36px, and
        // the 40dp flash width gives 120px.
        binding.guideDemoLightView.radius = SizeUtils.dp2px(12f)
        binding.guideDemoLightView.mDuration = 1400
        binding.guideDemoLightView.mFlashWidth = SizeUtils.dp2px(40f)
        binding.guideDemoLightView.interpolator = AccelerateDecelerateInterpolator()
        // Queued on the view so that the animation starts after the view has been laid out.
        binding.guideDemoLightView.post {
            startLightAnimation()
        }
    }
    private fun startLightAnimation() {
        binding.guideDemoLightView.startAnimation()
    }

    fun setCallback(listener: () -> Unit) {
        callback = listener
    }

}
