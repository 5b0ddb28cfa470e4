package selected;

import java.util.Collection;

import laser.CacheEntry;

/**
 * Format: flag|kind|valueClass|elementClass|payload. The flag is "0" for an encrypted payload and
 * "1" for plaintext (see CacheEntry). Kind 'c' marks a collection, whose elementClass is taken from
 * its first non-null element; kind 'v' marks any other value, with an empty elementClass. The
 * payload comes last, so it may itself contain the separator.
 */
public class DefaultEntryResolver implements EntryResolver {
    private static final String SEPARATOR = "|";

    @Override
    public CacheEntry parse(String text) {
        if (text == null) {
            return null;
        }

        String[] parts = text.split("\\|", 5);
        if (parts.length != 5 || parts[1].length() != 1) {
            return null;
        }

        return new CacheEntry(parts[0], parts[1].charAt(0), parts[4], load(parts[2]), load(parts[3]));
    }

    @Override
    public String compose(boolean encrypted, String payload, Object value) {
        char kind = 'v';
        String elementClass = "";
        if (value instanceof Collection) {
            kind = 'c';
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    elementClass = element.getClass().getName();
                    break;
                }
            }
        }

        return (encrypted ? "0" : "1") + SEPARATOR + kind + SEPARATOR
                + (value == null ? "" : value.getClass().getName()) + SEPARATOR
                + elementClass + SEPARATOR + payload;
    }

    // A class that no longer exists reads as null.
    private static Class load(String name) {
        if (name.isEmpty()) {
            return null;
        }

        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
