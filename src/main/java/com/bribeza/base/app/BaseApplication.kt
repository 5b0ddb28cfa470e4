package com.bribeza.base.app

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run from a subclass's onCreate can already read it.
        application = this
    }

    companion object {

        @JvmStatic
        lateinit var application: Application
    }
}
