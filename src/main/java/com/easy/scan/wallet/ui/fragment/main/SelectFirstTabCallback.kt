/*
 * Callback that asks the fragment to select tab 1.
 */
package com.easy.scan.wallet.ui.fragment.main

internal class SelectFirstTabCallback(private val fragment: ScannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.selectTab(1)
    }
}
