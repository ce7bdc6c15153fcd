/*
 * Downloads the file at the entity's URL into the entity's local path by sending ranged HTTP GETs
 * from worker threads. Each worker saves its byte count under a temp folder, so an interrupted run
 * can resume. download() first probes the URL on a background thread, sizes the target file to the
 * content length, splits it into blocks and starts one DownloadThread per block. Workers add to
 * the shared downloadLength, and a main-looper handler polls it every second to report
 * whole-percent progress to the ProcessListener. One static flag stops the read loops on cancel or
 * error, and the last worker to finish cleanly deletes the records and reports success.
 */
package com.garnevio.ses.module.net;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garnevio.ses.domain.DownLoadEntitys;
import com.garnevio.ses.utils.FileOperation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtil {
    /**
     * Static, so it is shared by every instance. It is set by setCancle or by any worker failure,
     * cleared at the start of each download(), and checked before every read in each worker's
     * loop.
     */
    private static boolean isThreadErrorOrCancle;
    /**
     * Holds one resume record per worker, named from the entity's md5 string and the thread id.
     */
    private final String tmpPah = Environment.getExternalStorageDirectory()
            .getPath() + "/TPK/tmp/";
    /**
     * Bytes on disk across all workers, including bytes resumed from earlier runs; InternalHandler
     * divides it by totalLength to get the percent.
     */
    private long downloadLength = 0;
    private long totalLength = 0;
    /**
     * Last percent sent to the listener, so progress is only emitted when it rises by at least one
     * whole point.
     */
    private long currentPercent = 0;
    /**
     * With the value 1, a single worker covers the whole range 0 to totalLength-1.
     */
    private int threadCount = 1;
    private long blocksize;
    /**
     * Set to threadCount before any worker starts, and decremented by each worker that finishes
     * without error or cancel.
     */
    private int runningThreadCount;
    private DownLoadEntitys.DownLoadEntity entity;
    private Context context;
    private InternalHandler mHandler;
    private ProcessListener listener;
    private final int DOWNLOAD_PROCESS = 10000;
    private final int DOWNLOAD_START = 10001;
    private final int DOWNLOAD_ERROR = 10002;
    private final int DOWNLOAD_THREAD_ERROR = 10003;
    private final int DOWNLOAD_FINISH = 10004;


    public DownLoadUtil(Context context, DownLoadEntitys.DownLoadEntity entity,
                        ProcessListener listener) {
        this.entity = entity;
        this.context = context;

        this.listener = listener;

        // mkdir creates only the final folder level, not any missing parent folders.
        try {
            File tmpFolder = new File(tmpPah);
            if (!tmpFolder.exists()) {
                tmpFolder.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns after a toast, starting nothing, when the trimmed URL is empty.
     */
    public void download() {
        final String path = entity.getUrl().trim();

        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "对不起下载路径不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        }
        // Cleared before the probe thread starts, so an earlier cancel or error does not stop the
        // new workers at once.
        isThreadErrorOrCancle = false;
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    // This first request is only used to learn the length. A non-200 code starts
                    // no workers and sends no listener message.
                    if (connection.getResponseCode() == 200) {
                        getHandler().sendEmptyMessage(DOWNLOAD_START);
                        totalLength = connection.getContentLength();
                        // Example: with totalLength 10,000 and three threads, blocksize is 3333
                        // and the ranges are 0-3332, 3333-6665 and 6666-9999; the last range takes
                        // the remainder.
                        blocksize = totalLength / threadCount;
                        File file = new File(entity.getPath());
                        RandomAccessFile accessFile = new RandomAccessFile(file,
                                "rw");
                        // Presizing the file lets each worker seek to its own offset and write
                        // independently of the others.
                        accessFile.setLength(totalLength);
                        // Set before any worker starts, so a fast worker cannot count down before
                        // the others are counted.
                        runningThreadCount = threadCount;

                        for (int id = 1; id <= threadCount; id++) {
                            long startIndex = (id - 1) * blocksize;
                            long endIndex = id * blocksize - 1;
                            if (id == threadCount) {
                                endIndex = totalLength - 1;
                            }
                            new DownloadThread(id, startIndex, endIndex).start();
                        }
                        // First progress poll comes one second after the workers start; the
                        // handler then reschedules itself.
                        getHandler().sendEmptyMessageDelayed(DOWNLOAD_PROCESS,
                                1000);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    getHandler().sendEmptyMessage(DOWNLOAD_ERROR);
                }

            }
        }.start();
    }

    /**
     * Lazily creates the handler bound to the main looper, so listener callbacks run on the UI
     * thread whichever thread posts the message.
     */
    private Handler getHandler() {
        synchronized (DownLoadUtil.class) {
            if (mHandler == null) {
                mHandler = new InternalHandler();
            }
            return mHandler;
        }
    }

    /**
     * Only raises the flag. Each worker stops before its next read, saves its count, and sends no
     * listener message.
     */
    public void setCancle() {
        isThreadErrorOrCancle = true;
    }

    /**
     * Fetches one inclusive byte range of the target with a Range header and writes it at the
     * matching offset of the shared file.
     */
    private class DownloadThread extends Thread {
        private int threadId;
        private long startIndex;
        private long endIndex;
        /**
         * Bytes of this range now on disk, including resumed bytes; this is the number saved for
         * the next run.
         */
        private long total = 0;
        private String txtPath = "";

        public DownloadThread(int threadId, long startIndex, long endIndex) {
            this.threadId = threadId;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            // Example: an md5 string "a/b" with thread id 1 gives the record name "b-1.tmp" in the
            // temp folder.
            this.txtPath = tmpPah + getFileName(entity.getMd5()) + "-" + threadId
                    + ".tmp";
        }

        public void run() {
            try {
                File threadFile = new File(txtPath);
                URL url = new URL(entity.getUrl().trim());
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");

                // resume from the byte count recorded by an earlier interrupted run
                if (threadFile.exists() && threadFile.length() > 0) {
                    FileInputStream input = new FileInputStream(threadFile);
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(input));
                    // The first line of the record is a decimal byte count. Example: range 0-3332
                    // with a saved 1000 resumes at byte 1000, with total starting at 1000.
                    int len = Integer.valueOf(reader.readLine());
                    System.out.println("上次线程" + threadId + "下载的总大小：" + len);
                    this.startIndex += len;
                    this.total += len;
                    input.close();
                }
                // Adds the resumed bytes so the progress percent starts from what is already on
                // disk.
                downloadLength = downloadLength + this.total;

                // The HTTP Range end is inclusive, which matches endIndex = block end - 1.
                connection.setRequestProperty("Range", "bytes="
                        + this.startIndex + "-" + endIndex);
                connection.setConnectTimeout(5000);
                InputStream inputStream = connection.getInputStream();
                File downloadFile = new File(entity.getPath());
                RandomAccessFile outputStream = new RandomAccessFile(
                        downloadFile, "rw");
                outputStream.seek(this.startIndex);
                System.out.println("第" + threadId + "个线程：写文件的开始位置："
                        + String.valueOf(this.startIndex));

                byte[] buffer = new byte[2048];
                int length = 0;
                // The flag is tested before each read, so a cancel takes effect at the next
                // 2048-byte chunk.
                while (!isThreadErrorOrCancle
                        && (length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                    this.total += length;
                    downloadLength = downloadLength + length;
                    System.out.println("--->" + threadId + ","
                            + (this.startIndex + total));
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure raises the shared flag, which stops the other workers' loops, and
                // the handler then calls onThreadError.
                isThreadErrorOrCancle = true;
                getHandler().sendEmptyMessage(DOWNLOAD_THREAD_ERROR);
            } finally {
                synchronized (this) {
                    // On cancel or error the count is written as decimal text at the start of the
                    // record, which the next run reads back as its first line.
                    if (isThreadErrorOrCancle) {
                        try {
                            File threadFile = new File(txtPath);
                            RandomAccessFile accessFile = new RandomAccessFile(
                                    threadFile, "rwd");
                            accessFile.write(String.valueOf(this.total)
                                    .getBytes());
                            accessFile.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        System.out.println("线程" + threadId + "下载完毕了");
                        // Only clean exits count down. The worker that reaches zero prints the
                        // target's MD5, deletes each thread's record and posts FINISH.
                        runningThreadCount--;
                        if (runningThreadCount < 1) {
                            System.out.println("所有的线程都工作完毕了。删除临时记录的文件");
                            FileOperation fileOperation = new FileOperation();
                            System.out.println("MD5,"
                                    + fileOperation.fileToMD5(entity.getPath()));
                            for (int i = 1; i <= threadCount; i++) {
                                File file = new File(tmpPah
                                        + getFileName(entity.getMd5()) + "-" + i
                                        + ".tmp");
                                System.out.println(file.delete());
                            }
                            getHandler().sendEmptyMessage(DOWNLOAD_FINISH);
                        }
                    }
                }
            }
        }
    }


    private class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_PROCESS:
                    // Integer percent: for example, 5,000 of 10,000 bytes gives 50, which is
                    // reported only if it is at least one point above currentPercent.
                    if ((downloadLength * 100L / totalLength) - currentPercent >= 1) {
                        currentPercent = downloadLength * 100L / totalLength;
                        listener.onProgress(currentPercent);
                    }
                    // Polling repeats every second until 100 percent has been reported; FINISH
                    // reports 100 on its own as well.
                    if (currentPercent < 100) {
                        getHandler().sendEmptyMessageDelayed(DOWNLOAD_PROCESS,
                                1000);
                    }
                    break;
                case DOWNLOAD_START:
                    listener.onStart();
                    break;
                case DOWNLOAD_ERROR:
                    listener.onError();
                    break;
                case DOWNLOAD_THREAD_ERROR:
                    listener.onThreadError();
                    break;
                case DOWNLOAD_FINISH:
                    listener.onProgress(100);
                    listener.onSuccess();
                    break;
            }
        }
    }

    /**
     * Returns the text after the last '/', or the whole string when there is none, since
     * lastIndexOf gives -1 and -1 + 1 = 0.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Every callback reaches the listener through InternalHandler on the main thread.
     */
    public interface ProcessListener {
        void onProgress(long p);

        void onStart();

        void onError();

        void onThreadError();

        void onSuccess();
    }
}
