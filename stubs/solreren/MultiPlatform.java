/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls. The rewarded platform of the multi loaders.
 */
package solreren;

import upwards.AdPlatform;

public class MultiPlatform extends AdPlatform {
}
