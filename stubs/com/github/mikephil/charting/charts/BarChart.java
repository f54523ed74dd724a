// Stand-in for the MPAndroidChart library (not served by any registry): only the members the app
// calls; a view, inflated from XML, that holds the chart settings and data and draws plain bars
// with their value labels, the x axis labels below and, when enabled, y axis labels and a legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

/**
 * Only draws. Unlike the library's chart, it handles no touch, highlighting, dragging or
 * animation.
 */
public class BarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.##");
    private final float density;
    /**
     * Starts true here, whereas the library's chart starts with the grid background off.
     */
    private boolean drawGridBackground = true;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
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
        invalidate();
    }

    /** Held only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Value labels are drawn only while the chart has at most this many bars. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 0;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    count++;
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (count == 0) {
            paint.setColor(0xFF808080);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (maxY == minY) maxY = minY + 1;
        float half = data.getBarWidth() / 2;
        float x0 = minX - half, x1 = maxX + half;

        float valueSize = data.getValueTextSize() * density;
        float legendHeight = legend.isEnabled() ? 12 * density + 4 * density : 0;
        float top = getPaddingTop() + valueSize + 4 * density;
        float bottom = getHeight() - getPaddingBottom() - legendHeight
                - (xAxis.isEnabled() ? xAxis.getTextSize() * density + 6 * density : 0);
        float left = getPaddingLeft() + labelWidth(axisLeft, minY, maxY);
        float right = getWidth() - getPaddingRight() - labelWidth(axisRight, minY, maxY);
        float scaleX = (right - left) / (x1 - x0);
        float scaleY = (bottom - top) / (maxY - minY);
        float zeroY = bottom - (0 - minY) * scaleY;

        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // bars and their value labels
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(valueSize);
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - x0) * scaleX;
                float y = bottom - (e.getY() - minY) * scaleY;
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half * scaleX, Math.min(y, zeroY), cx + half * scaleX, Math.max(y, zeroY), paint);
                if (set.isDrawValuesEnabled() && count <= maxVisibleValueCount) {
                    paint.setColor(data.getValueTextColor());
                    canvas.drawText(format.format(e.getY()), cx,
                            e.getY() >= 0 ? y - 2 * density : y + valueSize + 2 * density, paint);
                }
            }
        }

        // x axis: labels at whole granularity steps, at most getLabelCount() of them
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(density);
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
            float granularity = Math.max(xAxis.getGranularity(), Float.MIN_VALUE);
            float step = Math.max(granularity, (maxX - minX) / Math.max(1, xAxis.getLabelCount() - 1));
            step = (float) Math.ceil(step / granularity) * granularity;
            paint.setTextSize(xAxis.getTextSize() * density);
            for (float x = (float) Math.ceil(minX / step) * step; x <= maxX; x += step) {
                float px = left + (x - x0) * scaleX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getAxisLineColor());
                    canvas.drawLine(px, top, px, bottom, paint);
                }
                String label = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : format.format(x);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label, px, bottom + 2 * density + xAxis.getTextSize() * density, paint);
            }
        }

        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT, minY, maxY, top, bottom, left, right);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT, minY, maxY, top, bottom, left, right);

        if (legend.isEnabled()) {
            float y = getHeight() - getPaddingBottom() - 4 * density;
            float x = getPaddingLeft();
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.LEFT);
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - 10 * density, x + 10 * density, y, paint);
                paint.setColor(0xFF000000);
                canvas.drawText(String.valueOf(set.getLabel()), x + 14 * density, y, paint);
                x += 24 * density + paint.measureText(String.valueOf(set.getLabel()));
            }
        }
    }

    private float labelWidth(YAxis axis, float minY, float maxY) {
        if (!axis.isEnabled()) return 0;
        paint.setTextSize(axis.getTextSize() * density);
        return Math.max(paint.measureText(format.format(minY)), paint.measureText(format.format(maxY))) + 6 * density;
    }

    /**
     * Draws just two labels, at the data minimum and maximum, with grid lines only along the top
     * and bottom edges. The library instead spaces its label count of labels between the axis
     * bounds, with a grid line at each.
     */
    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float minY, float maxY,
                           float top, float bottom, float left, float right) {
        if (!axis.isEnabled()) return;
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(density);
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, top, x, bottom, paint);
        if (axis.isDrawGridLinesEnabled()) {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(align);
        float dx = align == Paint.Align.RIGHT ? -3 * density : 3 * density;
        canvas.drawText(format.format(maxY), x + dx, top + axis.getTextSize() * density, paint);
        canvas.drawText(format.format(minY), x + dx, bottom, paint);
    }
}
