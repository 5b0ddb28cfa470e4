/*
 * Final guide page that asks for camera permission and then ends the guide through the host
 * GuideActivity. If permission is already held, the allow button finishes at once. After two
 * denials in this fragment, it opens the app's system settings instead. Otherwise it launches the
 * permission request, whose callback finishes on a grant or counts the denial and shows a tip. The
 * not-now button marks the guide as rejected and finishes too. Each resume reconfigures and
 * restarts the highlight animation and logs show events.
 */
package com.easy.scan.wallet.ui.guide

import pelsator.AppsFlyerAnalytics
import pelsator.EventAnalytics
import pelsator.GuidePageAnalytics
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.ui.activity.GuideActivity
import com.easy.scan.wallet.ui.fragment.BaseFragment
import com.easy.scan.wallet.ui.fragment.main.ScannerFragment
import com.bribeza.base.app.BaseApplication
import pub.devrel.easypermissions.EasyPermissions
import androidx.activity.result.contract.ActivityResultContracts
import quina.FragmentGuide4Binding
import com.easy.scan.wallet.helper.LinkOpener
import com.easy.scan.wallet.util.isFastClick

class Guide4Fragment : BaseFragment<FragmentGuide4Binding>() {

    /**
     * A plain field, so it starts again at 0 whenever the fragment is recreated; once it reaches
     * 2, the allow button stops requesting and opens settings instead.
     */
    private var denyCount = 0
    /**
     * On grant, log allow_camera, then leave the guide. On denial, only count it and
     * show a tip.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            AppsFlyerAnalytics.logUserAction(
                "allow_camera",
                ScanApplication.application
            )
            EventAnalytics.logEvent("allow_camera", "")
            goToNextPage()
            // Returns early so a grant neither counts as a denial nor shows the tip.
            return@registerForActivityResult
        }

        // 判断权限拒绝次数， 超过两次认为省略弹窗
        denyCount++
        Toast.makeText(context, getString(R.string.requires_camera_permission_tip), Toast.LENGTH_SHORT).show()
    }

    private fun goToNextPage() {
        (activity as? GuideActivity)?.onGuideFinished()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Color 0 is the fully transparent color int.
        BarUtils.setStatusBarColor(requireActivity(), 0)

        binding.allowButton.setOnClickListener {
            // 双击判断
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            GuidePageAnalytics.logAction("51_cli_allow")

            val baseApp = BaseApplication.Companion
            // Checked on every tap, so a permission granted meanwhile in system settings finishes
            // the guide directly.
            if (EasyPermissions.hasPermissions(baseApp.application, Manifest.permission.CAMERA)) {
                goToNextPage()
            } else if (denyCount >= 2) {
                // 多次拒绝后拉起手机设置应用程序页面
                LinkOpener.openAppSettings(baseApp.application)
            } else {
                // The flag is set before launching, while the permission result is still pending.
                ScannerFragment.setCameraPermissionRequested(true)
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        binding.notNowButton.setOnClickListener {
            // 双击判断
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            GuideActivity.setRejected(true)
            GuidePageAnalytics.logAction("52_cli_reject")
            goToNextPage()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.guideLightView.bindLifecycle(this)
        binding.guideLightView.setRadius(SizeUtils.dp2px(12f))
        binding.guideLightView.setMDuration(1400)
        binding.guideLightView.setMFlashWidth(SizeUtils.dp2px(40f))
        binding.guideLightView.setInterpolator(AccelerateDecelerateInterpolator())
        // post queues the start on the view's message queue, so it runs after the setters above
        // and after this resume call returns.
        binding.guideLightView.post { binding.guideLightView.startLighting() }

        AppsFlyerAnalytics.logUserAction(
            "02_camera_page",
            ScanApplication.application
        )

        GuidePageAnalytics.logAction("50_camera_guide_show")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGuide4Binding {
        return FragmentGuide4Binding.inflate(layoutInflater)
    }
}
