/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the SDK version the
 * app calls is not served here, so this keeps only the members the app calls. AdMobAdapter is only named
 * as the key of network extras (e.g. the collapsible-banner extras).
 */
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
