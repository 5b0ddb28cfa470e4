/*
 * Supplies view-model CreationExtras from the optional producer, or falls back to the host
 * activity's defaults. requireActivity throws if the fragment is detached.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ScannerFragmentCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
