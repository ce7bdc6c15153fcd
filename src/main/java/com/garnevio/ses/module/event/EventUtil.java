/*
 * Reports errors in two ways. The one-argument form toasts the message, using empty text for null,
 * and posts a new OkError on the default EventBus. The two-argument form sets a status on the
 * given OkError and posts it without a toast.
 */
package com.garnevio.ses.module.event;

import com.garnevio.ses.base.BaseApplication;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EventUtil {

    public static void sendErrorEvent(String message) {
        ToastUtil.makeText(BaseApplication.getInstance(), message == null ? "" : message);
        EventBus.getDefault().post(new OkError(message));
    }

    public static void sendErrorEvent(int status, OkError error) {
        error.setStatus(status);
        EventBus.getDefault().post(error);
    }


}
