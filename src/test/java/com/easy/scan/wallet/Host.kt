package com.easy.scan.wallet

import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.RuntimeEnvironment

/**
 * What Android does at process start and Robolectric leaves out: the manifest's init providers run
 * before the first screen. ML Kit's MlKitInitProvider sets up MlKitContext from the manifest's
 * discovery service (InputImage needs it); its context is process-wide, so it is set up once.
 */
object Host {
    fun start() {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
    }
}
