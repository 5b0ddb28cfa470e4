/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. One ad platform (network unit) of the
 * config; here a load ends in {@link emplace.AdLoadListener#onAdEvent} with
 * {@link #EVENT_LOAD_FAILED} ("no fill"), posted on the main thread, and delivers no ad.
 */
package upwards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import emplace.AdLoadListener;
import emplace.AdRequestCallback;

public abstract class AdPlatform {
    public static final int EVENT_LOAD_START = 1;
    public static final int EVENT_LOAD_FAILED = 3;

    private String platformName;
    private int type;
    private int weight;
    private String unitId;
    private long expireTime;
    private long delay;
    private String extras;
    private AdRequestCallback requestCallback;

    public void loadAd(final Context context, final AdLoadListener listener) {
        if (listener == null) return;
        final String from = getClass().getSimpleName();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdEvent(context, unitId, from, EVENT_LOAD_START, platformName, "");
            listener.onAdEvent(context, unitId, from, EVENT_LOAD_FAILED, platformName, "no fill");
        });
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /** Milliseconds before the load starts: 0 at once, negative never. */
    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public AdRequestCallback getRequestCallback() {
        return requestCallback;
    }

    public void setRequestCallback(AdRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        AdPlatform that = (AdPlatform) o;
        return type == that.type && Objects.equals(unitId, that.unitId) && Objects.equals(platformName, that.platformName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), type, unitId, platformName);
    }
}
