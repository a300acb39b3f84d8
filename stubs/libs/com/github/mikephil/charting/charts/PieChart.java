// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), which no registry here serves:
// a View that draws each entry as a slice in its colour, sized by its share of the total, with its
// label and value written on it, an optional hole in the middle, and tells its listener which slice
// a tap hit.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws the data set's entries as slices clockwise from twelve o'clock, each sized by its absolute
 * value's share of the total and coloured by set.getColor(i), then an optional two-layer hole,
 * then each slice's label and formatted value midway across its ring. onDraw and onTouchEvent work
 * out the same slice angles, and animateXY scales the sweeps by phaseX and the radius by phaseY.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private OnChartValueSelectedListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    // in percent of the pie's radius
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    // in percent of the pie's radius
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    // sweeps the slices round over durationX ms and grows them out over durationY ms
    public void animateXY(final int durationX, final int durationY) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long time = animation.getCurrentPlayTime();
                phaseX = durationX > 0 ? Math.min(1f, (float) time / durationX) : 1f;
                phaseY = durationY > 0 ? Math.min(1f, (float) time / durationY) : 1f;
                invalidate();
            }
        });
        phaseX = 0f;
        phaseY = 0f;
        animator.start();
    }

    private float total() {
        float total = 0f;
        for (Entry e : data.getDataSet().getEntries()) {
            total += Math.abs(e.getVal());
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || total() == 0f) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = total();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f * phaseY;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f * phaseX;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        float density = getResources().getDisplayMetrics().density;
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float textRadius = (radius + inner) / 2f;
        angle = -90f;
        for (Entry e : entries) {
            float sweep = Math.abs(e.getVal()) / total * 360f * phaseX;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) (textRadius * Math.cos(mid));
                float y = cy + (float) (textRadius * Math.sin(mid));
                if (e.getXIndex() < data.getXVals().size()) {
                    canvas.drawText(data.getXVals().get(e.getXIndex()), x, y, paint);
                }
                canvas.drawText(data.getValueFormatter().format(e.getVal()), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        double distance = Math.hypot(dx, dy);
        float total = total();
        if (total == 0f || distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            listener.onNothingSelected();
            return true;
        }
        // degrees clockwise from the top, where the first slice starts
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        List<Entry> entries = data.getDataSet().getEntries();
        float start = 0f;
        for (Entry e : entries) {
            float sweep = Math.abs(e.getVal()) / total * 360f;
            if (angle < start + sweep) {
                // In this stub the tapped slice is not drawn any differently, the Highlight passed
                // carries nothing, and dataSetIndex is always 0. MPAndroidChart's PieChart instead
                // passes a Highlight holding the entry's indices and draws the tapped slice
                // highlighted.
                listener.onValueSelected(e, 0, new Highlight());
                return true;
            }
            start += sweep;
        }
        listener.onNothingSelected();
        return true;
    }
}
