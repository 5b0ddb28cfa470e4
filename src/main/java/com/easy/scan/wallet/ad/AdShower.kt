/*
 * Shows a full-screen ad for a scene through FullScreenAdManager and reports back to the caller. A
 * local flag records whether the ad was actually shown. It is passed to adCallBack when the ad
 * closes.
 */
package com.easy.scan.wallet.ad

import android.app.Activity
import adcallback.AdShowCallback
import adshow.FullScreenAdManager

object AdShower {
    fun show(
        activity: Activity,
        adScenes: String,
        adNotAvailableCallBack: () -> Unit,
        adCallBack: (isAdShow: Boolean)->Unit
    ) {

        // Captured by the callback object: onAdShown sets it to true, onAdNotShown resets it to
        // false, and onAdClosed reads it.
        var isAdShow = false

        // adNotAvailableCallBack runs when no ad is ready, and showAd is called in either case.
        if(!FullScreenAdManager.isAdReady(activity)){
            adNotAvailableCallBack.invoke()
        }

        FullScreenAdManager.showAd(
            activity = activity,
            adScenes = adScenes,
            paidSuccessCallBack = null,
            adCallBack = object : AdShowCallback(){

                override fun onAdShown(
                    adUnitId: String?,
                    adScenes: String?,
                    adUnitName: String?
                ) {
                    isAdShow = true
                }

                override fun onAdClosed(
                    adUnitId: String?,
                    adScenes: String?,
                    adUnitName: String?
                ) {
                    // adCallBack is invoked only from onAdClosed, with whatever the flag holds at
                    // that moment.
                    adCallBack.invoke(isAdShow)
                }

                override fun onAdError(
                    adUnitId: String?,
                    adScenes: String?,
                    adUnitName: String?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    // Errors are passed to the base callback only, so neither caller callback is
                    // invoked from here.
                    super.onAdError(
                        adUnitId,
                        adScenes,
                        adUnitName,
                        errorCode,
                        errorMsg
                    )
                }

                override fun onAdNotShown(
                    adUnitId: String?,
                    adScenes: String?,
                    adUnitName: String?
                ) {
                    isAdShow =  false
                }

                override fun onAdClicked(
                    adUnitId: String?,
                    adScenes: String?,
                    adUnitName: String?
                ) {
                }

                override fun onAdRequested(
                    adUnitId: String?,
                    adScenes: String?,
                    adUnitName: String?
                ) {
                }
            }
        )
    }
}
