/*
 * Returns the host activity's default ViewModelProvider.Factory on each call. It must run while
 * the fragment is attached.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ScannerFragmentViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
