// Replacement for TakePhoto's permission.InvokeListener (com.jph.takephoto): the screen that is
// asked, before a TakePhoto call, whether its permissions are there.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
