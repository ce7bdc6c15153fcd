// Stub: stands in for RoundButton (ezy.ui.view, com.github.czy1121:roundbutton, not served): a
// clickable, centred TextView on a rounded background whose colour tells its states apart
// (normal blue, pressed darker, disabled grey), with white text. setBackground replaces it.
package ezy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RoundButton extends TextView {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // The three state colours and the 4dp radius are fixed here. The library's RoundButton
        // takes them from its own attributes, such as btnSolidColor and btnCornerRadius, which
        // this stub ignores.
        if (getBackground() == null) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, round(0xFFBDBDBD, radius));
            states.addState(new int[]{android.R.attr.state_pressed}, round(0xFF1565C0, radius));
            states.addState(new int[0], round(0xFF2196F3, radius));
            setBackground(states);
            if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
                setTextColor(Color.WHITE);
            }
        }
    }

    private static GradientDrawable round(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }
}
