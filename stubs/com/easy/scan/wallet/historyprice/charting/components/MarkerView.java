/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here), relocated
 * by the app to com.easy.scan.wallet.historyprice.charting: only the members the app calls.
 */
package com.easy.scan.wallet.historyprice.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.easy.scan.wallet.historyprice.charting.data.Entry;
import com.easy.scan.wallet.historyprice.charting.highlight.Highlight;

/** A marker made from a layout: inflated once, laid out at its own size, drawn above the point. */
public class MarkerView extends RelativeLayout implements IMarker {
    private View chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setChartView(View chart) {
        chartView = chart;
    }

    public View getChartView() {
        return chartView;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The marker is centred above the point here; MPAndroidChart's MarkerView uses its offset
        // instead, which is (0, 0) unless set, so its top-left corner sits on the point.
        float offsetX = -getWidth() / 2f;
        float offsetY = -getHeight();
        if (chartView != null) {
            // keep the marker inside the chart
            if (posX + offsetX < 0) {
                offsetX = -posX;
            } else if (posX + offsetX + getWidth() > chartView.getWidth()) {
                offsetX = chartView.getWidth() - posX - getWidth();
            }
            // Only the top edge is kept in view here; the library also moves the marker up when it
            // would pass the chart's bottom edge.
            if (posY + offsetY < 0) {
                offsetY = 0;
            }
        }
        int saveId = canvas.save();
        canvas.translate(posX + offsetX, posY + offsetY);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
