package afparser;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Conversion data of a Google Ads install (media_source googleadwords_int): ad group and ad come
 * as af_adset / af_ad.
 */
public class AfParserC {
    public static boolean canParse(Map<String, Object> map) {
        return "googleadwords_int".equalsIgnoreCase(AfFields.get(map, "media_source"));
    }

    public static InstallInfoBean parse(Map<String, Object> map) {
        InstallInfoBean info = AfFields.base(map, "Google Ads ACI");
        info.setUtmMedium(AfFields.get(map, "af_adset_id"));
        info.setUtmMediumName(AfFields.get(map, "af_adset"));
        info.setUtmCreativeId(AfFields.get(map, "af_ad_id"));
        info.setUtmCreativeName(AfFields.get(map, "af_ad"));
        info.setUtmContent(AfFields.get(map, "af_keywords"));
        return info;
    }
}
