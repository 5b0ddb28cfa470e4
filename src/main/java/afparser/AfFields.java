package afparser;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Reading of AppsFlyer conversion data (the map of onConversionDataSuccess) into install info.
 */
final class AfFields {
    private AfFields() {
    }

    static String get(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null || "null".equals(String.valueOf(value)) ? "" : String.valueOf(value);
    }

    /**
     * Info with the fields every parser fills: source "af", the campaign and media source, and
     * the whole map flattened as "key=value&..." in afReferrer.
     */
    static InstallInfoBean base(Map<String, Object> map, String utmSource) {
        InstallInfoBean info = new InstallInfoBean();
        info.setInfoSource("af");
        info.setUtmSource(utmSource);
        info.setUtmMediaSource(get(map, "media_source"));
        info.setUtmCampaign(get(map, "campaign_id"));
        info.setUtmCampaignName(get(map, "campaign"));
        StringBuilder referrer = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            referrer.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        info.setAfReferrer(referrer.toString());
        return info;
    }
}
