/*
 * Turns a bar data set's entries into rectangles stored four floats each in the inherited buffer.
 * feed walks the entries, takes each bar's horizontal extent from x and barWidth and its vertical
 * extent from y, or one rectangle per stacked value for stacked entries, scales by the phases and
 * appends through addBar. Width, inversion and phases must be set before feed, and the cursor is
 * rewound afterwards so the next feed overwrites from the start.
 */
package fame;

import com.easy.scan.wallet.historyprice.charting.data.BarEntry;

public class BarBuffer extends AbstractBuffer<shirting.BarDataSet> {
    protected int dataSetIndex = 0;
    protected boolean inverted = false;
    protected float barWidth = 1.0f;
    protected int stackSize;
    protected boolean stacked;

    public BarBuffer(int size, int stackSize, boolean stacked) {
        super(size);
        this.stackSize = stackSize;
        this.stacked = stacked;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Writes left, top, right, bottom at the cursor and moves it by four, so the buffer must hold
     * four floats per rectangle; a stacked entry needs four per stacked value, and writing past
     * the end throws ArrayIndexOutOfBoundsException.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        int i = index;
        index = i + 1;
        buffer[i] = left;
        int i2 = index;
        index = i2 + 1;
        buffer[i2] = top;
        int i3 = index;
        index = i3 + 1;
        buffer[i3] = right;
        int i4 = index;
        index = i4 + 1;
        buffer[i4] = bottom;
    }

    public void feed(shirting.BarDataSet dataSet) {
        // phaseX limits how many entries are read: 10 entries with phaseX 0.5 give a bound of 5.0,
        // so only indices 0 to 4 are fed.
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
                    // Inversion swaps which edge holds the value: y = 5 gives top 5 and bottom 0
                    // normally, but bottom 5 and top 0 when inverted.
                    if (inverted) {
                        bottom = y >= 0.0f ? y : 0.0f;
                        top = y <= 0.0f ? y : 0.0f;
                    } else {
                        top = y >= 0.0f ? y : 0.0f;
                        bottom = y <= 0.0f ? y : 0.0f;
                    }
                    // Only the edge that holds the value is scaled; with y = 5, inverted and
                    // phaseY 0.5, top is 0, so bottom drops from 5 to 2.5.
                    if (top > 0.0f) {
                        top *= phaseY;
                    } else {
                        bottom *= phaseY;
                    }
                    addBar(left, top, right, bottom);
                } else {
                    // positive values stack up from posY, negative ones from negY
                    float negY = -barEntry.getNegativeSum();
                    float posY = 0.0f;
                    for (int i2 = 0; i2 < multipleValues.length; i2++) {
                        float value = multipleValues[i2];
                        float yBase;
                        float yStart;
                        // A zero value while either running total is still zero gives a
                        // zero-height segment at 0 and moves neither total.
                        if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                            yBase = value;
                            yStart = value;
                        } else if (value >= 0.0f) {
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
                        // Both edges of a stacked segment are scaled by phaseY, so the whole stack
                        // shrinks toward zero as the phase falls.
                        addBar(left, top * phaseY, right, bottom * phaseY);
                    }
                }
            }
        }
        // Rewinds the cursor without clearing the array, so the written rectangles stay readable
        // until the next feed overwrites them.
        reset();
    }


    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
