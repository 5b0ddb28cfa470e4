package pinealectomize;

import laser.CacheEntry;

/**
 * Turns a value into text and back. deserialize reads the type from valueType, or from the entry
 * when valueType is null.
 */
public interface ValueSerializer {
    String serialize(Object value);
    Object deserialize(String text, CacheEntry entry, Class valueType);
}
