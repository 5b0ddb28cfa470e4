/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package adlistener;

public interface RewardShowListener {
    void onAdClicked(String requestId, String adName, String adUnitId);

    void onAdClosed(String requestId, String adName, String adUnitId);

    void onAdShown(String requestId, String adName, String adUnitId);

    void onRewardShown(String requestId, String adName, String adUnitId);

    void onRewarded(String requestId, String adName, String adUnitId);
}
