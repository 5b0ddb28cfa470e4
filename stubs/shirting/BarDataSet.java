/*
 * Stand-in for MPAndroidChart 3.0.x's BarDataSet (not served here), under the relocated package the
 * app names (shirting): the bar entries a bar buffer is fed from.
 */
package shirting;

import com.easy.scan.wallet.historyprice.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }
}
