package report;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import revenue.AdPaidRevenueLogger;

/**
 * Reports a paid impression of an ad shown through the SDK's loaders, through AdPaidRevenueLogger;
 * the scene logged is the show's placement id. The request id and format only tell the
 * SDK's own requests apart and are not logged.
 */
public class PaidEventReporter {
    public static void report(String network, Context context, String adUnitId, String scene, String adName,
                              String requestId, String format, AdValue adValue, ResponseInfo responseInfo) {
        AdPaidRevenueLogger.INSTANCE.logPaidEvent(context, adUnitId, scene, adName, network, adValue, responseInfo);
    }
}
