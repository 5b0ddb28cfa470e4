/*
 * Loads AdMob rewarded ads for one ad unit and hands each result to an AdLoadListener, wrapped in
 * a RewardedAdManager. AdLoadTask asks AdRegistry whether the unit already holds an ad or is
 * mid-load and skips it if so. Otherwise it creates a fresh entry, marks it loading and starts the
 * load. The callback either fills the entry, tags it with a per-request UUID and clears the
 * loading flag, or reports the failure. That UUID becomes the manager's request id, which release
 * later matches against the entry.
 */
package solreren;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.UUID;

import adlistener.AdLoadListener;
import loader.BaseAdLoader;
import report.AdMonitor;

public class RewardedAdLoader extends BaseAdLoader {

  private AdLoadTask loadTask = new RewardedAdLoader.AdLoadTask();

  @Override
  public String getAdUnitId() {
    return super.adUnitId;
  }

  @Override
  public String getAdName() {
    return super.adName;
  }

  private void notifyLoaded(
    @NonNull Context context,
    String placementId,
    RewardedAd loadedAd,
    String requestId,
    AdLoadListener loadListener
  ) {
    // Without an ad there is nothing to wrap, and the listener is not told.
    if (loadedAd == null) {
      return;
    }

    // Copies this loader's unit id, name, level, type, weight and extra into the wrapper.
    final RewardedAdManager rewardedAdManager = new RewardedAdManager();
    rewardedAdManager.setAdData(loadedAd, getAdUnitId(), getAdName(), getLevel());
    rewardedAdManager.setAdType(getAdType());
    rewardedAdManager.setRequestId(requestId); // 每次请求的唯一标识
    rewardedAdManager.setWeight(this.getWeight());
    rewardedAdManager.setExtra(getExtra());
    if (loadListener != null) {
      loadListener.onAdLoaded(context, rewardedAdManager, getAdName(), getLevel());
    }
  }

  @Override
  public void loadAd(@NonNull Context context, AdLoadListener loadListener, String placementId) {
    loadTask.loadAd(context, placementId, getAdUnitId(), loadListener);
  }

  private class AdLoadTask {
    private void loadAd(
      Context context,
      String placementId,
      String adUnitId,
      @NonNull AdLoadListener loadListener
    ) {
      // An empty or null unit id starts no load and fires no callback.
      if (TextUtils.isEmpty(adUnitId)) {
        return;
      }
      try {
        // 如果已经加载过了，就不再重新加载了
        if (AdRegistry.isReady(adUnitId)) {
          new StringBuilder().append("admob reward is loaded==").append(getAdName())
                  .append(" ;;").append(adUnitId);
          return;
        }
        // 广告正在加载，不再重复加载
        if (AdRegistry.isLoading(adUnitId)) {
          new StringBuilder().append("admob reward is loading==").append(getAdName())
                  .append(" ;;").append(adUnitId);
          return;
        }
        // 每一次发起都会生成一个唯一标识符
        final String transId = UUID.randomUUID().toString();

        // create discards any previous entry under this unit id. The current-time stamp lets
        // isLoading expire the load after 10 s if no callback arrives.
        AdEntry entry = AdRegistry.create(context, adUnitId);
        AdRegistry.setLoading(adUnitId, true, System.currentTimeMillis());
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
          @Override
          public void onAdLoaded(@NonNull RewardedAd loadedAd) {
            new StringBuilder().append("admob loaded successful ==").append(getAdName())
                    .append(" ;;").append(adUnitId);
            // 如果中途已经加载过了，那么就不再重新设置新的加载结果
            if (!AdRegistry.isReady(adUnitId)) {
              entry.setAd(loadedAd);
              entry.setAdUnitId(transId);
              notifyLoaded(context, placementId, loadedAd, transId, loadListener);
            }
            // Runs whether or not the result was kept, so the unit can be loaded again once its ad
            // is released.
            AdRegistry.setLoading(adUnitId, false, 0);
          }

          @Override
          public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            new StringBuilder().append("admob loaded failed ==").append(getAdName())
                    .append(" ;;").append(adUnitId).append(";;errorCode=").append(loadAdError.getMessage())
                    .append(";;;;domain==").append(loadAdError.getDomain());
            // Clearing the flag before notifying lets a listener retry this unit at once.
            AdRegistry.setLoading(adUnitId, false, 0);
            if (loadListener != null) {
              loadListener.onAdLoadFailed(
                context,
                getAdName(),
                getAdUnitId(),
                loadAdError.getCode(),
                loadAdError.getMessage(),
                loadAdError.getDomain()
              );
            }
            loadAdError.getCode();
            AdMonitor.instance.onLoadFailed();
          }
        };
        new StringBuilder().append("admob start load==").append(getAdName()).append(" ;;")
                .append(adUnitId);
        // Exceptions from this call or the steps above are caught and printed below, and the
        // listener then gets no callback.
        entry.load(context, adUnitId, new AdRequest.Builder().build(), adLoadCallback);
      } catch (Exception e) {
        e.printStackTrace();
      } catch (Throwable e1) {
        e1.printStackTrace();
      }
    }
  }
}
