// Stand-in for MPAndroidChart (no registry reached here serves it): a pie chart drawing its slices,
// their values, a hole with a centre text and a legend right of the pie.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart's PieChart, this stub handles no touch, so its slices can never be rotated
 * or highlighted by the user.
 */
public class PieChart extends View {
    private static final float HOLE_RADIUS = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private boolean drawCenterText = true;
    private boolean usePercentValues;
    private String description = "";
    private boolean drawHole = true;
    private boolean holeColorTransparent;
    private boolean drawSliceText = true;
    private float centerTextSize = 12f;
    private String centerText = "";
    /** How much of each slice is drawn, 0 to 1, while animateY runs. */
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Shows each slice's share of the total instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeColorTransparent = transparent;
    }

    /** Writes the slice's x label beside its value. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** In sp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing to their size over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, this stub draws nothing, whereas MPAndroidChart writes its no-data text in
        // the view.
        if (data == null) return;
        PieDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        String[] labels = data.getXVals();
        float total = 0;
        for (Entry entry : entries) total += entry.getVal();

        // This stub always keeps the right third of the width for the legend and centres the pie
        // in the rest. MPAndroidChart instead places the legend where its set position says, and
        // Legend.setPosition is ignored here.
        float legendWidth = getWidth() / 3f;
        float radius = Math.min(getWidth() - legendWidth, getHeight()) / 2f - px(TypedValue.COMPLEX_UNIT_DIP, 8);
        if (radius <= 0) return;
        float cx = (getWidth() - legendWidth) / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float valueRadius = drawHole ? radius * (1 + HOLE_RADIUS) / 2 : radius * 0.65f;

        // Slices go on a layer of their own, so that a transparent hole can be cut out of them.
        int layer = canvas.saveLayer(oval, null);
        paint.setStyle(Paint.Style.FILL);
        float angle = -90f;
        for (int i = 0; total > 0 && i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f * phase;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle + dataSet.getSliceSpace() / 2, Math.max(0, sweep - dataSet.getSliceSpace()), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            if (holeColorTransparent) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(layer);

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize()));
        angle = -90f;
        for (int i = 0; total > 0 && i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float sweep = entry.getVal() / total * 360f * phase;
            if (entry.getVal() > 0) {
                float value = usePercentValues ? entry.getVal() / total * 100f : entry.getVal();
                String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                if (drawSliceText && labels != null && entry.getXIndex() < labels.length) text = labels[entry.getXIndex()] + " " + text;
                double middle = Math.toRadians(angle + sweep / 2);
                canvas.drawText(text, cx + valueRadius * (float) Math.cos(middle), cy + valueRadius * (float) Math.sin(middle), paint);
            }
            angle += sweep;
        }

        paint.setColor(Color.BLACK);
        if (drawCenterText && centerText != null) {
            paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, centerTextSize));
            canvas.drawText(centerText, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (description != null && !description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - px(TypedValue.COMPLEX_UNIT_DIP, 4), getHeight() - paint.descent(), paint);
        }

        // Legend: a colour box and the x label for each slice, right of the pie.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        float box = px(TypedValue.COMPLEX_UNIT_DIP, 10);
        float x = getWidth() - legendWidth + px(TypedValue.COMPLEX_UNIT_DIP, legend.getXOffset());
        float y = cy - entries.size() * (box + px(TypedValue.COMPLEX_UNIT_DIP, legend.getYEntrySpace())) / 2
                + px(TypedValue.COMPLEX_UNIT_DIP, legend.getYOffset());
        for (int i = 0; labels != null && i < entries.size(); i++) {
            paint.setColor(dataSet.getColor(i));
            canvas.drawRect(x, y, x + box, y + box, paint);
            paint.setColor(Color.BLACK);
            int xIndex = entries.get(i).getXIndex();
            if (xIndex < labels.length) {
                canvas.drawText(labels[xIndex], x + box * 1.5f, y + box, paint);
            }
            y += box + px(TypedValue.COMPLEX_UNIT_DIP, legend.getYEntrySpace()) + paint.getTextSize();
        }
    }
}
