/*
 * Holds the state shared by the ad loaders: platforms built from the config groups for this
 * loader's ad type, the cache of loaded ads and the registered listeners. Construction builds the
 * platforms and registers one config callback, which rebuilds them whenever the configuration
 * changes. Before each request, canLoadAd checks that the SDK is enabled, that platforms exist,
 * that 500 ms have passed since the last request and that the cache is not full. Subclasses supply
 * createPlatform and send results out through notifyListeners and dispatch.
 */
package samarium;

import android.content.Context;

import androidx.annotation.NonNull;

import aspirant.AdsInitializer;

import emplace.AdLoadListener;

import raldarex.LoadedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import limpingly.AdConfigGroup;

import schizanthus.ConfigCallback;

/**
 * @see AbstractAdLoader
 * @see MultiAdLoader
 */
public abstract class BaseAdLoader<T extends LoadedAd> {

    /**
     * Selects which config list getConfigs returns; fixed at construction.
     */
    private int adType;

    public List<LoadedAd> ads;

    public List<AdLoadListener> listeners;

    /**
     * Copy-on-write once built, so a pass iterating it is not broken when refreshAdPlatforms
     * clears and refills it.
     */
    List<upwards.AdPlatform> adPlatforms;
    /**
     * 记录上次请求广告时间
     */
    long lastRequestTime;

    private boolean configCallbackAdded;

    BaseAdLoader(int type) {
        adType = type;
        initPlatforms();
    }


    public int getMaxCacheSize() {
        return duke.AdConfigManager.getInstance().getConfig().getMaxCacheSize();
    }

    /**
     * Purges unavailable ads, calling onRemoved with false, and counts only the available ads of
     * type 100001. Example: with a maximum of 2 and available ads of types 100001, 110001 and
     * 100001, the count is 2 and the cache is full.
     */
    private boolean isCacheFull(Context context) {
        if (ads == null || ads.size() == 0) {
            return false;
        }
        int count = 0;
        synchronized (ads) {
            Iterator<LoadedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                LoadedAd next = iterator.next();
                if (!next.isAvailable(context)) {
                    next.onRemoved(context, false);
                    // 广告不可用了, 清除
                    iterator.remove();
                    continue;
                }
                // 只统计类型为 100001 的可用广告
                if (next.getType() == 100001) {
                    ++count;
                }
            }
        }

        return count >= getMaxCacheSize();
    }

    /**
     * An unknown ad type yields null, which callers treat like an empty list.
     */
    public List<AdConfigGroup> getConfigs(int adType) {
        List<AdConfigGroup> adConfigGroups = null;
        switch (adType) {
            case 100000:
                adConfigGroups = duke.AdConfigManager.getInstance().getConfig().getStandardConfigs();
                break;
            case 110000:
                adConfigGroups = duke.AdConfigManager.getInstance().getConfig().getMultiVariantConfigs();
                break;
            case 200000:
                adConfigGroups = duke.AdConfigManager.getInstance().getConfig().getAlternateConfigs();
                break;
            case 300000:
                adConfigGroups = duke.AdConfigManager.getInstance().getConfig().getMultiConfigs();
                break;
            default:
                break;
        }
        return adConfigGroups;
    }

    public void refreshAdPlatforms() {

        List<AdConfigGroup> configs = this.getConfigs(this.adType);
        if (configs == null || configs.size() == 0) {
            return;
        }

        ArrayList<upwards.AdPlatform> newPlatforms = new ArrayList<>();
        for (AdConfigGroup config : configs) {
            upwards.AdPlatform platform = this.createPlatform(config);
            if (platform != null && !newPlatforms.contains(platform)) {
                newPlatforms.add(platform);
            }
        }

        // Each new platform whose unit id matches an old one is swapped for the old instance,
        // which keeps already built platforms; the swapped entry moves to the end. Breaking right
        // after the swap is required, because continuing the for-each over the modified ArrayList
        // would throw ConcurrentModificationException.
        int i = 0;
        for (upwards.AdPlatform oldPlatform : adPlatforms) {
            for (upwards.AdPlatform platform : newPlatforms) {
                if (platform.getUnitId().equals(oldPlatform.getUnitId())) {
                    newPlatforms.remove(platform);
                    newPlatforms.add(oldPlatform);
                    i++;
                    break;
                }
            }
        }
        // Example: old [u1, u2] and new [u1, u2] give i = 2 with equal sizes, so nothing changes.
        // Old [u1] and new [u1, u3] give i = 1, so the list becomes [u3, old u1].
        if (i == newPlatforms.size() && i == adPlatforms.size()) {
            //一样，则不替换
            return;
        }
        adPlatforms.clear();
        adPlatforms.addAll(newPlatforms);
    }

    /**
     * Also builds platforms lazily if none were found at construction. Example of the throttle: a
     * request at 1000 ms followed by one at 1300 ms is refused, since 300 is under 500.
     */
    public boolean canLoadAd(Context context) {

        if (!AdsInitializer.isAdAvailable()) {
            new StringBuilder().append(getClass().getName())
                    .append(" oadAd not Available with YoadxLibSdk.isAdAvailable is false");
            return false;
        }
        if (adPlatforms == null || adPlatforms.size() == 0) {
            initPlatforms();
        }
        if (adPlatforms == null) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available with AdPlatformList is null");
            return false;
        }

        if (System.currentTimeMillis() - lastRequestTime < 500L) {
            new StringBuilder().append(getClass().getName()).append(" loadAd not Available with request ad frequently");
            return false;
        }

        // isCacheFull also purges unusable ads, so this check changes the cache.
        if (isCacheFull(context)) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available isOutCacheSize");
            return false;
        }

        return true;
    }

    /**
     * Platforms are built only when the list is null or empty. Returning early, whether ads are
     * disabled or no configs exist, skips the callback registration, so a later call can still
     * register it.
     */
    public void initPlatforms() {

        if (!AdsInitializer.isAdAvailable()){
            return;
        }

        if (adPlatforms == null || adPlatforms.size() == 0) {
            adPlatforms = new CopyOnWriteArrayList<>();

            List<AdConfigGroup> configs = getConfigs(adType);

            if (configs == null || configs.size() == 0) return;

            for (AdConfigGroup config : configs) {
                upwards.AdPlatform platform = createPlatform(config);
                if (platform != null && !adPlatforms.contains(platform)) {
                    adPlatforms.add(platform);
                }
            }
        }
        // The config callback is registered only once per loader.
        if (configCallbackAdded) {
            return;
        }
        configCallbackAdded = true;
        duke.AdConfigManager.getInstance().addCallback(new ConfigCallback<AdConfigGroup>() {
            @Override
            public void onResult(AdConfigGroup... adSettings) {
                //更新本地广告列表
                refreshAdPlatforms();
            }
        });
    }

    public abstract upwards.AdPlatform createPlatform(AdConfigGroup adConfigGroup);


    /**
     * onRemoved is called whenever the cache is nonempty, even if this ad is not in it.
     */
    public void removeAd(final Context context, LoadedAd ad, boolean canShow) {
        if (ads == null || ads.size() == 0) {
            return;
        }


        synchronized (ads) {
            if (this.ads.size() > 0) {
                ad.onRemoved(context, canShow);
                this.ads.remove(ad);
            }
        }
    }

    /**
     * Listeners are walked over a snapshot copy, so a listener may add or remove listeners from
     * inside its callback.
     */
    void notifyListeners(Context context, LoadedAd ad, String initProviderName, int watchType) {
        if (listeners == null) {
            return;
        }
        for (AdLoadListener listener : new CopyOnWriteArrayList<>(listeners)) {
            listener.onAdLoaded(context, ad, initProviderName, watchType);
        }
    }

    void dispatch(Context context, String unitId, String from, int type, String providerName, String message) {
        if (listeners == null) {
            return;
        }

        for (AdLoadListener listener : new CopyOnWriteArrayList<>(listeners)) {
            listener.onAdEvent(context, unitId, from, type, providerName, message);
        }
    }

    /**
     * Duplicates by equals are ignored, and the check and the add share one lock, so two threads
     * cannot both add the same listener.
     */
    public void addListener(AdLoadListener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<AdLoadListener>());
        }
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * Stops at the first available ad; unusable ads ahead of it are dropped with onRemoved(false),
     * and later ads are not checked.
     */
    public boolean hasCachedAd(@NonNull Context context) {
        if (ads == null || ads.size() == 0) {
            return false;
        }
        synchronized (ads) {
            Iterator<LoadedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                LoadedAd next = iterator.next();
                if (next.isAvailable(context)) {
                    return true;
                } else {
                    next.onRemoved(context, false);
                    iterator.remove();
                }
            }
        }
        return false;
    }

}
