/*
 * Static entry points, callable from Java through @JvmStatic, that each pass their arguments
 * straight to one AdEventLogger method and do no ad loading themselves. Every call tags the event
 * with the ad type "interstitial", the fixed string "yoadx" and a numeric code that differs
 * between methods, so the code rather than the method name tells events apart. No state is kept
 * between calls and no call order is required.
 */
package syvolin

import android.content.Context

object InterstitialAds {

    /**
     * Uses code 12 and sends the unit details together with the count and the price string.
     */
    @JvmStatic
    fun loadInterstitialWithTimeout(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        timeout: Long,
        adId: String,
        distributionType: String?,
        priceStr: String?,
        count: Int
    ){
        AdEventLogger.logUnitDetailEvent(context,12,"interstitial","yoadx",adSource,unitId,unitName,timeout,adId,distributionType,count,priceStr)
    }

    /**
     * The code 11 variant sends the unit details and timeout, but no count or price.
     */
    @JvmStatic
    fun loadInterstitialBasic(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        timeout: Long,
        adId: String,
        distributionType: String?
    ){
        AdEventLogger.logUnitEventWithTime(context,11,"interstitial","yoadx",adSource,unitId,unitName,timeout,adId,distributionType)
    }

    @JvmStatic
    fun loadInterstitialWithFallback(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        timeout: Long,
        adId: String,
        distributionType: String?,
        priceStr: String?,
        count: Int
    ){
        // Takes the same arguments as the code 12 variant but calls logUnitResultEvent with code
        // 13.
        AdEventLogger.logUnitResultEvent(context,13,"interstitial","yoadx",adSource,unitId,unitName,timeout,adId,distributionType,count,priceStr)
    }

    @JvmStatic
    fun loadInterstitialExtended(
        adSource: String,
        context: Context,
        adsName: String?,
        fields: String?,
        groupName: String?,
        two: String?,
        three: String?
    ) {
        // Makes the same logEvent call as loadInterstitialWithSources; only the code, 41 here and
        // 31 there, differs.
        AdEventLogger.logEvent(
            context, 41, "interstitial",
            "yoadx", adSource, adsName, fields, groupName, two, three
        )
    }

    @JvmStatic
    fun loadInterstitialSimple(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        adId: String,
        distributionType: String?
    ) {
        // Code 10 is the only unit variant that passes no timeout.
        AdEventLogger.logUnitEvent(
            context, 10, "interstitial",
            "yoadx", adSource, unitId, unitName, adId, distributionType
        )
    }

    @JvmStatic
    fun loadInterstitialWithSources(
        adSource: String,
        context: Context,
        adsName: String?,
        fields: String?,
        groupName: String?,
        two: String?,
        three: String?
    ) {
        AdEventLogger.logEvent(
            context, 31, "interstitial",
            "yoadx", adSource, adsName, fields, groupName, two, three
        )
    }

    @JvmStatic
    fun loadInterstitialWithPrice(
        adSource: String,
        context: Context,
        adsName: String?,
        fields: String?,
        groupName: String?,
        price: String?,
        three: Long?,
        four: String?
    ) {
        // Passes the nullable Long three between price and four to logTimedEvent under code 51.
        AdEventLogger.logTimedEvent(
            context, 51, "interstitial",
            "yoadx", adSource, adsName, fields, groupName, price, three, four
        )
    }

    @JvmStatic
    fun loadInterstitialWithIndex(
        adSource: String,
        context: Context,
        adsName: String?,
        weatherCode: String?,
        city: String?,
        two: String?,
        three: String?,
        spctType: Int,
        winType: String?
    ) {
        // Code 32 appends the Int spctType and winType after the usual logEvent-style arguments.
        AdEventLogger.logTypedEvent(
            context, 32, "interstitial",
            "yoadx", adSource, adsName, weatherCode, city, two, three,spctType,winType
        )
    }

    @JvmStatic
    fun loadInterstitialWithValue(
        adSource: String,
        context: Context,
        adsName: String?,
        praise: String?,
        groupName: String?,
        price: String?,
        four: String?,
        winType: Long?
    ) {
        // Passes winType before four, the reverse of their order in the parameter list.
        AdEventLogger.logValueEvent(
            context, 71, "interstitial",
            "yoadx", adSource, adsName, praise, groupName, price,winType, four
        )
    }
}
