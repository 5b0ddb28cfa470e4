package colistin;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that is currently resumed. The reference is weak, so a held activity can
 * still be collected after it is destroyed.
 */
public final class ActivityHolder {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private ActivityHolder() {
    }

    /**
     * Null clears the holder.
     */
    public static void setCurrentActivity(@Nullable Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
