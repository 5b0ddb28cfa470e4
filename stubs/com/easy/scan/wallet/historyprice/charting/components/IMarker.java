/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here), relocated
 * by the app to com.easy.scan.wallet.historyprice.charting: only the members the app calls.
 */
package com.easy.scan.wallet.historyprice.charting.components;

import android.graphics.Canvas;

import com.easy.scan.wallet.historyprice.charting.data.Entry;
import com.easy.scan.wallet.historyprice.charting.highlight.Highlight;

public interface IMarker {
    /** Called before drawing with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at (posX, posY) in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
