/*
 * Parsed form of one stored cache record: encryption flag, kind character, payload text and the
 * classes used to rebuild the value. All fields are set once in the constructor.
 */
package laser;

public final class CacheEntry {
    public final boolean encrypted;
    public final String value;
    public final Class valueClass;
    public final Class elementClass;
    public final char kind;

    public CacheEntry(String encryptedFlag, char kind, String value, Class valueClass, Class elementClass) {
        // A flag of "0" marks an encrypted value.
        if (encryptedFlag.equals("0")) {
            encrypted = true;
        } else {
            // Any flag other than "0" counts as unencrypted; a null flag throws at equals.
            encrypted = false;
        }

        this.value = value;
        this.valueClass = valueClass;
        this.elementClass = elementClass;
        this.kind = kind;
    }
}
