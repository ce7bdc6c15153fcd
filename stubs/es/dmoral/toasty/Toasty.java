// Stub: stands in for Toasty (es.dmoral.toasty, not served): a platform Toast with the text given,
// its background tinted by kind (info blue, warning orange, error red) where the toast has a view.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.Toast;

public class Toasty {
    private static final int INFO = 0xFF3F51B5;
    private static final int WARNING = 0xFFFFA900;
    private static final int ERROR = 0xFFD50000;

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration, INFO);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, WARNING);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, ERROR);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        // Apps targeting Android 11 get no view for text toasts, so these stay untinted, unlike
        // Toasty's own layout with an icon.
        if (toast.getView() != null && toast.getView().getBackground() != null) {
            toast.getView().getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return toast;
    }
}
