/*
 * Callback that asks the fragment to select tab 2.
 */
package com.easy.scan.wallet.ui.fragment.main

internal class SelectSecondTabCallback(private val fragment: ScannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.selectTab(2)
    }
}
