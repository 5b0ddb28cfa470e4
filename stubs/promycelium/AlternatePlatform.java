/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The Alternate interstitial platform.
 */
package promycelium;

import upwards.AdPlatform;

public class AlternatePlatform extends AdPlatform {
}
