package afparser;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Conversion data of a Facebook (Meta) install: is_fb is true; campaign, ad group (medium) and
 * ad set (content) come under Facebook's own keys.
 */
public class AfMapParser {
    public static boolean canParse(Map<String, Object> map) {
        return "true".equalsIgnoreCase(AfFields.get(map, "is_fb"));
    }

    public static InstallInfoBean parse(Map<String, Object> map) {
        InstallInfoBean info = AfFields.base(map, "Facebook");
        info.setUtmMedium(AfFields.get(map, "adgroup_id"));
        info.setUtmMediumName(AfFields.get(map, "adgroup"));
        info.setUtmContent(AfFields.get(map, "adset"));
        info.setUtmCreativeId(AfFields.get(map, "ad_id"));
        return info;
    }
}
