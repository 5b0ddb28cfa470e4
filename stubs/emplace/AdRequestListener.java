/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package emplace;

public interface AdRequestListener extends AdLoadListener {
    void onRequestStart();
}
