/*
 * Shows a list of downloadable entities as rows, each with a start/cancel button, a progress bar
 * and status text, and runs one OkDownload task per URL. Tasks are created the first time a row
 * binds and are cached by URL, so rebinding a row reuses the same task. A task's tag marks it as
 * started, and taskEnd clears the tag. A click either cancels the started task or enqueues it
 * through startTask, whose listener updates a row only while that holder still shows the position
 * the download began from. After a completed download, handleZip may extract the file, and
 * checkReloadRes tells the host activity which resource kind to reload.
 */
package com.garnevio.ses.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.SourceDownActivity;
import com.garnevio.ses.base.BaseApplication;
import com.garnevio.ses.domain.DownLoadEntitys;
import com.garnevio.ses.module.zip.ZipProgressUtil;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.DemoUtil;
import com.garnevio.ses.utils.FileOperation;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host Activity must be a SourceDownActivity when a ".hq" or ".sqlite" download ends, because
 * checkReloadRes casts it to that type.
 */
public class RecyclerViewDownadapter2 extends RecyclerView.Adapter {
    private Activity context;
    private List<DownLoadEntitys.DownLoadEntity> downLoadEntitys;
    /**
     * Keyed by entity URL and only ever added to, so each URL keeps one task for the adapter's
     * lifetime, and entities that share a URL share a task.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();

    public RecyclerViewDownadapter2(DownLoadEntitys downLoadEntitys, Activity context) {
        // getItemCount reads the size of this list, so getEntities() must not return null.
        this.downLoadEntitys = downLoadEntitys.getEntities();
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with a null root drops the layout params of the XML root, so a full-width,
        // wrap-height LinearLayout.LayoutParams is set explicitly on the next lines.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_source2, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemview.setLayoutParams(params);
        return new DownViewHolder(itemview);
    }

    private void setCacheMd5(String md5, String name) {
        CacheManager.getInstance().save(String.class, name, md5);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DownViewHolder viewHolder = (DownViewHolder) holder;
        // The bound position is stored on the holder so that startTask's listener can tell when
        // this holder has been recycled for another row.
        viewHolder.position = position;
        final DownLoadEntitys.DownLoadEntity downLoadEntity = downLoadEntitys.get(position);
        viewHolder.tv_down_name.setText(downLoadEntity.getName());
        // Lazily creates the task on first bind and caches it, so a row that scrolls away and back
        // finds the same task and its tag.
        DownloadTask cachedTask = tasks.get(downLoadEntity.getUrl());
        if (cachedTask == null) {
            cachedTask = initTask(downLoadEntity.getUrl(), downLoadEntity.getPath());
            tasks.put(downLoadEntity.getUrl(), cachedTask);
        }
        final DownloadTask task = cachedTask;
        viewHolder.btn_down_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCacheMd5(downLoadEntity.getUrl(), "");
                // Refreshes the status text and progress bar from OkDownload's stored state before
                // deciding whether to start or cancel.
                initStatus(task, viewHolder);
                // A non-null tag means this adapter started the task and taskEnd has not yet run.
                // Cancelling leads to taskEnd, which resets the tag to null.
                boolean isRunning = task.getTag() != null;
                if (isRunning) {
                    task.cancel();
                    viewHolder.pb_down_source.setVisibility(View.GONE);
                    viewHolder.btn_down_start.setText(R.string.start);
                    viewHolder.btn_down_start.setEnabled(true);
                    Toasty.info(context, "取消下载").show();
                } else {
                    viewHolder.tv_down_msg.setText("");
                    viewHolder.btn_down_start.setText(R.string.cancel);
                    // Only the fact that the tag is non-null matters. As an example, position 3
                    // gives the string "mark-task-started200003", because 20000 and the position
                    // are concatenated as text, not added.
                    task.setTag("mark-task-started" + 20000 + position);
                    startTask(task, viewHolder, downLoadEntity);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return downLoadEntitys.size();
    }

    /**
     * Picks between two extraction paths once a download completes. If the entity's md5 field
     * equals one of two ABI names, the file is unzipped into the app-private "libs" directory.
     * Otherwise, if the path contains ".zip", it is unzipped into TPK/zip on external storage. Any
     * other file is left alone. Exceptions thrown while setting up extraction are only printed.
     */
    private void handleZip(final DownLoadEntitys.DownLoadEntity downLoadEntity, final DownViewHolder viewHolder) {
        try {
            // The md5 field is compared with ABI names here, and a match selects the
            // native-library handling.
            if ("armeabi-v7a".equals(downLoadEntity.getMd5()) || "x86-64".equals(downLoadEntity.getMd5())) {
                final File dir = BaseApplication.getInstance().getDir("libs", Context.MODE_PRIVATE); //libdir
                String dexInternalStoragePath = dir.getAbsolutePath();
                viewHolder.btn_down_start.setText("解压中");
                ZipProgressUtil.UnZipFile(downLoadEntity.getPath(), dexInternalStoragePath, new ZipProgressUtil.ZipListener() {
                    @Override
                    public void zipSuccess() {
                        // Success and failure callbacks post their view changes through
                        // runOnUiThread, because the zip listener is not assumed to run on the
                        // main thread.
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                viewHolder.btn_down_start.setText("解压完成");
                                // Scans the extracted directory for libarcsoft_face.so, saves its
                                // absolute path in shared preferences under FACE_SO_MAIN_PATH, and
                                // loads it into the process.
                                File[] files = dir.listFiles();
                                for (int i = 0; i < files.length; i++) {
                                    if ("libarcsoft_face.so".equals(files[i].getName())) {
                                        String absolutePath = files[i].getAbsolutePath();
                                        SharePreferenceUtils.putString(BaseApplication.getInstance(), Constants.FACE_SO_MAIN_PATH, absolutePath);

                                        File file_armeabi_v7a = new File(absolutePath);//获取文件
                                        if (!file_armeabi_v7a.exists()) {//判断文件是否存在
                                            file_armeabi_v7a.mkdirs();//创建目录
                                        }
                                        if (!(new File(absolutePath, "libarcsoft_face.so")).exists()) {
                                            System.out.println("========================1=======================================");
                                        }

                                        // System.load needs an absolute path. Here the load
                                        // happens on the UI thread, inside the posted Runnable.
                                        System.load(files[i].getAbsolutePath());//加载解压出的so库

                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void zipStart() {
                        //设置0开始
                        viewHolder.pb_down_source.setProgress(0);

                    }

                    @Override
                    public void zipProgress(int progress) {
                        viewHolder.pb_down_source.setProgress(progress);

                    }

                    @Override
                    public void zipFail() {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                viewHolder.btn_down_start.setText("解压出错");
                            }
                        });

                    }
                });
            } else if (downLoadEntity.getPath().toLowerCase().indexOf(".zip") >= 0) {
                viewHolder.btn_down_start.setText("解压中");
                // The extraction target is fixed under the external storage root, whatever
                // directory the download itself went to.
                String unZipPath = Environment.getExternalStorageDirectory().getPath() + "/TPK/zip/";
                ZipProgressUtil.UnZipFile(downLoadEntity.getPath(), unZipPath, new ZipProgressUtil.ZipListener() {
                    @Override
                    public void zipSuccess() {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                viewHolder.btn_down_start.setText("解压完成");
                            }
                        });

                    }

                    @Override
                    public void zipStart() {
                        //设置0开始
                        viewHolder.pb_down_source.setProgress(0);
                    }

                    @Override
                    public void zipProgress(int progress) {
                        viewHolder.pb_down_source.setProgress(progress);

                    }

                    @Override
                    public void zipFail() {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                viewHolder.btn_down_start.setText("解压出错");
                            }
                        });

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The constructor registers neither listener, so the row is controlled only through the button
     * listener set in onBindViewHolder.
     */
    class DownViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        ProgressBar pb_down_source;
        TextView tv_down_name;

        TextView statusTv;
        Button btn_down_start;
        TextView tv_down_msg;
        boolean is_download = false;


        public DownViewHolder(View itemView) {
            super(itemView);
            pb_down_source = itemView.findViewById(R.id.pb_down_source);
            tv_down_name = itemView.findViewById(R.id.tv_down_name);
            btn_down_start = itemView.findViewById(R.id.btn_down_start);
            tv_down_msg = itemView.findViewById(R.id.tv_down_msg);
            statusTv = itemView.findViewById(R.id.statusTv);
        }

        @Override
        public void onClick(View view) {

        }


        @Override
        public boolean onLongClick(View v) {
            return false;
        }





    }

    /**
     * Splits the entity path into a parent directory and a file name for the builder. For example,
     * "/sdcard/TPK/a.sqlite" gives directory "/sdcard/TPK" and file "a.sqlite", so the path must
     * have a parent. A 16 ms callback interval throttles progress updates.
     * setPassIfAlreadyCompleted(false) makes OkDownload fetch the file again even when a completed
     * copy exists.
     */
    private DownloadTask initTask(String url, String path) {
        File file = new File(path);
        return new DownloadTask.Builder(url, file.getParentFile())
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(16)
                .setPassIfAlreadyCompleted(false)
                .build();
    }

    /**
     * A COMPLETED status first fills the bar. If breakpoint info exists, the bar is then
     * recalculated from its offset and total length, and that value replaces the full bar.
     */
    private void initStatus(DownloadTask task, DownViewHolder holder) {
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (status == StatusUtil.Status.COMPLETED) {
            holder.pb_down_source.setProgress(holder.pb_down_source.getMax());
        }
        holder.statusTv.setText(status.toString());
        BreakpointInfo breakpointInfo = StatusUtil.getCurrentInfo(task);
        if (breakpointInfo != null) {
            DemoUtil.calcProgressToView(holder.pb_down_source, breakpointInfo.getTotalOffset(),
                    breakpointInfo.getTotalLength());
        }
    }

    /**
     * boundPosition is captured when the task is enqueued, and every UI callback returns early
     * once the holder shows another position, so a recycled row is not overwritten. taskEnd still
     * clears the tag and runs the post-download steps whatever the holder shows.
     */
    private void startTask(DownloadTask task, final DownViewHolder viewHoler
            , final DownLoadEntitys.DownLoadEntity downLoadEntity) {
        final int boundPosition = viewHoler.position;
        task.enqueue(new DownloadListener4WithSpeed() {


            @Override
            public void taskStart(@NonNull DownloadTask task) {
                if (viewHoler.position != boundPosition) return;
                viewHoler.statusTv.setText(R.string.task_start);
                viewHoler.btn_down_start.setText("取消");
                viewHoler.pb_down_source.setVisibility(View.VISIBLE);
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex,
                                     @NonNull Map<String, List<String>> requestHeaderFields) {
                if (viewHoler.position != boundPosition) return;
                viewHoler.statusTv.setText("开始下载");
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                                   @NonNull Map<String, List<String>> responseHeaderFields) {
                if (viewHoler.position != boundPosition) return;
                viewHoler.statusTv.setText("连接完成");
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                  boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // The total length is recorded before the position check, so the progress text has
                // it even while the row is showing something else.
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
                if (viewHoler.position != boundPosition) return;
                viewHoler.statusTv.setText(R.string.info_ready);
                // update progress
                DemoUtil.calcProgressToView(viewHoler.pb_down_source, info.getTotalOffset(), totalLength);
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset
                    , @NonNull SpeedCalculator blockSpeed) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset
                    , @NonNull SpeedCalculator taskSpeed) {
                if (viewHoler.position != boundPosition) return;
                final String progressStatus = Util.humanReadableBytes(currentOffset, true)
                        + "/" + readableTotalLength;
                // The status reads current bytes over total bytes, followed by the speed in
                // parentheses.
                final String status = progressStatus + "(" + taskSpeed.speed() + ")";

                viewHoler.statusTv.setText(status);
                // update progress
                DemoUtil.calcProgressToView(viewHoler.pb_down_source, currentOffset, totalLength);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info,
                                 @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {

                // The tag is cleared for every end cause, so the next click on a row bound to this
                // task starts it again.
                task.setTag(null);
                if (viewHoler.position == boundPosition) {
                    final String status = cause.toString() + " " + taskSpeed.averageSpeed();
                    viewHoler.statusTv.setText(status);

                    viewHoler.btn_down_start.setText("重新下载");
                    if (cause == EndCause.COMPLETED) {
                        viewHoler.statusTv.setText("下载完成");
                    }
                }
                // Runs regardless of the position check, using the holder captured when startTask
                // was called.
                if (cause == EndCause.COMPLETED) {
                    handleZip(downLoadEntity, viewHoler);
                }
                checkReloadRes(downLoadEntity);


            }

            // Per-enqueue state of this listener, written in infoReady and read in progress.
            private String readableTotalLength;
            private long totalLength;
        });
    }

    /**
     * Dispatches on the URL suffix: ".hq" reloads "map", ".sqlite" reloads "sql", and any other
     * URL does nothing. For ".sqlite" with a name, if FileOperation reports the name as existing,
     * an empty file TPK/<name> is created under external storage when absent. Exceptions there are
     * only printed.
     */
    private void checkReloadRes(DownLoadEntitys.DownLoadEntity entity) {
        if (entity.getUrl() != null && context != null) {
            if (entity.getUrl().endsWith(".hq")) {
                ((SourceDownActivity) context).setReLoadRes("map");
            } else if (entity.getUrl().endsWith(".sqlite")) {
                ((SourceDownActivity) context).setReLoadRes("sql");
                if (entity.getName() != null) {
                    try {
                        FileOperation fileOperation = new FileOperation();
                        if (fileOperation.fileExist(entity.getName())) {
                            String trtc_path = new FileOperation().getExternalStoragepath() + "/TPK/" + entity.getName();
                            File file = new File(trtc_path);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }

    }


    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the digest as 32 uppercase hex
     * characters. It returns null if opening, reading or digest setup throws.
     */
    public static String fileToMD5(String filePath) {

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while ((numRead = inputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, numRead);
            }
            return convertHashToString(messageDigest.digest());
        } catch (Exception e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e("fileToMD5", "file to md5 failed", e);
                }
            }
        }
        return null;
    }

    private static String convertHashToString(byte[] md5Bytes) {
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking gives 0..255, and adding 256 forces three hex digits so that substring(1)
            // keeps a leading zero. For example, 0x0A becomes 266, then "10a", then "0a". The byte
            // -1 becomes 255, then 511, then "1ff", then "ff".
            int val = ((int) md5Bytes[i]) & 0xff;
            hexValue.append(Integer.toString(val + 256, 16).substring(1));
        }
        return hexValue.toString().toUpperCase();
    }


    /**
     * Counts both a queued task (PENDING) and an active one (RUNNING) as running, according to
     * StatusUtil.
     */
    private boolean isTaskRunning(DownloadTask task) {
        StatusUtil.Status status = StatusUtil.getStatus(task);
        return status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING;
    }

    /**
     * Item ids equal positions, so an id changes whenever the list shifts.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
