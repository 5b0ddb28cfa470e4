/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. One loaded network ad (A) shown to a
 * listener (L).
 */
package adbase;

import android.content.Context;

public abstract class BaseAd<L, A> {
    protected A ad;
    protected String adUnitId;
    protected String adName;
    protected int level;
    protected long loadTime;
    protected String requestId;
    protected int adType;
    protected int weight;
    protected String extra;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdName() {
        return adName;
    }

    public int getLevel() {
        return level;
    }

    /** The ad format, the type the loader was configured with. */
    public int getFormat() {
        return adType;
    }

    public boolean isValid(Context context) {
        return ad != null;
    }

    public void release(Context context, boolean success) {
        ad = null;
    }

    public abstract void show(Context context, String scene, L listener);
}
