/*
 * Shows a full-screen guide for object detection, with a looping video, a "got it" button and a
 * demo button under a sweeping light effect. The binding is created in onCreateView and wired in
 * onViewCreated, and onStart makes the window fill the screen with a transparent background. "Got
 * it" dismisses the dialog and then calls the listener set through setCallback. The demo button
 * starts ObjectDetectActivity with a fixed image URL and dismisses without calling the listener.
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
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity
import com.easy.scan.wallet.util.setPressScaleEffect
import quina.ObjectDetectGuideBinding

class ObjectDetectGuideDialog : DialogFragment() {

    private lateinit var binding: ObjectDetectGuideBinding


    /**
     * A no-op until setCallback replaces it; being a plain field, it does not survive system
     * recreation of the fragment.
     */
    private var callback: () -> Unit = {}

    private fun onGotItClick(view: View) {
        // Dismissing with state loss allowed keeps this from throwing after the host saved its
        // state, and the callback then runs.
        dismissAllowingStateLoss()
        callback()
    }

    private fun onDemoClick(view: View) {
        activity?.let {
            // Started only while attached to an activity; the dismiss below runs either way.
            ObjectDetectActivity.start(
                it,
                "https://cdn.example/scanner/d00f0770650c11efaf938afb627667a4.png","guide"
            )
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ObjectDetectGuideBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full width and height, so the transparent-backed layout spans the screen and draws
            // its own backdrop.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)

            window.setWindowAnimations(R.style.scale_animate_dialog)
        }

        // Back can still cancel the dialog, which skips the callback.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoView.playVideo("assets://video/object_detect_guide.mp4", true)
        binding.gotItButton.setPressScaleEffect()
        binding.gotItButton.setOnClickListener(::onGotItClick)
        binding.demoButton.setPressScaleEffect()
        binding.demoButton.setOnClickListener(::onDemoClick)
        // 演示的动画
        binding.guideDemoLightView.bindLifecycle(this)
        binding.guideDemoLightView.radius = SizeUtils.dp2px(12f)
        binding.guideDemoLightView.mDuration = 1400
        // The flash width becomes pixels at the current density, e.g. 40dp at density 2.75 gives
        // 110px.
        binding.guideDemoLightView.mFlashWidth = SizeUtils.dp2px(40f)
        binding.guideDemoLightView.interpolator = AccelerateDecelerateInterpolator()
        // Posted so the animation starts after the view has been laid out.
        binding.guideDemoLightView.post {
            startLightAnimation()
        }
    }
    private fun startLightAnimation() {
        binding.guideDemoLightView.startAnimation()
    }

    fun setCallback(listener: () -> Unit) {
        // Replaces any earlier listener; only the latest one runs.
        callback = listener
    }

}
