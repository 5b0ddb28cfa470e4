/*
 * Stand-in for MPAndroidChart 3.0.x (not served here), relocated by the app to
 * com.easy.scan.wallet.historyprice.charting: a bar point, optionally stacked (yVals).
 */
package com.easy.scan.wallet.historyprice.charting.data;

public class BarEntry extends Entry {
    private float[] yVals;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
        calcPosNegSum();
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    private void calcPosNegSum() {
        negativeSum = 0f;
        positiveSum = 0f;
        if (yVals == null) {
            return;
        }
        for (float v : yVals) {
            if (v <= 0f) {
                negativeSum += Math.abs(v);
            } else {
                positiveSum += v;
            }
        }
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /** Sum of the absolute values of the negative stack values. */
    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
