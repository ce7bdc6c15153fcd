// Replacement for UpdatePlugin's base.InstallNotifier (org.lzh.framework.updatepluginlib): the
// app's "downloaded, install now?" dialog, which answers with sendToInstall or sendUserCancel.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class InstallNotifier {
    protected UpdateBuilder builder;
    protected Update update;
    protected File file;

    public final void attach(UpdateBuilder builder, Update update, File file) {
        this.builder = builder;
        this.update = update;
        this.file = file;
    }

    public abstract Dialog create(Activity activity);

    public final void sendToInstall() {
        builder.install(file);
    }

    public final void sendUserCancel() {
        builder.userCancel();
    }
}
