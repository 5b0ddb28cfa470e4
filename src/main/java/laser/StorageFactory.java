/*
 * Lazily creates and caches the collaborators DefaultStorage needs: encryptor, entry resolver and
 * serializer, together with the Context used for preference access. Each getter builds its object
 * on first call and returns the cached field after that.
 */
package laser;

import android.content.Context;

import com.google.gson.GsonBuilder;

import solvent.CryptoEngine;
import pinealectomize.ValueSerializer;

public class StorageFactory {
    private Context context;
    private CryptoEngine encryptor;
    private ValueSerializer serializer;
    private selected.EntryResolver entryResolver;

    public StorageFactory(Context context) {
        this.context = context;
    }

    // Returns null when a newly created encryptor fails to initialize.
    public CryptoEngine getEncryptor() {
        if (encryptor == null) {
            encryptor = new solvent.ConcealCryptoEngine(context);
            if (!encryptor.init()) {
                return null;
            }
        }

        return encryptor;
    }

    public selected.EntryResolver getEntryResolver() {
        if(entryResolver == null) {
            // Created once and reused, so every caller shares the same resolver.
            entryResolver = new selected.DefaultEntryResolver();
        }

        return entryResolver;
    }


    public ValueSerializer getSerializer() {
        if(serializer == null) {
            // serializeNulls makes Gson write null fields as JSON null instead of omitting them.
            serializer = new pinealectomize.GsonValueSerializer(new GsonBuilder().serializeNulls().create());
        }
        return serializer;
    }

    public Context getContext() {
        return context;
    }
}
