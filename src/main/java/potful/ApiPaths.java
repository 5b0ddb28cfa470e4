package potful;

/**
 * Paths of the ad SDK's own server.
 */
public class ApiPaths {
    public static final String adConfig = "api/ad/config";
}
