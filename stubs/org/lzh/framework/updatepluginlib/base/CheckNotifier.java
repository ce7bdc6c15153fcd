// Replacement for UpdatePlugin's base.CheckNotifier (org.lzh.framework.updatepluginlib): the
// app's "an update is there" dialog, which answers with sendDownloadRequest or sendUserCancel.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    protected UpdateBuilder builder;
    protected Update update;

    public final void attach(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public final void sendDownloadRequest() {
        builder.download(update);
    }

    public final void sendUserCancel() {
        builder.userCancel();
    }
}
