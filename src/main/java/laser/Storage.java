/*
 * Key-value store contract that DefaultStorage implements and CacheManager calls through.
 */
package laser;

public interface Storage {
    <T> T get(String key, Class valueType);
    <T> boolean put(String key, T value, boolean encrypt);
    <T> T getOrDefault(String key, T defaultValue, Class valueType);
    boolean remove(String key);
}
