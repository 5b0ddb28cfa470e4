package afparser;

import android.text.TextUtils;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Non-organic conversion data no other parser reads: the source is the Play referrer's utm source,
 * or "Af value null" when there is none.
 */
public class DefaultAfParser {
    public static InstallInfoBean parse(Map<String, Object> map, String utmSource) {
        return AfFields.base(map, TextUtils.isEmpty(utmSource) ? "Af value null" : utmSource);
    }
}
