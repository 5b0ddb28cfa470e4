/*
 * Gson-backed ValueSerializer: serialize writes any value as JSON, and deserialize rebuilds it
 * from the caller's valueType or, when that is null, the class recorded in the CacheEntry. A
 * collection entry that carries an element class is read as a parameterized type instead.
 */
package pinealectomize;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

import laser.CacheEntry;

public class GsonValueSerializer implements ValueSerializer {
    private final Gson gson;

    public GsonValueSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String serialize(Object value) {
        return gson.toJson(value);
    }

    @Override
    public Object deserialize(String text, CacheEntry entry, Class valueType) {
        // Null from both sources returns null without calling Gson.
        Class target = valueType != null ? valueType : entry.valueClass;
        if (target == null) {
            return null;
        }

        Type type = target;
        // A collection keeps its element type, which the raw class alone would lose.
        if (entry.kind == 'c' && entry.elementClass != null && Collection.class.isAssignableFrom(target)) {
            type = TypeToken.getParameterized(target, entry.elementClass).getType();
        }

        return gson.fromJson(text, type);
    }
}
