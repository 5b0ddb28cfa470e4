/*
 * Drops down a picker with three Wi-Fi security options, sliding in from the top. onViewCreated
 * wires the three option views to onClick, which reports the choice through selectMode and then
 * dismisses. showPopupWindow highlights whichever option matches the string passed in. The strings
 * reported and the strings recognised are the same, so passing back the last choice marks it.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.easy.scan.qr.code.barcode.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class WifiModeSelectPopup(context: Context) : BasePopupWindow(context), View.OnClickListener {

    var mTvNone: YoloTextView? = null
    var mTvWpa: YoloTextView? = null
    var mTvWep: YoloTextView? = null

    init {
        setContentView(R.layout.popup_wifi_mode)
        setBackgroundColor(0)
    }

    override fun onClick(v: View?) {
        v?: return
        when(v.id){
            // If selectMode is unset, a click only dismisses the popup.
            R.id.tv_wifi_mode_none -> {selectMode?.invoke("-");dismiss()}
            R.id.tv_wifi_mode_wpa -> {selectMode?.invoke("WPA/WPA2");dismiss()}
            R.id.tv_wifi_mode_wep -> {selectMode?.invoke("WEP");dismiss()}
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mTvNone = findViewById(R.id.tv_wifi_mode_none)
        mTvWpa = findViewById(R.id.tv_wifi_mode_wpa)
        mTvWep = findViewById(R.id.tv_wifi_mode_wep)

        mTvNone?.setOnClickListener(this)
        mTvWpa?.setOnClickListener(this)
        mTvWep?.setOnClickListener(this)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()

    }

    /**
     * Shows the popup first, then sets the weights. A string that matches none of the three leaves
     * every option's weight unchanged.
     */
    fun showPopupWindow(anchor: View?, selectStr: String) {
        super.showPopupWindow(anchor)
        when(selectStr){
            "-"->{
                this.mTvNone?.setMiddleWeight()
                this.mTvWep?.setNormalWeight()
                this.mTvWpa?.setNormalWeight()
            }
            "WEP"->{
                this.mTvWep?.setMiddleWeight()
                this.mTvWpa?.setNormalWeight()
                this.mTvNone?.setNormalWeight()
            }
            "WPA/WPA2"->{
                this.mTvWpa?.setMiddleWeight()
                this.mTvWep?.setNormalWeight()
                this.mTvNone?.setNormalWeight()
            }
        }
    }

    /**
     * Receives "-", "WPA/WPA2" or "WEP". Set it before the user can click.
     */
    var selectMode: ((String)->Unit)? = null
}
