/*
 * Process-wide map from ad unit id to AdEntry, created lazily by create; before the first create,
 * lookups give null or false and updates do nothing. RewardedAdLoader reads readiness and loading
 * state to skip duplicate loads, and RewardedAdManager removes the entry on release.
 */
package solreren;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {
  private static Map<String, AdEntry> entries;

  public static AdEntry getLoader(String key) {
    if (entries == null) {
      return null;
    }
    return entries.get(key);
  }

  public static boolean isReady(String key) {
    AdEntry loader = getLoader(key);
    if (loader == null) {
      return false;
    }
    return loader.hasAd();
  }

  public static void release(String key, String id) {
    if (entries == null) {
      return;
    }
    if (!entries.containsKey(key)) {
      return;
    }
    AdEntry entry = entries.get(key);
    // Removes only when the entry has no id yet or its id equals the releasing request's id, so a
    // manager from an older load cannot drop an entry a newer load filled.
    if (entry.getAdUnitId() == null || entry.getAdUnitId().equals(id)) {
      entries.remove(key);
    }
  }

  public static void setLoading(String key, boolean isLoading, long startTime) {
    AdEntry loader = getLoader(key);
    if (loader == null) {
      return;
    }
    loader.setLoading(isLoading, startTime);
    entries.put(key, loader);
  }

  public static boolean isLoading(String key) {
    AdEntry loader = getLoader(key);
    if (loader == null) {
      return false;
    }
    return loader.isLoading();
  }

  public static AdEntry create(Context context, String key) {
    if (entries == null) {
      entries = new HashMap<>();
    } else {
      entries.remove(key);
    }
    AdEntry entry = newEntry();
    entries.put(key, entry);
    return entry;
  }

  private static AdEntry newEntry() {
    return new AdEntry();
  }
}
