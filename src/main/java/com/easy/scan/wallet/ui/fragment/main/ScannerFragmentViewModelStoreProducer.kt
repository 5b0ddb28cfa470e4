/*
 * Returns the host activity's ViewModelStore, so view models kept there are activity-scoped and
 * outlive the fragment.
 */
package com.easy.scan.wallet.ui.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ScannerFragmentViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
