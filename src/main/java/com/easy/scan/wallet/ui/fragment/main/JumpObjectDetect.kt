/*
 * Opens the object detection screen for the given demo image and tags the source as the home demo.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.fragment.app.FragmentActivity
import com.easy.scan.wallet.ui.activity.ObjectDetectActivity

internal suspend fun jumpObjectDetect(context: FragmentActivity, demoImage: String) {
    ObjectDetectActivity.start(context, demoImage, "home_demo")
}
