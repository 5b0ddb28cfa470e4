/*
 * Works out where the app install came from by combining the Google Play install referrer with
 * AppsFlyer conversion data, then stores, reports and broadcasts the result to registered
 * ReferrerCallback listeners. init starts both sources, and each answer records itself in gpState
 * or afState. The second of the two to arrive runs dispatchInstallInfo, and so do a yoadx referrer
 * and an AppsFlyer organic, null or failure result. Dispatch picks one InstallInfoBean and
 * persists it through CacheManager unless one with an info source is already stored. It then
 * reports the bean and, after a short random delay, calls onResult with whether its utm source
 * matches. All state is static, so the class holds one attribution flow per process.
 */
package elnovel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.bribeza.base.installl.bean.ForYoadxInstallInfoBean;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.networklibrary.common.util.RandomUtils;
import com.bribeza.networklibrary.common.util.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import laser.StorageKeys;
import laser.CacheManager;

import afparser.AfMapParser;

public class ReferrerHelper {
    /**
     * Parsed from the Play install referrer in the responseCode 0 branch, even when no referrer
     * details were read, and later tagged by AppsFlyer callbacks.
     */
    private static InstallInfoBean gpInstallInfo;
    // When testMode is set, these replace the real referrer and conversion data.
    public static String testConversionData = "";
    // 2 once AppsFlyer has answered, 1 once its answer triggered the dispatch.
    private static int afState;
    /**
     * In test mode this replaces the whole referrer string, including the info_source=gp suffix
     * that is normally appended.
     */
    public static String testReferrer = "";
    public static boolean testMode;
    /**
     * Shared by all parseReferrer calls and never cleared, so keys from an earlier parse stay
     * visible to getParam and guessSource.
     */
    private static final Map<String, String> referrerParams = new HashMap();
    /**
     * In-memory copy of the persisted Play utm source, filled by saveUtmSource or lazily by
     * loadUtmSource, and passed to DefaultAfParser.
     */
    private static String utmSource;
    // 2 once the Play install referrer has answered, 1 once its answer triggered the dispatch.
    private static int gpState;
    /**
     * Cache of the stored install info, refreshed from storage by getInstallInfo whenever it lacks
     * a utm source.
     */
    private static InstallInfoBean installInfo;
    /**
     * Set only for AppsFlyer Non-organic results and cleared to null for any other af_status.
     */
    private static InstallInfoBean afInstallInfo;
    /**
     * Raw Play referrer plus the info_source=gp suffix (or testReferrer), copied onto each bean
     * built afterwards; stays "" when no details were read.
     */
    private static String gpReferrerUrl = "";
    /**
     * Blocks re-entry into init; cleared by dispatchInstallInfo, or by init when it finds stored
     * info or dispatch is disabled.
     */
    private static boolean running;
    private static List<ReferrerCallback> callbacks;
    /**
     * Labels that guessSource returns when the referrer has neither utm_source nor pid.
     */
    private static String googleAdsSource = "Google Ads ACI";
    private static String facebookSource = "Facebook";
    private static String tiktokSource = "TikTok";
    private static String afValueNullSource = "Af value null";

    /**
     * Not deduplicated: adding the same callback twice makes it receive every event twice.
     */
    public static void addCallback(ReferrerCallback referrerCallback) {
        if (callbacks == null) {
            callbacks = new ArrayList();
        }
        callbacks.add(referrerCallback);
    }

    public static void notifyResult(boolean matched, InstallInfoBean installInfoBean) {
        List<ReferrerCallback> list = callbacks;
        if (list != null && list.size() != 0) {
            // Iterates over a snapshot, so a callback that calls addCallback during notification
            // does not disturb this loop.
            Iterator it = new CopyOnWriteArrayList(callbacks).iterator();
            while (it.hasNext()) {
                ((ReferrerCallback) it.next()).onResult(matched, installInfoBean);
            }
        }
    }

    /**
     * Fired from the Play referrer branch once a non-empty utm source has been saved.
     */
    public static void notifyUtmReady() {
        List<ReferrerCallback> list = callbacks;
        if (list != null && list.size() != 0) {
            Iterator it = new CopyOnWriteArrayList(callbacks).iterator();
            while (it.hasNext()) {
                ((ReferrerCallback) it.next()).onUtmReady();
            }
        }
    }

    public static void notifyPrepare() {
        List<ReferrerCallback> list = callbacks;
        if (list != null && list.size() != 0) {
            Iterator it = new CopyOnWriteArrayList(callbacks).iterator();
            while (it.hasNext()) {
                ((ReferrerCallback) it.next()).onPrepare();
            }
        }
    }

    /**
     * Prefers the utm source of the stored install info; only when that is absent does it use the
     * separately stored Play utm source, which may be empty and is then passed to the checker as
     * it is.
     */
    public static boolean matchesSource() {
        if (getInstallInfo() != null && !TextUtils.isEmpty(getInstallInfo().getUtmSource())) {
            return channel.SourceChecker.INSTANCE.matches(getInstallInfo().getUtmSource());
        }
        if (TextUtils.isEmpty(utmSource)) {
            utmSource = loadUtmSource();
        }
        return channel.SourceChecker.INSTANCE.matches(utmSource);
    }

    // Picks the best install info (yoadx referrer first, then AppsFlyer, then Play referrer), stores it and reports it.
    private static void dispatchInstallInfo(Context context) {
        // Cleared first so init can run again even when dispatch is disabled or there is nothing
        // to send.
        running = false;
        if (CacheManager.getBoolean(StorageKeys.DISABLE_INSTALL_DISPATCH, false)) {
            return;
        }
        InstallInfoBean info;
        // A yoadx referrer beats AppsFlyer data; otherwise AppsFlyer non-organic info wins and
        // Play info is the fallback, e.g. af null and gp non-null gives gp.
        if (gpInstallInfo != null && isYoadx(gpInstallInfo.getReferrerUrl())) {
            info = gpInstallInfo;
        } else {
            info = afInstallInfo;
            if (info == null) {
                info = gpInstallInfo;
            }
        }
        if (info == null) {
            return;
        }
        // Only the first info with an info source is persisted; later dispatches still report and
        // rewrite the yoadx copy but keep the stored bean, e.g. a stored "gp" info survives a
        // later "gp_af" dispatch.
        if (loadInstallInfo() == null || TextUtils.isEmpty(loadInstallInfo().getInfoSource())) {
            saveInstallInfo(info);
        }
        saveYoadxInstallInfo(info);
        reportIfPresent(context, info);
        InstallInfoBean result = info;
        // The result is delivered on the ThreadUtils2 handler after a random 200 to 500 ms delay,
        // and matchesSource runs only then, reading whatever install info is stored by that time.
        ThreadUtils2.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReferrerHelper.notifyResult(ReferrerHelper.matchesSource(), result);
            }
        }, RandomUtils.nextLong(200L, 500L));
    }

    /**
     * Guards report, whose parameter is marked NonNull.
     */
    private static void reportIfPresent(@NonNull Context context, InstallInfoBean installInfoBean) {
        if (installInfoBean == null) {
            return;
        }
        report(context, installInfoBean);
    }

    /**
     * Keeps a second, JSON-serialised copy holding only the utm fields under its own key,
     * rewritten on every call with non-null info.
     */
    public static void saveYoadxInstallInfo(InstallInfoBean installInfoBean) {
        if (installInfoBean == null) {
            return;
        }
        ForYoadxInstallInfoBean forYoadxInstallInfoBean = new ForYoadxInstallInfoBean();
        forYoadxInstallInfoBean.setUtmSource(installInfoBean.getUtmSource());
        forYoadxInstallInfoBean.setUtmCampaign(installInfoBean.getUtmCampaign());
        forYoadxInstallInfoBean.setmUtmCampaignNamem(installInfoBean.getUtmCampaignName());
        forYoadxInstallInfoBean.setUtmContent(installInfoBean.getUtmContent());
        forYoadxInstallInfoBean.setUtmMedium(installInfoBean.getUtmMedium());
        forYoadxInstallInfoBean.setmUtmMediumName(installInfoBean.getUtmMediumName());
        forYoadxInstallInfoBean.setUtmCountry(installInfoBean.getUtmCountry());
        forYoadxInstallInfoBean.setUtmCreativeId(installInfoBean.getUtmCreativeId());
        forYoadxInstallInfoBean.setmUtmCreativeName(installInfoBean.getUtmCreativeName());
        forYoadxInstallInfoBean.setmUtmMediumSource(installInfoBean.getUtmMediaSource());
        CacheManager.put("file_key_install_info_for_yoadx", new Gson().toJson(forYoadxInstallInfoBean), true);
    }

    /**
     * Returns the cached bean only if it has a utm source; otherwise it re-reads storage and
     * caches that result, which may be null or again lack a source, so such calls keep reading
     * storage.
     */
    public static InstallInfoBean getInstallInfo() {
        InstallInfoBean installInfoBean = installInfo;
        if (installInfoBean != null && !TextUtils.isEmpty(installInfoBean.getUtmSource())) {
            return installInfo;
        }
        return installInfo = loadInstallInfo();
    }

    /**
     * Returns the field if it is non-empty; otherwise it reads storage with "" as the default and
     * caches that.
     */
    public static String loadUtmSource() {
        if (!TextUtils.isEmpty(utmSource)) {
            return utmSource;
        }
        return utmSource = CacheManager.getString("file_key_install_gp_referrer_utm_source", "");
    }

    /**
     * Updates memory and storage together, so loadUtmSource and matchesSource see the new value at
     * once.
     */
    public static void saveUtmSource(String source) {
        utmSource = source;
        CacheManager.put("file_key_install_gp_referrer_utm_source", source);
    }

    /**
     * True until install info has been dispatched and stored (this run or an earlier one).
     */
    public static boolean hasPendingInfo() {
        return getInstallInfo() == null;
    }

    /**
     * Plain case-sensitive substring test; a null or empty referrer is never yoadx.
     */
    private static boolean isYoadx(String referrer) {
        return TextUtils.isEmpty(referrer) ? false : referrer.contains("yoadx");
    }

    /**
     * Returns at once while an earlier run is still waiting; the Play referrer and AppsFlyer
     * listeners answer asynchronously, and the stored-info check at the end does not wait for
     * them.
     */
    public static void init(Context context, String devKey) {
        if (running) {
            return;
        }
        running = true;
        reporting.ReportPrefs.prepare();
        try {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Code 0 is OK; 1 (service unavailable) and 2 (feature not supported) mark the
                    // Play side as answered without info, and any other code leaves gpState
                    // unchanged, so AppsFlyer checks for gpState 2 will not dispatch.
                    if (responseCode == 0) {
                        ReferrerDetails referrerDetails = null;
                        try {
                            referrerDetails = client.getInstallReferrer();
                        } catch (Throwable th) {
                            // A failed read still falls through with an empty referrer, so
                            // gpInstallInfo becomes an empty bean tagged "gp".
                            ReferrerHelper.gpState = 2;
                            th.printStackTrace();
                        }
                        String referrerUrl = "";
                        if (referrerDetails != null) {
                            // The suffix puts info_source=gp into the params on every parse, which
                            // also gives guessSource a non-empty map.
                            referrerUrl = referrerDetails.getInstallReferrer() + "&info_source=gp";
                            if (ReferrerHelper.testMode) {
                                referrerUrl = ReferrerHelper.testReferrer;
                            }
                            ReferrerHelper.gpReferrerUrl = referrerUrl;
                        }
                        ReferrerHelper.gpInstallInfo = ReferrerHelper.parseReferrer(referrerUrl);
                        ReferrerHelper.gpInstallInfo.setGpReferrerUrl(ReferrerHelper.gpReferrerUrl);
                        ReferrerHelper.gpInstallInfo.setInfoSource("gp");
                        // Listeners get onUtmReady only when the referrer yields a source from
                        // utm_source, pid or guessSource.
                        if (!TextUtils.isEmpty(ReferrerHelper.gpInstallInfo.getUtmSource())) {
                            ReferrerHelper.saveUtmSource(ReferrerHelper.gpInstallInfo.getUtmSource());
                            ReferrerHelper.notifyUtmReady();
                        }
                        ReferrerHelper.gpState = 2;
                        // Play dispatches itself if the referrer is yoadx or AppsFlyer answered
                        // without dispatching (afState 2); gpState 1 then stops AppsFlyer checks
                        // for gpState 2 from dispatching again, while gpState 2 hands dispatch
                        // over to AppsFlyer.
                        if (ReferrerHelper.isYoadx(referrerUrl) || ReferrerHelper.afState == 2) {
                            ReferrerHelper.gpState = 1;
                            ReferrerHelper.dispatchInstallInfo(context);
                        } else {
                            ReferrerHelper.gpState = 2;
                        }
                    } else if (responseCode != 1) {
                        if (responseCode == 2) {
                            ReferrerHelper.gpState = 2;
                        }
                    } else {
                        ReferrerHelper.gpState = 2;
                    }
                    try {
                        // Ended in every branch once the single answer has been handled.
                        client.endConnection();
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Counts a lost connection as answered, so AppsFlyer can dispatch.
                    ReferrerHelper.gpState = 2;
                }
            });
            AppsFlyerLib instance = AppsFlyerLib.getInstance();
            instance.setDebugLog(true);
            // Every AppsFlyer outcome sets afState to 2 first; whether it dispatches depends on
            // the outcome, as noted for each callback.
            instance.init(devKey, new AppsFlyerConversionListener() {
                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    // Only records the answer; no dispatch happens here.
                    ReferrerHelper.afState = 2;
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    ReferrerHelper.afState = 2;
                    new StringBuilder("error onAttributionFailure : ").append(errorMessage);
                    if (ReferrerHelper.gpInstallInfo != null) {
                        String infoSource = ReferrerHelper.gpInstallInfo.getInfoSource();
                        ReferrerHelper.gpInstallInfo.setInfoSource(infoSource + "_af");
                        ReferrerHelper.gpInstallInfo.setAfReferrer("onAttributionFailure=" + errorMessage);
                        ReferrerHelper.gpInstallInfo.setGpReferrerUrl(ReferrerHelper.gpReferrerUrl);
                    }
                    // Failure always dispatches, whatever gpState is, after tagging any Play info
                    // source with "_af", e.g. "gp" becomes "gp_af".
                    ReferrerHelper.dispatchInstallInfo(context);
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    ReferrerHelper.afState = 2;
                    new StringBuilder("error getting conversion data: ").append(errorMessage);
                    // Dispatches only when Play has answered without dispatching; afState 1 then
                    // keeps the Play listener from dispatching too.
                    if (ReferrerHelper.gpState == 2) {
                        ReferrerHelper.afState = 1;
                        ReferrerHelper.dispatchInstallInfo(context);
                    }
                }

                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                    String afStatus;
                    ReferrerHelper.afState = 2;
                    // A null map dispatches at once without checking gpState, using whatever gp or
                    // earlier AppsFlyer info exists.
                    if (map == null) {
                        ReferrerHelper.dispatchInstallInfo(context);
                        return;
                    }
                    if (ReferrerHelper.testMode) {
                        // Test data replaces the real map; pairs look like "af_status=Non-organic,
                        // media_source=x", which gives two entries.
                        map.clear();
                        for (String pair : ReferrerHelper.testConversionData.split(", ")) {
                            String[] split = pair.split("=");
                            map.put(split[0], split[1]);
                        }
                    }
                    // A missing af_status counts as "" and so takes the organic path below.
                    if (map.get("af_status") == null) {
                        afStatus = "";
                    } else {
                        afStatus = (String) map.get("af_status");
                    }
                    if (afStatus.equals("Non-organic")) {
                        // Parsers are tried in a fixed order and the first whose canParse accepts
                        // the map wins; DefaultAfParser is the fallback and also gets the cached
                        // Play utm source.
                        if (AfMapParser.canParse(map)) {
                            ReferrerHelper.afInstallInfo = AfMapParser.parse(map);
                        } else if (afparser.AfParserC.canParse(map)) {
                            ReferrerHelper.afInstallInfo = afparser.AfParserC.parse(map);
                        } else if (afparser.AfAttributionParser.canParse(map)) {
                            ReferrerHelper.afInstallInfo = afparser.AfAttributionParser.parse(map);
                        } else {
                            ReferrerHelper.afInstallInfo = afparser.DefaultAfParser.parse(map, ReferrerHelper.utmSource);
                        }
                        ReferrerHelper.afInstallInfo.setGpReferrerUrl(ReferrerHelper.gpReferrerUrl);
                        // Dispatched here only when Play is already waiting; otherwise afState
                        // stays 2 and the Play listener dispatches later.
                        if (ReferrerHelper.gpState == 2) {
                            ReferrerHelper.afState = 1;
                            ReferrerHelper.dispatchInstallInfo(context);
                        }
                        return;
                    }
                    // For Organic or any other status, AppsFlyer info is dropped and the
                    // conversion data is folded into the Play bean instead.
                    ReferrerHelper.afInstallInfo = null;
                    // Builds a query-like string, e.g. {af_status=Organic} becomes
                    // "af_status=Organic&", in the map's iteration order.
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                        sb.append("&");
                    }
                    String conversionText = sb.toString();
                    if (ReferrerHelper.gpInstallInfo != null) {
                        // A Play bean with no source takes the af_status value as its utm source,
                        // e.g. "Organic".
                        if (TextUtils.isEmpty(ReferrerHelper.gpInstallInfo.getUtmSource())) {
                            ReferrerHelper.gpInstallInfo.setUtmSource((String) map.get("af_status"));
                        }
                        String infoSource = ReferrerHelper.gpInstallInfo.getInfoSource();
                        ReferrerHelper.gpInstallInfo.setInfoSource(infoSource + "_af");
                        ReferrerHelper.gpInstallInfo.setAfReferrer(conversionText);
                        ReferrerHelper.gpInstallInfo.setGpReferrerUrl(ReferrerHelper.gpReferrerUrl);
                    }
                    // Dispatches regardless of gpState; if Play has not answered yet in this
                    // process, both beans are null, so dispatch returns without storing anything.
                    ReferrerHelper.dispatchInstallInfo(context);
                }
            }, context);
            AppsFlyerLib.getInstance().start(context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // With dispatch enabled, earlier stored info is reported and delivered synchronously,
        // without dispatch's delay, while the listeners started above stay active; with nothing
        // stored, running stays true until a dispatch clears it.
        if (!CacheManager.getBoolean(StorageKeys.DISABLE_INSTALL_DISPATCH, false)) {
            InstallInfoBean stored = loadInstallInfo();
            if (stored != null) {
                running = false;
                saveYoadxInstallInfo(loadInstallInfo());
                reportIfPresent(context, stored);
                notifyResult(matchesSource(), stored);
                return;
            }
            return;
        }
        // With dispatch disabled, only the yoadx copy is refreshed from storage, and
        // dispatchInstallInfo also returns early.
        running = false;
        saveYoadxInstallInfo(loadInstallInfo());
    }

    /**
     * Skipped entirely when reporting is disabled in CacheManager; otherwise the bean is sent
     * through both reporters in order.
     */
    public static void report(@NonNull Context context, @NonNull InstallInfoBean installInfoBean) {
        if (CacheManager.getBoolean(StorageKeys.DISABLE_INSTALL_REPORT, false)) {
            return;
        }
        reporting.InstallReporter.report(context, installInfoBean);
        reporting.ReportSenderB.send(context, installInfoBean);
    }

    /**
     * Returns an empty bean for an empty referrer; otherwise fills it from the shared
     * referrerParams map.
     */
    private static InstallInfoBean parseReferrer(String referrer) {
        InstallInfoBean installInfoBean = new InstallInfoBean();
        if (!TextUtils.isEmpty(referrer)) {
            new StringBuilder("install referrer").append(referrer);
            if (!TextUtils.isEmpty(referrer)) {
                Map<String, String> map = referrerParams;
                // Only pairs that split into exactly two non-empty parts are kept, and values are
                // not URL-decoded, e.g. "utm_source=abc&x=&y=a=b" stores only utm_source=abc.
                for (String pair : referrer.split("&")) {
                    if (!TextUtils.isEmpty(pair)) {
                        String[] split = pair.split("=");
                        if (split.length == 2) {
                            String key = split[0];
                            String value = split[1];
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                map.put(key, value);
                            }
                        }
                    }
                }
                installInfoBean.setCnl(getParam("cnl"));
                String source = getParam("utm_source");
                // The source falls back from utm_source to pid to guessSource, e.g. "pid=net1"
                // gives "net1" when no utm_source is in the map.
                if (TextUtils.isEmpty(source)) {
                    source = getParam("pid");
                }
                if (TextUtils.isEmpty(source)) {
                    source = guessSource(referrer);
                }
                installInfoBean.setUtmSource(source);
                installInfoBean.setUtmCampaign(getParam("utm_campaign"));
                installInfoBean.setUtmMedium(getParam("utm_medium"));
                installInfoBean.setUtmContent(getParam("utm_content"));
                // Play callers then overwrite this with "gp".
                installInfoBean.setInfoSource(getParam("info_source"));
                installInfoBean.setCpiCost(getParam("cpi_cost"));
                installInfoBean.setReferrerUrl(referrer);
            }
        }
        return installInfoBean;
    }

    /**
     * Also updates the in-memory cache, so getInstallInfo returns it without a storage read when
     * it has a utm source.
     */
    public static void saveInstallInfo(InstallInfoBean installInfoBean) {
        installInfo = installInfoBean;
        CacheManager.put("file_key_install_info", installInfoBean, true);
    }

    public static InstallInfoBean loadInstallInfo() {
        return CacheManager.getOrDefault("file_key_install_info", null, InstallInfoBean.class);
    }

    /**
     * Checks run in order: an empty map gives ""; a gclid key gives the Google Ads label;
     * af_tranid or a not%20set key gives the AF null label; next come the substrings facebook,
     * bytedance and google-play (which gives "") of the raw referrer; anything else gives the AF
     * null label. For example, "campaign=facebook_ads&info_source=gp" gives "Facebook".
     */
    private static String guessSource(String referrer) {
        Map<String, String> map = referrerParams;
        return map.isEmpty() ? "" : map.containsKey("gclid") ? googleAdsSource : (map.containsKey("af_tranid") || map.containsKey("not%20set")) ? afValueNullSource : referrer.contains("facebook") ? facebookSource : referrer.contains("bytedance") ? tiktokSource : referrer.contains("google-play") ? "" : afValueNullSource;
    }

    @NonNull
    private static String getParam(String key) {
        Map<String, String> map = referrerParams;
        if (map == null) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Missing keys and empty values both come back as "", never null.
        String value = map.containsKey(key) ? map.get(key) : "";
        return !TextUtils.isEmpty(value) ? value : "";
    }
}
