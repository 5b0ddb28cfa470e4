/*
 * Base for view-binding activities. onCreate sets a light status bar, inflates the subclass's
 * binding, makes its root the content view and only then calls initView. Subclasses can therefore
 * use binding from initView onward. Every context the activity receives is first passed through
 * LanguageUtils.
 */
package com.easy.scan.wallet.ui.activity

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.easy.scan.wallet.util.LanguageUtils
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: T

    protected abstract fun inflateBinding(): T

    // Drops the fixed screen orientation by editing the activity's ActivityInfo through reflection
    fun releaseOrientation() {
        runCatching {
            val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true
            (activityInfoField.get(this) as ActivityInfo).screenOrientation = -1
            activityInfoField.isAccessible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)
        // binding must be assigned before setContentView and initView; reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = inflateBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun attachBaseContext(newBase: Context) {
        // Every subclass gets the context as wrapped by LanguageUtils.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase) ?: newBase)
    }
}
