// Replacement for AndroidPicker's widget.WheelView (cn.qqtheme.framework): one wheel of a picker,
// here a NumberPicker showing two-digit numbers, with the two lines around the picked row drawn
// as its LineConfig says.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.NumberPicker;

import java.util.Locale;

public class WheelView extends NumberPicker {
    private LineConfig lineConfig = new LineConfig();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!lineConfig.visible) {
            return;
        }
        linePaint.setColor(lineConfig.color);
        linePaint.setAlpha(lineConfig.alpha);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        float row = getHeight() / 3f;
        canvas.drawLine(0, row, getWidth(), row, linePaint);
        canvas.drawLine(0, 2 * row, getWidth(), 2 * row, linePaint);
    }

    /** Colour, opacity (0 to 255) and visibility of the lines around the picked row. */
    public static class LineConfig {
        private int color = Color.GRAY;
        private int alpha = 255;
        private boolean visible = true;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
