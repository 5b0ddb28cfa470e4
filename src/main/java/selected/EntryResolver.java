package selected;

import laser.CacheEntry;

/**
 * Wraps a stored payload with its encryption flag and type information, and unwraps it again.
 * parse returns null for text that compose did not produce.
 */
public interface EntryResolver {
    CacheEntry parse(String text);
    String compose(boolean encrypted, String payload, Object value);
}
