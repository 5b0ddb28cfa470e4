/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package emplace;

public interface ExtendedAdShowListener extends AdShowListener {
    void onAdCompleted(String unitId, String adProvider, String scene);

    void onAdStarted(String unitId, String adProvider, String scene);
}
