/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The SDK'"'"'s event reporter (sent to the
 * SDK'"'"'s own server, which is not reachable): each call is dropped.
 */
package syvolin;

import android.content.Context;

public final class AdEventLogger {
    private AdEventLogger() {
    }

    public static void logUnitDetailEvent(Context context, int code, String format, String sdk, String adSource, String unitId, String unitName, long timeout, String adId, String distributionType, int count, String price) {
    }

    public static void logUnitEventWithTime(Context context, int code, String format, String sdk, String adSource, String unitId, String unitName, long timeout, String adId, String distributionType) {
    }

    public static void logUnitResultEvent(Context context, int code, String format, String sdk, String adSource, String unitId, String unitName, long timeout, String adId, String distributionType, int count, String price) {
    }

    public static void logEvent(Context context, int code, String format, String sdk, String adSource, String adsName, String fields, String groupName, String two, String three) {
    }

    public static void logUnitEvent(Context context, int code, String format, String sdk, String adSource, String unitId, String unitName, String adId, String distributionType) {
    }

    public static void logTimedEvent(Context context, int code, String format, String sdk, String adSource, String adsName, String fields, String groupName, String price, Long three, String four) {
    }

    public static void logTypedEvent(Context context, int code, String format, String sdk, String adSource, String adsName, String weatherCode, String city, String two, String three, int spctType, String winType) {
    }

    public static void logValueEvent(Context context, int code, String format, String sdk, String adSource, String adsName, String praise, String groupName, String price, Long winType, String four) {
    }
}
