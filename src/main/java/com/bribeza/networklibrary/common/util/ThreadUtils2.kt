package com.bribeza.networklibrary.common.util

import android.os.Handler
import android.os.Looper

object ThreadUtils2 {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** A handler of the main thread. */
    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
