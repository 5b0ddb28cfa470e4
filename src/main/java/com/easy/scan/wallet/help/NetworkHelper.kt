package com.easy.scan.wallet.help

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.Utils

object NetworkHelper {
    /**
     * Readies the network layer at start-up: its settings (HostProvider, AuthStore), the crypto
     * config and the connectivity checks (NetworkUtils) reach the app through Utils.getApp().
     */
    @JvmStatic
    fun init(context: Context) {
        Utils.init(context.applicationContext as Application)
    }
}
