// Replacement for UpdatePlugin's UpdateConfig (org.lzh.framework.updatepluginlib): the global
// settings of the update check, the URL to ask and the app's parser of its answer.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

public class UpdateConfig {
    private static UpdateConfig config;

    private String url;
    private UpdateParser updateParser;

    public static synchronized UpdateConfig getConfig() {
        if (config == null) {
            config = new UpdateConfig();
            ActivityManager.get().application();
        }
        return config;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }
}
