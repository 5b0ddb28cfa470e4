package limpingly;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One bean for the ad config (assets/ad_config.json, new_ad_config.json, the cached cloud copy) and
 * for each unit in its lists. Whole config: ad_max_cache_count, ad_cache_duration (ms) and the
 * unit lists per loader type. Unit: name (its platform, e.g. "common_adb_i_h" for AdMob), id (the
 * platform type, e.g. 100001), unit (the network unit id), weight, loadDelaySec, expire_time (ms),
 * extras.
 */
public class AdConfigGroup {
    @SerializedName("ad_max_cache_count")
    private int maxCacheSize = 3;
    @SerializedName("ad_cache_duration")
    private long cacheDuration = 60 * 60 * 1000L;
    @SerializedName("common_interstitial_ad_cloud")
    private List<AdConfigGroup> standardConfigs;
    @SerializedName("extra_interstitial_ad_cloud")
    private List<AdConfigGroup> alternateConfigs;
    @SerializedName("common_reward_ad_cloud")
    private List<AdConfigGroup> multiConfigs;
    @SerializedName("extra_reward_ad_cloud")
    private List<AdConfigGroup> multiVariantConfigs;

    @SerializedName("name")
    private String platformName;
    @SerializedName("id")
    private int type;
    @SerializedName("unit")
    private String unitId;
    @SerializedName("weight")
    private int weight;
    @SerializedName("loadDelaySec")
    private double loadDelaySec;
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("extras")
    private String extras;

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public List<AdConfigGroup> getStandardConfigs() {
        return standardConfigs;
    }

    public List<AdConfigGroup> getAlternateConfigs() {
        return alternateConfigs;
    }

    public List<AdConfigGroup> getMultiConfigs() {
        return multiConfigs;
    }

    public List<AdConfigGroup> getMultiVariantConfigs() {
        return multiVariantConfigs;
    }

    /**
     * Every unit of the config, or null when the config lists none (e.g. an empty file).
     */
    public List<AdConfigGroup> getAdUnits() {
        List<AdConfigGroup> units = new ArrayList<>();
        for (List<AdConfigGroup> list : new List[]{standardConfigs, alternateConfigs, multiConfigs, multiVariantConfigs}) {
            if (list != null) units.addAll(list);
        }
        return units.isEmpty() ? null : units;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getWeight() {
        return weight;
    }

    /** The load delay in milliseconds. */
    public long getDelay() {
        return (long) (loadDelaySec * 1000);
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExtras() {
        return extras;
    }
}
