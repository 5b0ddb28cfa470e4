/*
 * Stand-in for MPAndroidChart 3.0.x's data.LineData (not served here), under the relocated package
 * the app names (chartdata): the data sets of a line chart and their x/y bounds.
 */
package chartdata;

import com.easy.scan.wallet.historyprice.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import chartdatasets.ILineDataSet;

/**
 * Holds the data sets of a line chart and reports their combined entry count and x/y bounds.
 * Unlike MPAndroidChart, which caches the bounds until notifyDataChanged is called, this stub
 * scans every entry again on each bound query, so changes to a set show up at once.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData() {
        this(new ArrayList<>());
    }

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setDrawValues(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public int getEntryCount() {
        int n = 0;
        for (ILineDataSet set : dataSets) {
            n += set.getEntryCount();
        }
        return n;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                v = Math.min(v, set.getEntryForIndex(i).getX());
            }
        }
        return v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                v = Math.max(v, set.getEntryForIndex(i).getX());
            }
        }
        return v;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                v = Math.min(v, set.getEntryForIndex(i).getY());
            }
        }
        return v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                v = Math.max(v, set.getEntryForIndex(i).getY());
            }
        }
        return v;
    }

    /** The entry whose x is nearest to the given x, over all sets; null when empty. */
    public Entry nearestEntry(float x) {
        Entry best = null;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                }
            }
        }
        return best;
    }
}
