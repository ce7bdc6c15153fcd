/*
 * Unpacks a zip file on its own thread in two passes over the entries. The first pass adds up the
 * uncompressed sizes to get a total, and the second writes each entry under the target folder. The
 * listener hears zipStart first, then progress only when the whole per cent changes, then
 * zipSuccess or zipFail once. All listener calls come on this worker thread. Any exception stops
 * the whole unpack and leaves the files already written in place.
 */
package com.garnevio.ses.module.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压线程: unpacks filePath into destPath and tells the listener of the start, the progress
 * (per cent of the uncompressed bytes), and of success or failure.
 */
public class UnZipMainThread extends Thread {

    private final String filePath;
    private final String destPath;
    private final ZipProgressUtil.ZipListener listener;

    public UnZipMainThread(String filePath, String destPath, ZipProgressUtil.ZipListener listener) {
        this.filePath = filePath;
        this.destPath = destPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.zipStart();
        // try-with-resources closes the zip file on success and on failure.
        try (ZipFile zip = new ZipFile(filePath)) {
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                // getSize is -1 for an entry of unknown size; max adds 0 then, but its bytes still
                // count in done during the second pass.
                total += Math.max(0, e.nextElement().getSize());
            }
            long done = 0;
            int last = -1;
            // The canonical form resolves ".." and links, so the check below compares real paths.
            File dest = new File(destPath).getCanonicalFile();
            byte[] buf = new byte[8192];
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // An entry name such as "a/../../x" resolves to a path outside dest here.
                File out = new File(dest, entry.getName()).getCanonicalFile();
                String base = dest.getPath().endsWith(File.separator) ? dest.getPath() : dest.getPath() + File.separator;
                // The base ends with a separator so that a sibling such as "/data/out2" does not
                // pass as inside "/data/out"; an entry outside dest throws and ends in zipFail.
                if (!out.equals(dest) && !out.getPath().startsWith(base)) {
                    throw new java.io.IOException("entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created here because an archive may list files without their
                // directory entries.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                        done += n;
                        // Example: total 2,000,000 and done 1,000,000 give 50; done * 100 stays in
                        // long; a total of 0 reports 100.
                        int progress = total > 0 ? (int) (done * 100 / total) : 100;
                        // Only changes are sent, so a large archive does not call the listener
                        // once per buffer.
                        if (progress != last) {
                            last = progress;
                            listener.zipProgress(progress);
                        }
                    }
                }
            }
            listener.zipSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            listener.zipFail();
        }
    }
}
