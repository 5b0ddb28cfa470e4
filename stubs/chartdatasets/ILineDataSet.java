/*
 * Stand-in for MPAndroidChart 3.0.x's interfaces.datasets.ILineDataSet (not served here), under the
 * relocated package the app names (chartdatasets).
 */
package chartdatasets;

import android.graphics.drawable.Drawable;

import com.easy.scan.wallet.historyprice.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean isDrawFilledEnabled();

    int getColor();

    float getLineWidth();

    Drawable getFillDrawable();

    boolean isDrawCirclesEnabled();

    int getHighLightColor();

    boolean isHighlightEnabled();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
