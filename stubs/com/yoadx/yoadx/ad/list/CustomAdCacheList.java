/*
 * Stand-in for part of the in-house ad mediation SDK ("yoadx"), which is not served here: only the
 * members the tree calls.
 */
package com.yoadx.yoadx.ad.list;

import java.util.ArrayList;

import raldarex.LoadedAd;

public class CustomAdCacheList extends ArrayList<LoadedAd> {
}
