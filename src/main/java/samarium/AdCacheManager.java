/*
 * Keeps one process-wide, score-ordered cache of loaded ads and shows them on request. addAd
 * inserts an ad, trims the list and re-sorts it. hasAd and the private pollAd both purge unusable
 * entries from the front while they scan. loadAd shows the ad pollAd returns, forwards the show
 * callbacks and records the show time per provider; unlike the loaders, it requests no new ad
 * after a close.
 */
package samarium;

import android.content.Context;

import androidx.annotation.NonNull;

import aspirant.AdsInitializer;

import com.yoadx.yoadx.ad.list.CustomAdCacheList;

import emplace.AdShowListener;

import raldarex.LoadedAd;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import laser.StorageKeys;
import laser.CacheManager;

public class AdCacheManager {

    private static AdCacheManager instance;

    /**
     * Created on the first addAd; until then every reader treats null as empty.
     */
    public List<LoadedAd> ads;

    /**
     * Each ad is removed before it is checked, so the returned ad and every unusable one ahead of
     * it leave the cache; onRemoved is not called here.
     */
    private LoadedAd pollAd(Context context) {
        if (!AdsInitializer.isAdAvailable()){
            return null;
        }

        LoadedAd ad = null;

        if (ads == null || ads.size() == 0) {
            return null;
        }

        synchronized (this.ads) {
            Iterator<LoadedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                LoadedAd next = iterator.next();
                iterator.remove();
                if (next.isAvailable(context)) {
                    ad = next;
                    break;
                }
            }
        }

        return ad;
    }

    /**
     * Lazily creates the single instance; the synchronized method keeps two threads from creating
     * separate ones.
     */
    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * Stops at the first available ad, so only unusable ads ahead of it are dropped.
     */
    public boolean hasAd(@NonNull Context context) {
        if (ads == null || ads.size() == 0) {
            return false;
        }

        synchronized (this.ads) {
            Iterator<LoadedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                LoadedAd next = iterator.next();
                if (next.isAvailable(context)) {
                    return true;
                } else {
                    iterator.remove();
                }
            }
        }

        return false;
    }


    public void loadAd(@NonNull final Context context, String scene, final AdShowListener listener) {
        if (!AdsInitializer.isAdAvailable()){
            return;
        }

        LoadedAd ad = pollAd(context);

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

                    if (listener != null) {
                        listener.onAdClosed(unitId, adProvider, scene);
                    }
                }

                @Override
                public void onAdShown(String unitId, String adProvider, String scene) {

                    if (listener != null) {
                        listener.onAdShown(unitId, adProvider, scene);
                    }
                    CacheManager.put(StorageKeys.buildKey(StorageKeys.KEY_LAST_SHOW, adProvider), System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Example: with seven cached ads whose last entry scores 3, a new ad scoring 2 is dropped. A
     * new ad scoring 5 instead trims the list to its first five entries, is appended and leaves
     * six sorted ads.
     */
    public void addAd(Context context, LoadedAd ad) {
        if (ads == null) {
            ads = Collections.synchronizedList(new CustomAdCacheList());
        }
        try {
            synchronized (ads) {
                if (ads.size() == 0) {
                    ads.add(ad);
                    return;
                }

                if (ads.contains(ad)) {
                    return;
                }

                if (ads.size() > 6) {
                    //缓存已满且新广告排在末尾广告之后时不加入
                    if (ads.get(ads.size() - 1).getScore() > ad.getScore()) {
                        return;
                    }
                    ads.removeAll(ads.subList(5, ads.size()));
                }

                ads.add(ad);
                // Order comes from LoadedAd's natural ordering, and the score check above compares
                // against whatever sorts last.
                Collections.sort(ads);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
