/*
 * Holds one rewarded ad slot: the loaded ad, a loading flag with its start time, and an id that
 * RewardedAdLoader sets to the request id of the load that filled it.
 */
package solreren;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdEntry {
  private RewardedAd ad;
  private boolean loading = false;
  private String adUnitId;

  private long loadStartTime = 0L;

  public void setLoading(boolean isLoading, long startTime) {
    loading = isLoading;
    loadStartTime = startTime;
  }

  public boolean isLoading() {
    // A load counts as stale after 10 s. Started at 1000 ms, a call at 12000 ms sees an 11000 ms
    // gap and returns false even if the flag is still set.
    if (System.currentTimeMillis() - loadStartTime > 10000) {
      return false;
    }
    return loading;
  }

  public boolean hasAd() {
    return ad != null;
  }

  public void load(
          @NonNull Context context,
          String unitId,
          AdRequest adRequest,
          RewardedAdLoadCallback loadCallback
  ) {
    RewardedAd.load(context, unitId, adRequest, loadCallback);
  }

  public void setAd(RewardedAd ad) {
    this.ad = ad;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return this.adUnitId;
  }
}
