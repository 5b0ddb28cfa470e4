/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the SDK version the
 * app calls is not served here, so this keeps only the members the app calls. The SDK shows full-screen
 * ads in this activity; here no ad is ever shown, so it is never started.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
