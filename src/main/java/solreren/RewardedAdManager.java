/*
 * Wraps one loaded rewarded ad and shows it, relaying its lifecycle to a RewardShowListener.
 * setAdData records the ad and stamps loadTime, and isValid compares that stamp with the
 * configured cache duration. release frees the AdRegistry entry for this unit if the entry still
 * belongs to this request. Showing registers the content, reward and paid-event callbacks on the
 * ad, then calls show.
 */
package solreren;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adbase.BaseAd;
import adlistener.RewardShowListener;
import duke.AdConfigManager;
import report.PaidEventReporter;

public class RewardedAdManager extends BaseAd<RewardShowListener, RewardedAd> {
  private boolean rewarded = false;

  private void showAd(Context context, String scene, RewardShowListener showListener) {
    // Showing needs an Activity; any other context returns without a callback.
    if (!(context instanceof Activity)) {
      return;
    }
    try {
      if (ad != null) {
        ad.setFullScreenContentCallback(
          new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
              super.onAdClicked();
              if (showListener != null) {
                showListener.onAdClicked(requestId, adName, adUnitId);
              }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
              if (showListener != null) {
                // 都触发完成了，参数回调出去
                showListener.onAdClosed(requestId, adName, adUnitId);
              }
              if (rewarded) {
              }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
              // A failed show is reported as a close, so listeners get onAdClosed whether or not
              // the ad appeared.
              if (showListener != null) {
                // 都触发完成了，参数回调出去
                showListener.onAdClosed(requestId, adName, adUnitId);
              }
            }

            @Override
            public void onAdShowedFullScreenContent() {
              // Cleared at each showing so a reward from an earlier showing is not carried over.
              rewarded = false;
              if (showListener != null) {
                showListener.onAdShown(requestId, adName, adUnitId);
                showListener.onRewardShown(requestId, adName, adUnitId);
              }
            }
          }
        );
        OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
          @Override
          public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            rewarded = true;
            if (showListener != null) {
              showListener.onRewarded(requestId, adName, adUnitId);
            }
          }
        };
        // Reports each paid event with the network label, scene, request id and format so the
        // value can be tied to this request.
        ad.setOnPaidEventListener(
          new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
              // Call paid event api
              PaidEventReporter.report(
                "admob",
                context,
                adUnitId,
                scene,
                adName,
                requestId,
                String.valueOf(getFormat()),
                adValue,
                ad.getResponseInfo()
              );
            }
          }
        );
        ad.show((Activity) context, onUserEarnedRewardListener);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable e1) {
      e1.printStackTrace();
    }
  }

  /**
   * The second argument becomes adUnitId and the third adName; RewardedAdLoader passes its unit id
   * and name there.
   */
  public void setAdData(RewardedAd ad, String logo, String sessionId, int level) {
    this.adUnitId = logo;
    this.adName = sessionId;
    this.level = level;
    loadTime = System.currentTimeMillis();
    this.ad = ad;
  }

  @Override
  public boolean isValid(Context context) {
    if (ad != null) {
      // Example: with a cache duration of 3600000 ms, an ad loaded at t=0 is valid up to t=3600000
      // and invalid at 3600001.
      if (System.currentTimeMillis() - loadTime <= AdConfigManager.getInstance().getCacheDuration()) {
        return true;
      }
    } else {
      return false;
    }
    return false;
  }

  @Override
  public void release(Context context, boolean success) {
    super.release(context, success);
    // Uses the unit id as the registry key and requestId as the owner check, matching the UUID the
    // loader stored in the entry.
    AdRegistry.release(getAdUnitId(), requestId);
  }

  @Override
  public void show(Context context, String scene, RewardShowListener showListener) {
    showAd(context, scene, showListener);
  }
}
