package com.easy.scan.wallet.ui.activity

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation" for a
 * translucent activity with a fixed orientation. Called before super.onCreate, this clears the
 * requested orientation in the activity's own ActivityInfo. Returns false when that fails.
 */
fun Activity.fixOrientation(): Boolean = runCatching {
    val field = Activity::class.java.getDeclaredField("mActivityInfo")
    field.isAccessible = true
    val info = field.get(this) as ActivityInfo
    info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    field.isAccessible = false
    true
}.getOrDefault(false)
