/*
 * Shows a warning toast when the shared Location.locationFlag reports no position fix; the warning
 * is suppressed when Constants.isDebug is set, and checkGpsState does nothing.
 */
package com.garnevio.ses.module.gps;

import android.content.Context;

import com.garnevio.ses.base.Location;
import com.garnevio.ses.utils.common.Constants;

import es.dmoral.toasty.Toasty;

public class CheckGps {
    private Context context;
    public CheckGps(Context context) {
        this.context = context;
    }

   public void checkGpsFlag() {

        if (!Constants.isDebug && !Location.locationFlag) {
            Toasty.warning(context,"当前手机定位失败").show();
        }
   }

   public void checkGpsState() {
   }
}
