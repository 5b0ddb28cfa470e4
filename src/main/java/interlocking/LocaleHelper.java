package interlocking;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.easy.scan.wallet.util.LanguageUtils;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app language for activities, as LanguageUtils stores and applies it.
 */
public final class LocaleHelper {
    // Weak keys, so a registered activity can still be collected once it is destroyed.
    private static final Map<Activity, Boolean> registered =
            Collections.synchronizedMap(new WeakHashMap<Activity, Boolean>());

    private LocaleHelper() {
    }

    /**
     * The app always follows its own language setting.
     */
    public static boolean isLocalizationEnabled() {
        return true;
    }

    /**
     * The stored language code, or the detected one when none is stored.
     */
    public static String getLanguage() {
        return LanguageUtils.INSTANCE.languageCode();
    }

    /**
     * Marks the activity as one that follows later language changes in applyLanguage.
     */
    public static void register(Activity activity) {
        registered.put(activity, Boolean.TRUE);
    }

    /**
     * Recreates a registered activity whose language (read when it was created) is no longer the
     * app's, so its resources load again in the new language.
     */
    public static void applyLanguage(Activity activity, @Nullable String language) {
        if (language == null || !registered.containsKey(activity)) {
            return;
        }
        if (!language.equals(getLanguage())) {
            activity.recreate();
        }
    }

    /**
     * The context with the app language applied, or newBase itself if that fails.
     */
    public static Context wrapContext(Context newBase) {
        Context wrapped = LanguageUtils.INSTANCE.wrapContext(newBase);
        return wrapped != null ? wrapped : newBase;
    }
}
