// Replacement for UpdatePlugin's base.UpdateStrategy (org.lzh.framework.updatepluginlib): which
// dialogs an update check shows and whether the download is installed at once.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {
    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isAutoInstall();

    public abstract boolean isShowDownloadDialog();
}
