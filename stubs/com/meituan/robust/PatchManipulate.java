// Stand-in for Robust's PatchManipulate (com.meituan.robust, hot patching): the app's part of a
// patch run, which lists the patches, makes sure each file is there and verifies it.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
