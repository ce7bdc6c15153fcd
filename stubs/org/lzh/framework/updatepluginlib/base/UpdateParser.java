// Replacement for UpdatePlugin's base.UpdateParser (org.lzh.framework.updatepluginlib): turns the
// update URL's answer into an Update (null when there is none).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    Update parse(String httpResponse);
}
