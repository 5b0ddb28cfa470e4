/*
 * Loader whose platforms come from the config groups for type 300000 by default, or for the type a
 * subclass passes. loadAd sends a request to every platform, at once or after that platform's
 * delay on the main handler, and tells request-aware listeners that a request started. onAdLoaded
 * purges stale ads, caches the result and notifies listeners. The three-argument loadAd polls one
 * usable ad and shows it with an extended show listener that also forwards start and completion
 * events. It requests a refill after the ad closes.
 */
package samarium;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import aspirant.AdsInitializer;

import com.blankj.utilcode.util.ThreadUtils;
import biathlon.PlatformChecker;

import com.yoadx.yoadx.ad.list.CustomAdCacheList;

import emplace.AdLoadListener;
import emplace.AdRequestListener;
import emplace.AdShowListener;
import emplace.ExtendedAdShowListener;

import raldarex.LoadedAd;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import limpingly.AdConfigGroup;

/**
 * @see AbstractAdLoader
 * @see MultiVariantAdLoader
 */
public class MultiAdLoader<T extends LoadedAd> extends BaseAdLoader<T> implements AdLoadListener {


    public MultiAdLoader(int adType) {
        super(adType);
    }

    public MultiAdLoader() {
        this(300000);
    }

    /**
     * Only listeners that implement AdRequestListener get onRequestStart; all others are skipped.
     */
    void refreshListeners() {
        if (listeners == null) {
            return;
        }
        for (AdLoadListener listener : new CopyOnWriteArrayList<>(listeners)) {
            if (listener instanceof AdRequestListener) {
                ((AdRequestListener) listener).onRequestStart();
            }
        }
    }

    public void loadAd(@NonNull final Context context) {

        if (!canLoadAd(context)) return;

        lastRequestTime = System.currentTimeMillis();

        for (final upwards.AdPlatform platform : new CopyOnWriteArrayList<>(adPlatforms)) {
            // Runs once per platform, so with three platforms each request-aware listener hears
            // onRequestStart three times, including for platforms whose request is delayed.
            refreshListeners();
            // A delay of 0 loads now, a positive delay posts the request that many milliseconds
            // later, and a negative delay skips the platform.
            if (platform.getDelay() == 0) {
                //直接喇,
                platform.loadAd(context, this);
            } else if (platform.getDelay() > 0) {
                //延迟发送
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        platform.loadAd(context, MultiAdLoader.this);
                    }
                }, platform.getDelay());
            }
        }
    }


    /**
     * Main-thread handler that delayed platform requests are posted to.
     */
    private Handler handler = ThreadUtils.getMainHandler();

    /**
     * Drops every unavailable ad with onRemoved(false) and keeps the rest in order.
     */
    private void removeUnavailableAds(Context context) {
        if (ads == null) {
            return;
        }

        synchronized (ads) {
            Iterator<LoadedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                LoadedAd next = iterator.next();
                if (!next.isAvailable(context)) {
                    next.onRemoved(context, false);
                    iterator.remove();
                }
            }
        }
    }

    public void loadAd(@NonNull final Context context, String scene, final AdShowListener listener) {
        if (!AdsInitializer.isAdAvailable()) {
            return;
        }

        LoadedAd ad = pollAd(context);

        if (ad != null) {
            removeAd(context, ad, true);
            ad.show(context, scene, new ExtendedAdShowListener() {
                @Override
                public void onAdClicked(String unitId, String adProvider, String scene) {
                    if (listener != null) {
                        listener.onAdClicked(unitId, adProvider, scene);
                    }
                }

                @Override
                public void onAdClosed(String unitId, String adProvider, String scene) {
                    if (listener != null) {
                        listener.onAdClosed(unitId, adProvider, scene);
                    }
                    // The caller hears the close first, and then a refill is requested. canLoadAd
                    // refuses it within 500 ms of the last request or when the cache is full.
                    loadAd(context);
                }

                @Override
                public void onAdShown(String unitId, String adProvider, String scene) {
                    if (listener != null) {
                        listener.onAdShown(unitId, adProvider, scene);
                    }
                }

                @Override
                public void onAdCompleted(String unitId, String adProvider, String scene) {

                    // Start and completion events reach the caller only if its listener is itself
                    // an ExtendedAdShowListener; a null or plain listener gets nothing.
                    if (listener instanceof ExtendedAdShowListener) {
                        ((ExtendedAdShowListener) listener).onAdCompleted(unitId, adProvider, scene);
                    }
                }

                @Override
                public void onAdStarted(String unitId, String adProvider, String scene) {
                    if (listener instanceof ExtendedAdShowListener) {
                        ((ExtendedAdShowListener) listener).onAdStarted(unitId, adProvider, scene);
                    }
                }
            });

        }


    }

    /**
     * Builds a MultiPlatform only for type 300001 groups whose platform name PlatformChecker
     * accepts, and copies all group settings onto it. Other groups yield null and are left out of
     * the platform list.
     */
    @Override
    public upwards.AdPlatform createPlatform(AdConfigGroup config) {
        upwards.AdPlatform adPlatform = null;
        if (config.getType() == 300001 && PlatformChecker.isAvailable(config.getPlatformName())) {
            adPlatform = new solreren.MultiPlatform();
        }

        if (adPlatform == null) return null;

        adPlatform.setPlatformName(config.getPlatformName());
        adPlatform.setUnitId(config.getUnitId());
        adPlatform.setType(config.getType());
        adPlatform.setWeight(config.getWeight());
        adPlatform.setExpireTime(config.getExpireTime());
        adPlatform.setDelay(config.getDelay());
        adPlatform.setExtras(config.getExtras());

        return adPlatform;
    }

    @Override
    public void onAdLoaded(Context context, LoadedAd ad, String providerName, int watchType) {

        if (ads == null) {
            ads = Collections.synchronizedList(new CustomAdCacheList());
        }

        // Stale ads are purged before each insert, and the new ad is appended without a contains
        // check.
        removeUnavailableAds(context);

        ads.add(ad);

        notifyListeners(context, ad, providerName, watchType);
    }

    /**
     * Unlike the base version, unavailable ads are dropped here without onRemoved being called.
     */
    @Override
    public boolean hasCachedAd(@NonNull Context context) {
        if (ads != null && ads.size() != 0) {
            synchronized (ads) {
                Iterator<LoadedAd> iterator = ads.iterator();
                while (iterator.hasNext()) {
                    LoadedAd next = iterator.next();
                    if (next.isAvailable(context)) {
                        // 可用以后,然后回调出去
                        return true;
                    } else {
                        // 不可用,移除,接着进入下一个
                        iterator.remove();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the first available ad and removes it, along with every unusable ad before it; each
     * removed ad gets onRemoved(context, true). Returns null when ads are disabled or nothing
     * usable is cached.
     */
    public LoadedAd pollAd(@NonNull Context context) {
        if (!AdsInitializer.isAdAvailable()) {
            return null;
        }

        LoadedAd ad = null;

        if (ads == null || ads.size() == 0) {
            return null;
        }

        synchronized (ads) {
            Iterator<LoadedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                LoadedAd next = iterator.next();
                if (next.isAvailable(context)) {
                    // 可用以后,然后回调出去
                    ad = next;
                    next.onRemoved(context, true);
                    iterator.remove();
                    break;
                } else {
                    // 不可用,移除,接着进入下一个
                    next.onRemoved(context, true);
                    iterator.remove();
                }
            }
        }

        return ad;
    }

    @Override
    public void onAdEvent(Context context, String unitId, String from, int type, String providerName, String message) {
        this.dispatch(context, unitId, from, type, providerName, message);
    }
}
