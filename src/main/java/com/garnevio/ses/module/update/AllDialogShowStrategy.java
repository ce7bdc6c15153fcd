/*
 * Update strategy for the update plugin: it shows the update prompt for every update and shows the
 * download dialog, and it never installs automatically.
 */
package com.garnevio.ses.module.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class AllDialogShowStrategy extends UpdateStrategy {
    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }
}
