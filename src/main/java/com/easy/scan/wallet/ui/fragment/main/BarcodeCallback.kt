/*
 * Opens the fragment's barcode input dialog with the string the shared reference holds when the
 * callback runs.
 */
package com.easy.scan.wallet.ui.fragment.main

import kotlin.jvm.internal.Ref

internal class BarcodeCallback(private val fragment: ScannerFragment, private val barcode: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        fragment.showInputBarcodeDialog(barcode.element)
    }
}
