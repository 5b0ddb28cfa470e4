/*
 * Stores values under keys routed by prefix: "sp" keys go to PreferenceStorage and "file" keys to
 * FileStorage. put serializes the value, optionally encrypts it with the key, wraps it with the
 * entry resolver, then writes it. get reverses this: it reads the raw record, parses it into a
 * CacheEntry, decrypts if the entry is flagged, then deserializes. The serializer, resolver and
 * encryptor are fetched from the factory once, in the constructor.
 */
package laser;

import android.text.TextUtils;

import solvent.CryptoEngine;
import pinealectomize.ValueSerializer;
import sablefish.PreferenceStorage;

public class DefaultStorage implements Storage {
    private StorageFactory factory;
    private CryptoEngine encryptor;
    private ValueSerializer serializer;
    private selected.EntryResolver entryResolver;

    DefaultStorage(StorageFactory factory) {
        this.factory = factory;
        this.serializer = this.factory.getSerializer();
        this.entryResolver = this.factory.getEntryResolver();
        // May be null when the factory's encryptor fails to initialize; encrypted reads then
        // return null and encrypted writes return false.
        this.encryptor = this.factory.getEncryptor();
    }

    @Override
    public <T> T get(String key, Class valueType) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String id = null;
        // "sp" is tested first, so a key matching both prefixes is read from preferences; a key
        // with neither prefix leaves id null and yields null.
        if (key.startsWith("sp")) {
            id = PreferenceStorage.read(this.factory.getContext(), key);
        } else if (key.startsWith("file")) {
            id = sablefish.FileStorage.read(key);
        }

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // A raw record the resolver cannot parse yields null, the same as a missing one.
        CacheEntry entry = this.entryResolver.parse(id);
        if (entry == null) {
            return null;
        }

        String sourceText;
        if (entry.encrypted) {
            if (encryptor == null) {
                return null;
            }

            try {
                // The key is passed to decrypt just as put passes it to encrypt, so a value is
                // decrypted with the same key it was stored under.
                sourceText = encryptor.decrypt(key, entry.value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            sourceText = entry.value;
        }

        T target = null;

        try {
            // The entry is passed along so deserialization can use its kind and classes; a failure
            // is logged and target stays null.
            target = (T) this.serializer.deserialize(sourceText , entry, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    @Override
    public <T> boolean put(String key, T value, boolean encrypt) {
        if (TextUtils.isEmpty(key)) {
            // Unlike get and remove, which return null or false for bad keys, put throws.
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        if (!key.startsWith("sp") &&
                !key.startsWith("file")) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        String serialized = this.serializer.serialize(value);
        // Nothing is written when serialization gives an empty result.
        if (TextUtils.isEmpty(serialized)) {
            return false;
        }

        if (encrypt) {
            if (encryptor == null) {
                return false;
            }

            try {
                serialized = encryptor.encrypt(key, serialized);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // Wrapping happens after encryption, so the flag and wrapper stay readable while only the
        // payload is ciphertext; the original value is also passed to compose.
        serialized = this.entryResolver.compose(encrypt, serialized, value);
        if (TextUtils.isEmpty(serialized)) {
            return false;
        }

        if (key.startsWith("sp")) {
            return PreferenceStorage.write(this.factory.getContext(), key, serialized);
        } else if (key.startsWith("file")) {
            return sablefish.FileStorage.write(key, serialized);
        }

        return false;
    }

    @Override
    public <T> T getOrDefault(String key, T defaultValue, Class valueType) {
        // A missing entry and one that fails to decode both yield defaultValue.
        T target = get(key, valueType);
        if (target == null) {
            return defaultValue;
        } else {
            return target;
        }
    }

    @Override
    public boolean remove(String key) {
        // Empty keys and unknown prefixes return false here instead of throwing as put does.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (key.startsWith("sp")) {
            return PreferenceStorage.remove(this.factory.getContext(), key);
        } else if (key.startsWith("file")) {
            return sablefish.FileStorage.remove(key);
        }

        return false;
    }
}
