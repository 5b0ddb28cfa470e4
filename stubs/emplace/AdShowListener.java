/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package emplace;

public interface AdShowListener extends Callback {
    void onAdClicked(String unitId, String adProvider, String scene);

    void onAdClosed(String unitId, String adProvider, String scene);

    void onAdShown(String unitId, String adProvider, String scene);
}
