/*
 * Holds one int constant, assigned 2131820546 in the static initializer.
 */
package drying;

public final class StringIds {
    public static final int mtrl_badge_content_description;

    static {
        mtrl_badge_content_description = 2131820546;
    }
}
