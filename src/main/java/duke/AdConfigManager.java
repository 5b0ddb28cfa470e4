/*
 * Supplies the ad configuration through a lazily created singleton. While isNewUser holds,
 * getConfig returns the config from the asset new_ad_config.json. Otherwise it returns a copy
 * built once from the cloud copy stored in CacheManager, falling back to ad_config.json and then
 * to an empty group, and isForbidden or debugMode skip the cloud copy. fetchRemoteConfig runs one
 * request at a time, stores the result with a timestamp, swaps it into the cache and notifies
 * callbacks. Asset fallbacks read through the context saved by fetchRemoteConfig.
 */
package duke;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import lanraren.ChannelConfig;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import laser.CacheManager;

import potful.AppConfig;

/**
 * Process-wide singleton holding the ad config: the cloud copy stored in CacheManager, with bundled
 * asset files as fallback.
 */
public class AdConfigManager {

    /**
     * Application context saved by fetchRemoteConfig and passed by getConfig to the asset loaders.
     */
    private        Context                           appContext;
    /**
     * Created on the first addCallback and never cleared, so callbacks stay registered for the
     * process lifetime.
     */
    private        List<schizanthus.ConfigCallback<limpingly.AdConfigGroup>> callbacks       = null;
    /**
     * Once non-null, getConfig returns it as is; among the shown code, only a successful fetch
     * replaces a non-null value.
     */
    private limpingly.AdConfigGroup cachedConfig;
    private        limpingly.AdConfigGroup newConfig;
    /**
     * True while a request is in flight, so overlapping fetchRemoteConfig calls do not start a
     * second request.
     */
    private        boolean                    requesting;
    /**
     * Set only after a successful response; until then the time-based throttle in
     * fetchRemoteConfig does not apply.
     */
    private        boolean                    fetchedOnce   = false;
    // -1: not checked yet, 1: new user, 2: returning user
    private        int                        openState     = -1;
    private static boolean                    forbidden;

    /**
     * Compares the elapsed time with 5 * 60e3 = 300000 ms. A last update at 1,000,000 and now
     * 1,400,000 gives 400000 > 300000, so an update is due; with no stored time the default 0 also
     * makes it due.
     */
    private boolean isUpdateDue() {
        return ((double) System.currentTimeMillis()
                - CacheManager.getLong(
                "file_key_cloud_app_update_time", 0L)) > 5 * 60e3D;
    }

    public static boolean isForbidden() {
        final int versionCode =
                CacheManager.getInt(
                        "sp_key_common_img_cache_app_version_code",
                        0);
        // Only a stored code above zero counts: stored 10 with AppConfig.code 12 gives true,
        // stored 12 with code 12 gives false, and nothing stored (0) gives false.
        if (versionCode > 0 && AppConfig.code > versionCode) {
            forbidden = true;
        }else{
            forbidden = false;
        }

        return forbidden;
    }

    @NonNull
    private limpingly.AdConfigGroup loadConfig(
            Context context, String assetName) {

        String configJson;

        // With AppConfig.flag the embedded JSON is used and assetName is ignored, so no asset is
        // read.
        if (AppConfig.flag) {
            configJson = "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\"show_fb_loading_time\":1500,\"common_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"extra_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"common_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":400002,\"loadDelaySec\":0,\"name\":\"common_nat_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1}],\"extra_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1044960115\",\"weight\":2}],\"common_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":300001,\"loadDelaySec\":0,\"name\":\"common_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}],\"extra_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":110001,\"loadDelaySec\":0,\"name\":\"extra_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}]}}";
        } else {
            configJson = readAsset(context, assetName);
        }
        limpingly.AdConfigGroup result = null;
        if (!TextUtils.isEmpty(configJson)) {
            try {
                final limpingly.AdConfigFile all =
                        new Gson().fromJson(configJson, limpingly.AdConfigFile.class);
                final String channel = ChannelConfig.Holder.getChannelName();
                final List<limpingly.AdConfigFile.ChannelConfig>
                        configs = all.getChannelConfigs();
                if (configs != null) {
                    for (limpingly.AdConfigFile.ChannelConfig config :
                            configs) {
                        // The first channel block whose list contains the current channel name
                        // wins; later matching blocks are ignored.
                        if (config.getChannels().contains(channel)) {
                            result = config.getConfig();
                            break;
                        }
                    }
                }
                // No matching block, or a null block list, falls back to the file's default block,
                // which may itself be null.
                if (result == null) {
                    result = all.getDefaultConfig();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Keeps the @NonNull contract: empty text, a parse failure or a missing default all end in
        // a fresh empty AdConfigGroup.
        if (result == null) {
            result = new limpingly.AdConfigGroup();
        }

        return result;
    }

    /**
     * Returns the asset's lines joined with no separators, because readLine drops line endings.
     * Any failure, including a missing asset or a null context, returns an empty string, which
     * loadConfig treats as no config.
     */
    private String readAsset(Context context, String name) {
        final StringBuilder builder = new StringBuilder();

        InputStream is = null;
        BufferedReader reader = null;
        try {

            is = context.getAssets().open(name);

            reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {

            try {
                if (is != null) {
                    is.close();
                }

                if (reader != null) {
                    reader.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void notifyCallbacks(@NonNull schizanthus.ApiResult<limpingly.AdConfigGroup> response) {
        // Skipped when no callback was ever added or the response has no data; each callback
        // receives its own one-element array holding the same config object.
        if (callbacks != null && response.getData() != null) {
            for (schizanthus.ConfigCallback<limpingly.AdConfigGroup> callback : callbacks) {
                callback.onResult(new limpingly.AdConfigGroup[]{response.getData()});
            }
        }
    }

    @NonNull
    public limpingly.AdConfigGroup getConfig() {
        // New users get the new-user asset config, reloaded on each call until it has ad units; if
        // the reload still lacks ad units, control falls through to the regular path below.
        if (isNewUser()) {
            if (newConfig == null || newConfig.getAdUnits() == null) {
                newConfig = getNewDefaultConfig(appContext);
                if (newConfig != null && newConfig.getAdUnits() != null) {
                    return newConfig;
                }
            } else {
                return newConfig;
            }
        }

        // Once built, the cached config is returned until a successful fetch replaces it, so
        // isForbidden and the cloud copy are consulted only on the first build.
        if (cachedConfig != null) {
            return cachedConfig;
        }

        // When forbidden or in debug mode, the stored cloud copy is skipped and the bundled
        // ad_config.json is used.
        if (isForbidden() || aspirant.AdsInitializer.debugMode) {
            cachedConfig = getDefaultConfig(appContext);
        } else {
            try {
                cachedConfig = CacheManager.getOrDefault(
                        "file_key_cloud_app_config",
                        null, limpingly.AdConfigGroup.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (cachedConfig == null) {
                cachedConfig = getDefaultConfig(appContext);
            }

            if (cachedConfig == null) {
                cachedConfig = new limpingly.AdConfigGroup();
            }
        }

        return cachedConfig;
    }

    public long getCacheDuration() {
        // Fills cachedConfig from getConfig, which for a new user returns the new-user config;
        // getConfig never returns null, so the duration comes from that object.
        if (cachedConfig == null) {
            cachedConfig = getConfig();
        }

        if (cachedConfig != null) {
            return cachedConfig.getCacheDuration();
        }

        if (newConfig == null) {
            newConfig = getConfig();
        }
        if (newConfig != null) {
            return newConfig.getCacheDuration();
        }

        return 60 * 60 * 1000;
    }

    /**
     * There is no duplicate check, so adding the same callback twice makes notifyCallbacks call it
     * twice.
     */
    public void addCallback(@NonNull schizanthus.ConfigCallback<limpingly.AdConfigGroup> callback) {
        if (callbacks == null) { 
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    // A user counts as new on the first launch or within a day of the first launch.
    public boolean isNewUser() {
        if (openState == 1
                || openState == 2) {
            return openState == 1;
        }
        
        if (CacheManager.getInt(
                "sp_key_home_open_app_count", 0)
                <= 1) {
            openState = 1;
            return true;
        }

        final long firstOpenTime = CacheManager.getLong(
                "sp_key_home_first_open_ts", -1L);
        if (firstOpenTime == -1) {
            openState = 1;
            return true;
        }

        final long dayInMillisecond = 24 * 60 * 60 * 1000L;
        if (System.currentTimeMillis() - firstOpenTime < dayInMillisecond) {
            openState = 1;
            return true;
        }

        openState = 2;
        return false;
    }

    public void fetchRemoteConfig(Context context) {
        // The context is saved before the throttle checks, so even a skipped call supplies the
        // context that getConfig uses.
        appContext = context.getApplicationContext();
        
        // After one success, further requests wait until isUpdateDue reports more than five
        // minutes since the stored update time.
        if (fetchedOnce && !isUpdateDue()) {
            return;
        }
        
        if (requesting) {
            return;
        }
        requesting = true;

        arcs.RequestManager.getInstance().request(
                context.getApplicationContext(),
                potful.ApiPaths.adConfig,
                new HashMap<>(),
                limpingly.AdConfigGroup.class,
                new schizanthus.ResponseListener<limpingly.AdConfigGroup>() {
                    @Override
                    public void onResponse(schizanthus.ApiResult<limpingly.AdConfigGroup>
                                               response) {
                        // Cleared on every response. A failure stores nothing, so before any
                        // success the next call requests again at once.
                        requesting = false;
                        if (response.isSuccess()
                                && response.getData() != null) {
                            // This stored copy and its timestamp are what getConfig and
                            // isUpdateDue read.
                            CacheManager.put(
                                    "file_key_cloud_app_config",
                                    response.getData(), true);
                            CacheManager.put(
                                    "file_key_cloud_app_update_time",
                                    System.currentTimeMillis());

                            fetchedOnce = true;
                            // With AppConfig.flag the response is only stored, and the in-memory
                            // copy and callbacks stay as they were.
                            if (AppConfig.flag) {
                                return;
                            }
                            cachedConfig = response.getData();

                            notifyCallbacks(response);
                        }
                    }
                });
    }


    private AdConfigManager() {

    }

    /**
     * INSTANCE is built on the first getInstance call, and JVM class initialization makes that
     * creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @NonNull
    private limpingly.AdConfigGroup getDefaultConfig(
            Context context) {
        return loadConfig(context, "ad_config.json");
    }

    @NonNull
    private limpingly.AdConfigGroup getNewDefaultConfig(
            Context context) {
        return loadConfig(context, "new_ad_config.json");
    }
}
