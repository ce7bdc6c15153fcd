/*
 * Gives Robust a one-entry patch list and checks that patch before use. fetchPatchList names a
 * single jar under bugPath, with the expected MD5 taken from Constants. ensurePatchExist only
 * tests that the file is present. verifyPatch hashes the file with fileMd5 and compares the result
 * with the expected MD5, ignoring case.
 */
package com.garnevio.ses;

import android.content.Context;
import android.os.Environment;

import com.garnevio.ses.utils.common.Constants;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 补丁加载：补丁文件为 WelComeActivity 下载到 /TPK/bug/ 的 Constants.BUG_FILE + ".jar"，
 * 以补丁列表中给出的 md5（Constants.BUG_FILE_MD5）校验。
 */
public class PatchManipulateImp extends PatchManipulate {

    /**
     * Computed once, when the object is built, from the external storage directory at that moment.
     */
    private final String bugPath = Environment.getExternalStorageDirectory().getPath() + "/TPK/bug/";

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = new ArrayList<Patch>();
        Patch patch = new Patch();
        patch.setName(Constants.BUG_FILE);
        patch.setLocalPath(bugPath + Constants.BUG_FILE + ".jar");
        patch.setMd5(Constants.BUG_FILE_MD5);
        patches.add(patch);
        return patches;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        String md5 = fileMd5(new File(patch.getLocalPath()));
        // A missing or unreadable file makes fileMd5 return null, so verification returns false
        // instead of throwing.
        return md5 != null && md5.equalsIgnoreCase(patch.getMd5());
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        return new File(patch.getLocalPath()).exists();
    }

    /**
     * Reads the file in 8 KB blocks into an MD5 digest. Any exception, including a missing file,
     * yields null.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; it would return 0 only for an
            // empty buffer, and this one holds 8192 bytes.
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value: 0x0a
                // gives "0a" and -1 gives "ff". The 16 digest bytes therefore always make 32
                // lowercase hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
