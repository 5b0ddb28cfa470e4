/*
 * Loads ads from the configured platforms into the cache inherited from BaseAdLoader and shows
 * them on demand. loadAd(context, unitId) must first pass canLoadAd and then stamps the request
 * time. It then starts each platform, either at once or after that platform's delay on the main
 * handler, with this object as the load listener. Platforms report back through onAdLoaded, which
 * caches the ad and notifies the registered listeners. The three-argument loadAd takes the first
 * usable cached ad and shows it, records the show time per provider, and requests a refill once
 * the ad is closed.
 */
package samarium;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import aspirant.AdsInitializer;

import com.blankj.utilcode.util.ThreadUtils;

import com.yoadx.yoadx.ad.list.CustomAdCacheList;

import emplace.AdLoadListener;
import emplace.AdRequestCallback;
import emplace.AdShowListener;

import raldarex.LoadedAd;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import laser.StorageKeys;
import laser.CacheManager;

import limpingly.AdConfigGroup;

/**
 * @see MultiAdLoader
 * @see MultiVariantAdLoader
 * @see StandardAdLoader
 * @see AlternateAdLoader
 */
public abstract class AbstractAdLoader<T extends LoadedAd> extends BaseAdLoader<T> implements AdLoadListener {

    /**
     * Request callback handed to each platform that starts without delay; it is null unless a
     * caller assigns it.
     */
    public AdRequestCallback callback;

    public AbstractAdLoader(int adType) {
        super(adType);
    }

    /**
     * Main-thread handler that delayed platform requests are posted to, so they run on the main
     * thread whichever thread called loadAd.
     */
    Handler handler = ThreadUtils.getMainHandler();


    public void loadAd(final Context context, String unitId) {
        if (!canLoadAd(context)) return;

        // Stamped before any request starts, so a second call within 500 ms is refused by
        // canLoadAd.
        lastRequestTime = System.currentTimeMillis();

        // Iterates a snapshot copy, so a refreshAdPlatforms call that clears and refills the list
        // cannot disturb this pass. A delay of 0 loads at once, a positive delay is posted that
        // many milliseconds later, and a negative delay skips the platform.
        for (final upwards.AdPlatform platform : new CopyOnWriteArrayList<>(adPlatforms)) {
            if (platform.getDelay() == 0) {
                //直接喇
                new StringBuilder().append("DiscourageManager start loadAd ").append(platform.getPlatformName())
                        .append(";;unitId==").append(platform.getUnitId());
                platform.setRequestCallback(callback);
                platform.loadAd(context, this);
            } else if (platform.getDelay() > 0) {
                //延迟发送
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder().append("DiscourageManager start loadAd with delay")
                                .append(platform.getDelay()).append(";;").append(platform.getPlatformName()).append(";;u")
                                .append(platform.getUnitId());
                        // Passes the outer loader, not the Runnable, as listener so results still
                        // reach onAdLoaded.
                        platform.loadAd(context, AbstractAdLoader.this);
                    }
                }, platform.getDelay());
            }
        }
    }

    public void loadAd(@NonNull Context context) {
        // Delegates with an empty unit id; the ids actually requested come from each platform.
        loadAd(context, "");
    }

    public void loadAd(@NonNull final Context context, final String scene, final AdShowListener listener) {
        if (!AdsInitializer.isAdAvailable()) {
            return;
        }

        // pollAd already removes the returned ad from the cache, so it cannot be shown twice.
        T ad = pollAd(context);

        if (ad != null) {
            ad.show(context, scene, new AdShowListener() {
                @Override
                public void onAdClicked(String unitId, String adProvider, String scene) {
                    if (listener != null) {
                        listener.onAdClicked(unitId, adProvider, scene);
                    }
                }

                @Override
                public void onAdClosed(String unitId, String adProvider, String scene) {
                    // Requests a refill before forwarding the close; canLoadAd may still refuse
                    // it.
                    loadAd(context);
                    if (listener != null) {
                        listener.onAdClosed(unitId, adProvider, scene);
                    }
                }

                @Override
                public void onAdShown(String unitId, final String adProvider, String scene) {
                    if (listener != null) {
                        listener.onAdShown(unitId, adProvider, scene);
                    }
                    // Keyed by provider name, so each provider keeps its own last-show timestamp.
                    CacheManager.put(StorageKeys.buildKey(StorageKeys.KEY_LAST_SHOW, adProvider), System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Copies every setting of the group onto the platform and returns the same instance. It
     * returns null when either argument is null, and the subclasses pass that result straight back
     * from createPlatform.
     */
    public upwards.AdPlatform configurePlatform(upwards.AdPlatform platform, AdConfigGroup group) {
        if (platform == null || group == null) {
            return null;
        }

        platform.setPlatformName(group.getPlatformName());
        platform.setType(group.getType());
        platform.setWeight(group.getWeight());
        platform.setUnitId(group.getUnitId());
        platform.setExpireTime(group.getExpireTime());
        platform.setDelay(group.getDelay());
        platform.setExtras(group.getExtras());

        return platform;
    }

    /**
     * Walks the cache in order, discarding unusable ads until it reaches the first available one,
     * which is also removed and returned; both paths call onRemoved with true. Example: for [A
     * expired, B available, C], A and B leave the list, B is returned and C stays. Returns null
     * when ads are disabled, the cache is empty or nothing is available.
     */
    public T pollAd(Context context) {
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

        return (T) ad;
    }

    @Override
    public void onAdEvent(Context context, String unitId, String from, int type, String providerName, String message) {
        this.dispatch(context, unitId, from, type, providerName, message);
    }

    @Override
    public void onAdLoaded(Context context, LoadedAd ad, String initProviderName, int watchType) {
        // The cache is created lazily on the first loaded ad.
        if (ads == null) {
            ads = Collections.synchronizedList(new CustomAdCacheList());
        }

        // An ad equal to one already cached is not added again, but listeners below are still
        // notified.
        if (!ads.contains(ad)) {
            ads.add(ad);
        }

        this.notifyListeners(context, ad, initProviderName, watchType);
    }
}
