package potful;

/**
 * Values that replace the AppConfig ones where set (empty or 0 means no override).
 */
public class ConfigOverrides {
    public static String key = "";
    public static String value = "";
    public static int code;
}
