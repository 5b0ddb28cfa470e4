package biathlon;

/**
 * Turns an AdMob id into its publisher id: "ca-app-pub-123~456" and "ca-app-pub-123/789" give
 * "pub-123"; an id without the "ca-app-" prefix keeps its text up to "~" or "/".
 */
public class PubIdNormalizer {
    public static String normalize(String id) {
        String pubId = id.trim();
        if (pubId.startsWith("ca-app-")) {
            pubId = pubId.substring("ca-app-".length());
        }
        int end = pubId.indexOf('~');
        if (end < 0) end = pubId.indexOf('/');
        return end < 0 ? pubId : pubId.substring(0, end);
    }
}
