/*
 * Sets up the app's ad stack through static state. initialize first prepares CacheManager, writes
 * the app identity into AppConfig and any supplied overrides into ConfigOverrides, then starts the
 * core SDKs once and, when both ad switches allow, MobileAds. The static switches and the pub id
 * are set through the setters and read through the getters. requestConsent runs the UMP consent
 * flow, stores whether ads may be requested, and starts MobileAds when allowed.
 */
package aspirant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biathlon.PubIdNormalizer;
import biathlon.SdkBootstrap;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;

import duke.AdConfigManager;

import laser.StorageKeys;
import fissile.ConsentState;

import laser.CacheManager;

import potful.AppConfig;
import potful.ConfigOverrides;

import syvolin.FeatureFlag;
import syvolin.TestFlag;

import samarium.ConsentManager;

public class AdsInitializer {

  /**
   * Holds the normalized value from setPubId and stays empty until that is called.
   */
  public static String admobPubId = "";
  public static boolean debugMode = false;
  /**
   * Global ad switch read by isAdsEnabled and isAdAvailable. It is written by both setAdsEnabled
   * and setTestFlag, and inside initialize it is hidden by the parameter of the same name.
   */
  private static boolean adsEnabled = true;
  private static boolean consentEnabled = false;
  /**
   * The volatile modifier lets isInitialized on another thread see the value written by
   * initializeCore.
   */
  private static volatile boolean coreInitialized = false;

  /**
   * A null listener selects the MobileAds overload that takes no callback.
   */
  public static void initializeMobileAds(Context context, OnInitializationCompleteListener listener) {
    if(listener == null){
      MobileAds.initialize(context);
    } else {
      MobileAds.initialize(context, listener);
    }
  }

  public static void initialize(
      @NonNull Context context,
      String packageName,
      String versionName,
      int versionCode,
      boolean debug,
      String overrideKey,
      String overrideValue,
      int overrideCode,
      boolean adsEnabled
  ) {
    // The cache is prepared before anything else, so the core startup that follows can use it.
    CacheManager.init(context);

    AppConfig.key = packageName;
    AppConfig.value = versionName;
    AppConfig.code = versionCode;
    AppConfig.flag = debug;
    // Overrides are only applied when provided
    if (!TextUtils.isEmpty(overrideKey)) {
      ConfigOverrides.key = overrideKey;
    }
    if (!TextUtils.isEmpty(overrideValue)) {
      ConfigOverrides.value = overrideValue;
    }
    // Zero means no override, so an override code of 0 can never be applied.
    if (overrideCode != 0) {
      ConfigOverrides.code = overrideCode;
    }

    initializeCore(context);

    // isAdsEnabled() reads the static switch while adsEnabled here is the parameter; MobileAds
    // starts only if both are true.
    if (isAdsEnabled() && adsEnabled) {
      initializeMobileAds(context, null);
    }
  }

  public static void initializeWithDefaults(
      @NonNull Context context,
      String packageName,
      String versionName,
      int versionCode,
      boolean debug,
      String overrideKey,
      String overrideValue,
      int overrideCode) {
    initialize(context, packageName, versionName, versionCode, debug, overrideKey, overrideValue, overrideCode, true);
  }

  private static void initializeCore(@NonNull Context context) {
    // The flag is set before the startup calls, so every later call to initialize skips them.
    if (coreInitialized) return;
    coreInitialized = true;
    SdkBootstrap.start(context, null);
    AdConfigManager.getInstance().fetchRemoteConfig(context);
    // The cast requires that the context given to initialize is the Application itself; an
    // Activity context would throw ClassCastException.
    AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder((Application) context).build());
  }

  public static void setPubId(String id){
    // A null or empty id throws before normalization, leaving any earlier id in place.
    if(TextUtils.isEmpty(id)) throw new IllegalStateException("Warn!!!! Illegal admob pub id, can't empty!!!!!");
    admobPubId = PubIdNormalizer.normalize(id);
  }

  public static void setTestFlag(boolean test) {
    // This writes the same field as setAdsEnabled, not TestFlag.enabled.
    adsEnabled = test;
  }

  public static void setFeatureFlag(boolean value) {
    FeatureFlag.enabled = value;
  }

  public static void setAdsEnabled(boolean value) {
    adsEnabled = value;
  }

  public static boolean isAdsEnabled() {
    return adsEnabled;
  }

  /**
   * Whether ads may be requested and shown: the global switch and the VIP switch (TestFlag, false
   * for a VIP user) must both be on. Every loader, banner and full-screen show checks it.
   */
  public static boolean isAdAvailable() {
    return adsEnabled && TestFlag.enabled;
  }

  /**
   * Whether the SDK core has been started by initialize.
   */
  public static boolean isInitialized() {
    return coreInitialized;
  }

  /**
   * Whether the app asks for ad consent (UMP) before ads are requested.
   */
  public static void setConsentEnabled(boolean enabled) {
    consentEnabled = enabled;
  }

  public static String getAdmobPubId() {
    return admobPubId;
  }

  public static void setDebugMode(boolean debug){
    debugMode = debug;
  }

  public static void requestConsent(Activity activity, String testDeviceHashedId, ConsentManager.ConsentCallback callback){
    ConsentManager consentManager = ConsentManager.Companion.getInstance(activity);
    // The wrapper callback records the outcome before passing the error to the caller's callback.
    consentManager.gatherConsent(activity, new ConsentManager.ConsentCallback() {
      @Override
      public void onConsentResult(@Nullable FormError error) {
        if(error != null) {
          new StringBuilder().append("ump errorCode = ").append(error.getErrorCode()).append("msg = ").append(error.getMessage());
        }
        boolean canShowAds = consentManager.canRequestAds();
        // The result is kept both in the persistent cache and in ConsentState.
        CacheManager.put(StorageKeys.CAN_REQUEST_ADS, canShowAds);
        ConsentState.setCanRequestAds(canShowAds);
        if (consentManager.canRequestAds()) {
          // The application context is used so MobileAds does not hold on to the activity.
          initializeMobileAds(activity.getApplicationContext(), null);
        }
        if (consentManager.isPrivacyOptionsRequired()) {
          // Invalidating the options menu lets the activity rebuild it, for example to show a
          // privacy options entry.
          activity.invalidateOptionsMenu();
        }
        // The caller's callback is optional and receives the same error, which may be null.
        if(callback != null){
          callback.onConsentResult(error);
        }
      }
    }, testDeviceHashedId);
  }
}
