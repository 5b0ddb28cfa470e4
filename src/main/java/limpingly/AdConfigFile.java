/*
 * Gson fills this bean from the whole ad config file. The top level holds the default
 * AdConfigGroup and a list of channel entries, and each entry pairs channel names with its own
 * group. A key missing from the JSON leaves its field null.
 */
package limpingly;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An ad config file: the default config and, optionally, configs for given install channels
 * ({"channels": ["gp"], "config": {...}}).
 */
public class AdConfigFile {
    @SerializedName("default_ad_config")
    private AdConfigGroup defaultConfig;
    @SerializedName("channel_ad_config")
    private List<ChannelConfig> channelConfigs;

    public AdConfigGroup getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Returns the parsed list itself, not a copy, so it may be null.
     */
    public List<ChannelConfig> getChannelConfigs() {
        return channelConfigs;
    }

    public static class ChannelConfig {
        @SerializedName("channels")
        private List<String> channels;
        @SerializedName("config")
        private AdConfigGroup config;

        public List<String> getChannels() {
            return channels;
        }

        public AdConfigGroup getConfig() {
            return config;
        }
    }
}
