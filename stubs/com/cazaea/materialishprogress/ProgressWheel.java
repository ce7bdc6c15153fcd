// Stub: the cazaea fork's ProgressWheel (not served) under the name the app's layouts and
// bindings use; hands on to the served com.pnikosis.materialishprogress.ProgressWheel 1.7, the
// same spinning wheel.
package com.cazaea.materialishprogress;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
