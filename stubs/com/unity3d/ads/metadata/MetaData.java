/*
 * Stand-in for Unity Ads' MetaData (com.unity3d.ads:unity-ads), which is not served here: only the
 * members the app calls to pass the GDPR consent. Values are kept in a map; commit sends nothing.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void commit() {
    }
}
