/*
 * Callback that resumes camera analysis when an analyser exists, then calls showDemoGuide with 0.
 */
package com.easy.scan.wallet.ui.fragment.main

class ScanGuideTaskAction(private val fragment: ScannerFragment) : () -> Unit {

    override fun invoke() {
        val scanAlanyser = fragment.analyser
        if (scanAlanyser != null) {
            scanAlanyser.setAnalysisEnabled(true)
        }
        fragment.showDemoGuide(0)
    }
}
