package com.easy.scan.wallet.ui.fragment.main

import com.easy.scan.wallet.ui.adapter.CountModeAdapter

// Initializer for the fragment's lazily created count tab adapter.
private object CountTabAdapterProvider : () -> CountModeAdapter {
    /**
     * Each call builds a new adapter; the lazy delegate keeps the first one.
     */
    override fun invoke(): CountModeAdapter {
        return CountModeAdapter()
    }
}
