/*
 * Forwards ad lifecycle events to an interstitial mediation listener, naming the adapter supplied
 * at construction in each callback. dispatch picks the matching listener method for each of five
 * event kinds.
 */
package fence;

import com.google.ads.mediation.unity.UnityAdsAdapterUtils;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class InterstitialEventForwarder {
    final MediationInterstitialListener listener;
    final MediationInterstitialAdapter adapter;

    public InterstitialEventForwarder(MediationInterstitialListener listener, MediationInterstitialAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    public void dispatch(UnityAdsAdapterUtils.AdEvent event) {
        // A missing listener turns every dispatch into a no-op, checked before the event is looked
        // at.
        if (this.listener == null) {
            return;
        }
        // Switching on a null event throws NullPointerException, but only once a listener is
        // present.
        switch (event) {
            case LOADED:
                this.listener.onAdLoaded(this.adapter);
                return;
            case OPENED:
                this.listener.onAdOpened(this.adapter);
                return;
            case CLICKED:
                this.listener.onAdClicked(this.adapter);
                return;
            case CLOSED:
                this.listener.onAdClosed(this.adapter);
                return;
            case LEFT_APPLICATION:
                this.listener.onAdLeftApplication(this.adapter);
                return;
            // Event kinds outside the handled five are ignored, so no callback fires for them.
            default:
                return;
        }
    }
}
