/*
 * Static entry point over one Storage built by init. Every accessor first checks for a null
 * storage, which happens when init was not called or threw before assignment. In that case it
 * returns the default, null or false instead of failing. The typed getters read through get and
 * substitute the caller's default when nothing is decoded.
 */
package laser;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CacheManager {
    /**
     * Remains null if the StorageFactory or DefaultStorage constructor throws, because init
     * swallows the error.
     */
    private static Storage storage;

    public static void init(Context context) {
        try {
            StorageFactory factory = new StorageFactory(context);
            storage = new DefaultStorage(factory);
            // Runs after storage is assigned, so a failure here is caught but leaves storage
            // usable.
            sablefish.FileStorage.init(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getString(String key, @NonNull String defaultValue) {
        String target = get(key, String.class);
        // A stored literal "null" text is also treated as missing, as is an empty string.
        if (TextUtils.isEmpty(target) || "null".equals(target)) {
            return defaultValue;
        } else {
            return target;
        }
    }

    public static int getInt(String key, @NonNull int defaultValue) {
        // Null here means the key is absent, unreadable or failed to decode; auto-unboxing is
        // avoided by checking first.
        Integer target = get(key, Integer.class);
        if (target == null) {
            return defaultValue;
        } else {
            return target;
        }
    }


    public static long getLong(String key, @Nullable long defaultValue) {
        Long target = get(key, Long.class);
        if (target == null) {
            return defaultValue;
        } else {
            return target;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Boolean target = get(key, Boolean.class);
        if (target == null) {
            return defaultValue;
        } else {
            return target;
        }
    }

    public static <T> boolean put(String key, @NonNull T value) {
        // Values written through this overload are stored unencrypted.
        return put(key, value, false);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean encrypted) {
        if (storage == null) {
            return false;
        }

        return storage.put(key, value, encrypted);
    }

    public static <T> T getOrDefault(String key, T defaultValue, Class valueType) {
        if (storage == null) {
            return defaultValue;
        }

        return storage.getOrDefault(key, defaultValue, valueType);
    }

    public static boolean remove(String key) {
        if (storage == null) {
            return false;
        }

        return storage.remove(key);
    }

    /**
     * The unchecked cast of the result happens at the caller's assignment, so a stored value of
     * another type can fail there rather than here.
     */
    private static <T> T get(String key, Class valueType) {
        if (storage == null) {
            return null;
        }

        return storage.get(key, valueType);
    }
}
