/*
 * Walks entries the same way as BarBuffer.feed but writes each rectangle with its axes swapped, so
 * value extents fill the horizontal slots and the x-based extent fills the vertical ones, giving
 * bars that grow sideways. It shares the parent's fields, phases and addBar cursor and rewinds the
 * cursor once all entries are written.
 */
package fame;

import com.easy.scan.wallet.historyprice.charting.data.BarEntry;

public class ReversedBarBuffer extends BarBuffer {

    public ReversedBarBuffer(int size, int stackSize, boolean stacked) {
        super(size, stackSize, stacked);
    }

    @Override
    public void feed(shirting.BarDataSet dataSet) {
        float size = dataSet.getEntryCount() * phaseX;
        float halfBarWidth = barWidth / 2.0f;
        for (int i = 0; i < size; i++) {
            BarEntry barEntry = dataSet.getEntryForIndex(i);
            if (barEntry != null) {
                float x = barEntry.getX();
                float y = barEntry.getY();
                float[] multipleValues = barEntry.getYVals();
                if (!stacked || multipleValues == null) {
                    float left = x - halfBarWidth;
                    float right = x + halfBarWidth;
                    float top;
                    float bottom;
                    if (inverted) {
                        bottom = y >= 0.0f ? y : 0.0f;
                        top = y <= 0.0f ? y : 0.0f;
                    } else {
                        top = y >= 0.0f ? y : 0.0f;
                        bottom = y <= 0.0f ? y : 0.0f;
                    }
                    if (top > 0.0f) {
                        top *= phaseY;
                    } else {
                        bottom *= phaseY;
                    }
                    // The value range goes into the left and right slots and the x range into top
                    // and bottom: y = 5 at x = 2 with barWidth 1, phaseY 1 and no inversion writes
                    // 0, 2.5, 5, 1.5.
                    addBar(bottom, right, top, left);
                } else {
                    // positive values stack up from posY, negative ones from negY
                    float negY = -barEntry.getNegativeSum();
                    float posY = 0.0f;
                    for (int i2 = 0; i2 < multipleValues.length; i2++) {
                        float value = multipleValues[i2];
                        float yBase;
                        float yStart;
                        // Unlike the parent there is no zero case here: a zero value takes this
                        // branch and gives a zero-length segment at the current posY, which stays
                        // unchanged.
                        if (value >= 0.0f) {
                            yBase = posY;
                            yStart = value + posY;
                            posY = yStart;
                        } else {
                            yBase = negY;
                            yStart = Math.abs(value) + negY;
                            negY = Math.abs(value) + negY;
                        }
                        float left = x - halfBarWidth;
                        float right = x + halfBarWidth;
                        float top;
                        float bottom;
                        if (inverted) {
                            bottom = yBase >= yStart ? yBase : yStart;
                            top = yBase <= yStart ? yBase : yStart;
                        } else {
                            top = yBase >= yStart ? yBase : yStart;
                            bottom = yBase <= yStart ? yBase : yStart;
                        }
                        // Only the value coordinates are scaled by phaseY; the x-based edges keep
                        // their full width at any phase.
                        addBar(bottom * phaseY, right, top * phaseY, left);
                    }
                }
            }
        }
        reset();
    }
}
