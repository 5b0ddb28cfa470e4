/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. Marker handed to a platform before its load starts.
 */
package emplace;

public interface AdRequestCallback extends Callback {
}
