/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package schizanthus;

public interface ConfigCallback<T> {
    @SuppressWarnings("unchecked")
    void onResult(T... results);
}
