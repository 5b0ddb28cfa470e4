/*
 * Stand-in for AppsFlyer's ad-revenue connector (com.appsflyer:adrevenue), which is not served here
 * (the AppsFlyer SDK itself, com.appsflyer:af-android-sdk, is the real library). Only the members the
 * app calls: the builder and initialize, which records the instance and sends nothing.
 */
package com.appsflyer.adrevenue;

import android.app.Application;

public final class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;

    private final Application application;

    private AppsFlyerAdRevenue(Builder builder) {
        application = builder.application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    /** Not a connector member: lets a test see whether the app initialized it. */
    public static boolean isInitialized() {
        return instance != null;
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(this);
        }
    }
}
