package afparser;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Conversion data of any other attributed install: the media source names the source, with the
 * standard af_adset / af_ad / af_channel keys.
 */
public class AfAttributionParser {
    public static boolean canParse(Map<String, Object> map) {
        return !AfFields.get(map, "media_source").isEmpty();
    }

    public static InstallInfoBean parse(Map<String, Object> map) {
        InstallInfoBean info = AfFields.base(map, AfFields.get(map, "media_source"));
        info.setUtmMedium(AfFields.get(map, "af_channel"));
        info.setUtmMediumName(AfFields.get(map, "af_adset"));
        info.setUtmCreativeId(AfFields.get(map, "af_ad_id"));
        info.setUtmCreativeName(AfFields.get(map, "af_ad"));
        info.setUtmCountry(AfFields.get(map, "af_country"));
        return info;
    }
}
