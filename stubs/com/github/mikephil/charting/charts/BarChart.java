// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), a chart renderer: the
// code only places it in a layout and gives it no data, so it is a View that shows, as the chart
// does without data, a line saying so.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(247, 189, 51));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the no-data line is ever drawn; MPAndroidChart draws data once it is set.
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
    }
}
