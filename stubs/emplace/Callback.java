/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. Marker of the SDK'"'"'s callbacks.
 */
package emplace;

public interface Callback {
}
