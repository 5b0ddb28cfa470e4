/*
 * Holds two integer resource identifiers as public static final constants.
 */
package aspirant;

public final class ResourceIds {
  public static final int base_zzxy;
  public static final int firebase_common_keep = 2131886087;

  static {
    base_zzxy = 2131886083;
  }
}
