/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here), relocated
 * by the app to com.easy.scan.wallet.historyprice.charting: only the members the app calls.
 */
package com.easy.scan.wallet.historyprice.charting.components;

public class Legend extends ComponentBase {
}
