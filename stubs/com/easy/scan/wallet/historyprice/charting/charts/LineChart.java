/*
 * Stand-in for MPAndroidChart 3.0.x's LineChart (com.github.PhilJay:MPAndroidChart, not served here),
 * relocated by the app to com.easy.scan.wallet.historyprice.charting: a View that draws its line
 * data sets on a Canvas (line, filled area, circles, values), the enabled axes with their labels
 * (x labels through the axis value formatter), the description and legend, an x/y reveal
 * animation, and the marker of the touched point. Only the members the app calls, plus what they
 * need.
 */
package com.easy.scan.wallet.historyprice.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.easy.scan.wallet.historyprice.charting.components.Description;
import com.easy.scan.wallet.historyprice.charting.components.IMarker;
import com.easy.scan.wallet.historyprice.charting.components.Legend;
import com.easy.scan.wallet.historyprice.charting.components.MarkerView;
import com.easy.scan.wallet.historyprice.charting.components.XAxis;
import com.easy.scan.wallet.historyprice.charting.components.YAxis;
import com.easy.scan.wallet.historyprice.charting.data.Entry;
import com.easy.scan.wallet.historyprice.charting.highlight.Highlight;

import chartdata.LineData;
import chartdatasets.ILineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;
    private IMarker marker;
    /**
     * Drawn by default here, while MPAndroidChart's grid background is off until enabled.
     */
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;
    private Highlight highlighted;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /**
     * This flag and the drag flag are only stored: touches never zoom or pan the chart, as the
     * library does when they are on.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public LineData getData() {
        return data;
    }

    /** Sets new data; clears the highlight. Call invalidate() (or an animation) to show it. */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Highlights the entry nearest to x (or clears with null), as a tap does. */
    public void highlightValue(Float x) {
        if (x == null || data == null) {
            highlighted = null;
        } else {
            Entry e = data.nearestEntry(x);
            highlighted = e == null ? null : new Highlight(e.getX(), e.getY(), 0);
        }
        invalidate();
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /** Reveals the data along x and grows it along y over the given durations (ms). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        phaseX = 0f;
        phaseY = 0f;
        animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animatorX.start();
        animatorY.start();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps to 300 by 160 dp here; the library's chart wraps to 50 dp each way.
        int w = resolveSize((int) dp(300), widthMeasureSpec);
        int h = resolveSize((int) dp(160), heightMeasureSpec);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), w), Math.max(getSuggestedMinimumHeight(), h));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0 || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            boolean any = false;
            for (ILineDataSet set : data.getDataSets()) {
                any |= set.isHighlightEnabled();
            }
            if (!any) {
                return super.onTouchEvent(event);
            }
            float xMin = data.getXMin();
            float xMax = data.getXMax();
            float range = xMax - xMin == 0f ? 1f : xMax - xMin;
            float x = xMin + (event.getX() - content.left) / content.width() * range;
            highlightValue(x);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float textH = textPaint.descent() - textPaint.ascent();
        float left = getPaddingLeft() + dp(5);
        float right = getWidth() - getPaddingRight() - dp(5);
        float top = getPaddingTop() + dp(5);
        float bottom = getHeight() - getPaddingBottom() - dp(5);

        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        float xMin = data.getXMin();
        float xMax = data.getXMax();
        float yMax = data.getYMax();
        // Without a custom minimum the lowest value touches the bottom edge, where the library's
        // axis by default also leaves 10 % room below.
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        // 10 % room above the highest value, as the library's default space-top
        yMax += (yMax - yMin) * 0.1f;

        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(dp(axisLeft.getTextSize()));
            float widest = 0f;
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                float v = yMin + (yMax - yMin) * i / (axisLeft.getLabelCount() - 1);
                widest = Math.max(widest, textPaint.measureText(axisLeft.getFormattedLabel(v)));
            }
            left += widest + dp(axisLeft.getXOffset());
        }
        if (axisRight.isEnabled()) {
            // A fixed 30 dp margin, where the library sizes the right offset from the measured
            // right axis labels.
            right -= dp(30);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += textH + dp(xAxis.getYOffset());
            } else {
                bottom -= textH + dp(xAxis.getYOffset());
            }
        }
        if (legend.isEnabled()) {
            bottom -= textH + dp(legend.getYOffset());
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        if (drawGridBackground) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(gridBackgroundColor);
            fillPaint.setShader(null);
            canvas.drawRect(content, fillPaint);
        }

        float xRange = xMax - xMin == 0f ? 1f : xMax - xMin;
        float yRange = yMax - yMin;

        drawYAxis(canvas, axisLeft, yMin, yMax, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, yMin, yMax, content.right, Paint.Align.LEFT);
        drawXAxis(canvas, xMin, xMax, textH);

        for (ILineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            int shown = (int) Math.ceil(count * phaseX);
            if (shown < 1) {
                continue;
            }
            Path line = new Path();
            float firstX = 0f;
            float lastX = 0f;
            float[] px = new float[shown];
            float[] py = new float[shown];
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                px[i] = content.left + (e.getX() - xMin) / xRange * content.width();
                // Grows each value up from the axis minimum; the library's renderer multiplies y
                // by the phase, so lines rise from zero.
                float y = yMin + (e.getY() - yMin) * phaseY;
                py[i] = content.bottom - (y - yMin) / yRange * content.height();
                if (i == 0) {
                    line.moveTo(px[i], py[i]);
                    firstX = px[i];
                } else {
                    line.lineTo(px[i], py[i]);
                }
                lastX = px[i];
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(set.getColor());
                    fillPaint.setAlpha(85);
                    canvas.drawPath(fill, fillPaint);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getColor());
                for (int i = 0; i < shown; i++) {
                    // Solid dots only; the library's data sets draw a hole in each circle by
                    // default.
                    canvas.drawCircle(px[i], py[i], dp(4), fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(dp(9));
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < shown; i++) {
                    // Every value is drawn and formatted by the left axis; the library uses the
                    // data set's value formatter and hides values when there are too many entries
                    // (100 by default).
                    canvas.drawText(axisLeft.getFormattedLabel(set.getEntryForIndex(i).getY()),
                            px[i], py[i] - dp(5), textPaint);
                }
            }
        }

        if (highlighted != null && phaseX >= 1f) {
            float hx = content.left + (highlighted.getX() - xMin) / xRange * content.width();
            float hy = content.bottom - (highlighted.getY() - yMin) / yRange * content.height();
            ILineDataSet first = data.getDataSetCount() > 0 ? data.getDataSetByIndex(0) : null;
            if (first != null && first.isHighlightEnabled()) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(dp(0.5f));
                linePaint.setColor(first.getHighLightColor());
                // Only the vertical line; the library's line data sets also draw a horizontal
                // highlight line by default.
                canvas.drawLine(hx, content.top, hx, content.bottom, linePaint);
                if (marker != null) {
                    Entry e = data.nearestEntry(highlighted.getX());
                    if (e != null) {
                        marker.refreshContent(e, highlighted);
                        marker.draw(canvas, hx, hy);
                    }
                }
            }
        }

        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(description.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(description.getYOffset()), textPaint);
        }
        if (legend.isEnabled()) {
            textPaint.setTextSize(dp(legend.getTextSize()));
            textPaint.setTextAlign(Paint.Align.LEFT);
            float lx = getPaddingLeft() + dp(legend.getXOffset());
            float ly = getHeight() - getPaddingBottom() - dp(legend.getYOffset());
            for (ILineDataSet set : data.getDataSets()) {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getColor());
                canvas.drawRect(lx, ly - dp(8), lx + dp(8), ly, fillPaint);
                textPaint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, lx + dp(11), ly, textPaint);
                lx += dp(19) + textPaint.measureText(label);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        int n = axis.getLabelCount();
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTextAlign(align);
        // Grid and axis lines are 0.5 dp wide here, with no width setting read; the library's axes
        // default to 1 dp.
        gridPaint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < n; i++) {
            // Labels split the range into equal steps, not the rounded intervals the library's
            // axis computes.
            float v = yMin + (yMax - yMin) * i / (n - 1);
            float y = content.bottom - (v - yMin) / (yMax - yMin) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            float tx = align == Paint.Align.RIGHT ? x - dp(axis.getXOffset()) : x + dp(axis.getXOffset());
            canvas.drawText(axis.getFormattedLabel(v), tx, y + dp(axis.getYOffset()) / 2f, textPaint);
        }
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineColor() != 0) {
            gridPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, float textH) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean atTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        int n = xAxis.getLabelCount();
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setStrokeWidth(dp(0.5f));
        float labelY = atTop ? content.top - dp(xAxis.getYOffset()) : content.bottom + dp(xAxis.getYOffset()) + textH * 0.8f;
        for (int i = 0; i < n; i++) {
            float v = xAxis.isForceLabelsEnabled() || n > 1 ? xMin + (xMax - xMin) * i / (n - 1) : xMin;
            float x = content.left + (xMax - xMin == 0f ? 0f : (v - xMin) / (xMax - xMin) * content.width());
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            String label = xAxis.getFormattedLabel(v);
            float w = textPaint.measureText(label) / 2f;
            // Labels are always kept inside the content box, where the library centres them on
            // their value and lets the end ones clip unless asked not to.
            float cx = Math.max(content.left + w, Math.min(content.right - w, x));
            canvas.drawText(label, cx, labelY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled() && xAxis.getAxisLineColor() != 0) {
            gridPaint.setColor(xAxis.getAxisLineColor());
            float y = atTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, gridPaint);
        }
    }
}
