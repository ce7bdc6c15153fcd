// Stand-in for Robust's PatchExecutor (com.meituan.robust), a hot-patching engine: it fetches
// nothing from the network and applies nothing (no patch class loading here). On its own thread it
// asks the PatchManipulate for the patch list and reports through the RobustCallBack: the list,
// each patch found or not (and verified), and each patch as not applied.
package com.meituan.robust;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PatchExecutor extends Thread {
    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, false, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : new ArrayList<Patch>(patches)) {
                boolean exists = patchManipulate.ensurePatchExist(patch);
                robustCallBack.onPatchFetched(exists, false, patch);
                if (exists && !patchManipulate.verifyPatch(context, patch)) {
                    robustCallBack.logNotify("verifyPatch failed: " + patch.getName(), "PatchExecutor");
                } else {
                    robustCallBack.logNotify("patches are not applied by this stand-in", "PatchExecutor");
                }
                robustCallBack.onPatchApplied(false, patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor");
        }
    }
}
