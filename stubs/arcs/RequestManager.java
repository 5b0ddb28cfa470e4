/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The SDK'"'"'s own server (cloud ad config)
 * is not reachable and is not part of the app'"'"'s backend contract, so every request is answered,
 * on the main thread, with a failed result and no data; nothing is sent.
 */
package arcs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import schizanthus.ApiResult;
import schizanthus.ResponseListener;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public <T> void request(Context context, String path, Map<String, ?> params, Class<T> type, final ResponseListener<T> listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(new ApiResult<T>(false, null, "unreachable: " + path)));
    }
}
