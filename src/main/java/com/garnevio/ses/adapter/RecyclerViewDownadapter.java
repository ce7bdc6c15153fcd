/*
 * Shows the same download rows as the list adapter, for a RecyclerView. Each bind resets the
 * holder to its idle look and records the bound position. A click on an idle row starts an
 * OkClient download whose request code is that position plus 20000, and a click after it has
 * started cancels it. Every download callback and every unzip callback compares holder.position
 * with the position captured when it was created and drops updates for a holder since rebound to
 * another entry. A finished download whose path contains ".zip" is unpacked under external storage
 * by handleZip.
 */
package com.garnevio.ses.adapter;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.DownLoadEntitys;
import com.garnevio.ses.domain.DownLoadEntitys.DownLoadEntity;
import com.garnevio.ses.module.net.DownLoadUtil;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.progress.ProgressListener;
import com.garnevio.ses.module.zip.ZipProgressUtil;
import com.garnevio.ses.module.okhttpmanager.API;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class RecyclerViewDownadapter extends RecyclerView.Adapter {


    /**
     * Caches the row views and carries the row's download state. Binding resets that state for
     * the entry being shown.
     */
    class DownViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Written on every bind; the callbacks compare it with their captured position to detect
         * rebinding.
         */
        public int position;
        /**
         * True only between onStart and a cancel or error; it selects which branch a click takes.
         */
        boolean is_download = false;
        ProgressBar pb_down_source;
        TextView tv_down_name;
        Button btn_down_start;
        TextView tv_down_msg;
        public DownViewHolder(View itemView) {
            super(itemView);
            pb_down_source = (ProgressBar) itemView.findViewById(R.id.pb_down_source);
            tv_down_name = (TextView) itemView.findViewById(R.id.tv_down_name);
            btn_down_start = (Button) itemView.findViewById(R.id.btn_down_start);
            tv_down_msg = (TextView) itemView.findViewById(R.id.tv_down_msg);
        }

        @Override
        public void onClick(View v) {
        }
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }


    /**
     * Entries of the DownLoadEntitys passed in; the row count and each bound entity come from it.
     */
    private List<DownLoadEntity> downLoadEntitys;
    /**
     * Used for the cancel toast and to post unzip results through runOnUiThread.
     */
    private Activity context;

    public RecyclerViewDownadapter(DownLoadEntitys downLoadEntitys, Activity act) {
        this.downLoadEntitys = downLoadEntitys.getEntities();
        this.context = act;
    }

    @Override
    public int getItemCount() {
        return downLoadEntitys.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row and not the entry.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderview, final int position) {
        final DownViewHolder holder = (DownViewHolder) holderview;
        holder.position = position;
        // Every bind resets the row to idle, so a view rebound while its download runs shows idle;
        // callbacks still coming for the old position fail the position check and change nothing.
        holder.is_download = false;
        holder.tv_down_msg.setText("");
        holder.btn_down_start.setText("下载");
        holder.btn_down_start.setEnabled(true);
        holder.pb_down_source.setVisibility(View.GONE);
        final DownLoadEntity entity = downLoadEntitys.get(position);
        holder.tv_down_name.setText(entity.getName());
        holder.btn_down_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed from the captured bind position, for example position 5 gives 20005, so
                // the start and cancel branches of one binding use the same code.
                final int requestCode = position + 20000;
                if (!holder.is_download) {
                    holder.tv_down_msg.setText("");
                    holder.btn_down_start.setText("等待中");
                    holder.btn_down_start.setEnabled(false);

                    OkClient.download(new RequestParam(API.DOWNLOAD, requestCode, entity.getUrl(), entity.getPath(), false), null, new IResponseCallback() {
                        @Override
                        public void onError(int rqCode, OkError error) {
                            // When the holder has been rebound to another position, the error is
                            // dropped so the new row keeps its state.
                            if (holder.position != position) return;
                            holder.is_download = false;
                            holder.tv_down_msg.setText(error.getMsg());
                            holder.btn_down_start.setText("下载");
                            holder.btn_down_start.setEnabled(true);
                        }

                        @Override
                        public void onStart(int rqCode) {
                            if (holder.position != position) return;
                            // Set here rather than on click, so the cancel branch is only
                            // reachable once the download has begun.
                            holder.is_download = true;
                            holder.btn_down_start.setText("下载中");
                            holder.btn_down_start.setEnabled(true);
                            holder.pb_down_source.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(int rqCode, Object data) {
                            if (holder.position != position) return;
                            holder.btn_down_start.setText("下载完成");
                            holder.btn_down_start.setEnabled(false);
                            //解压操作。
                            handleZip(entity, holder);
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onProgress(long readSize, long allSize, long percent) {
                            if (holder.position != position) return;
                            // percent arrives as a long and is narrowed for the progress bar.
                            holder.pb_down_source.setProgress((int) percent);
                        }
                    });


                } else {
                    DownLoadUtil downLoadUtil = null;
                    if (downLoadUtil != null) {
                        downLoadUtil.setCancle();
                    }
                    holder.is_download = false;
                    // Cancels by the code recomputed on this click, equal to the one used to start
                    // because both come from the same captured position.
                    OkClient.cancelRequest(requestCode);
                    holder.pb_down_source.setVisibility(View.GONE);
                    holder.btn_down_start.setText("下载");
                    holder.btn_down_start.setEnabled(true);
                    Toasty.info(context,"取消下载").show();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root parameters are not applied; explicit width
        // and height parameters are set next to make the row full width.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download_source, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DownViewHolder(view);
    }

    private void handleZip(final DownLoadEntity entity, final DownViewHolder holder) {
        // Captured so that the unzip callbacks, which may fire after the holder is rebound, can
        // tell whether it still shows this entry.
        final int boundPosition = holder.position;
        try {
            // Only paths containing ".zip" after lowercasing are unpacked; other paths keep the
            // completion label, and exceptions thrown while starting are printed.
            if (entity.getPath().toLowerCase().indexOf(".zip") >= 0) {
                holder.btn_down_start.setText("解压中");
                String unziptopath = Environment.getExternalStorageDirectory().getPath() + "/TPK/zip/";
                //将已下载好的文件进行解压。
                ZipProgressUtil.UnZipFile(entity.getPath(), unziptopath, new ZipProgressUtil.ZipListener() {

                    @Override
                    public void zipStart() {
                        if (holder.position != boundPosition) return;
                        holder.pb_down_source.setProgress(0);
                    }

                    @Override
                    public void zipSuccess() {
                        // The check runs inside the posted Runnable, so it sees the position
                        // current when the label is set.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.position != boundPosition) return;
                                holder.btn_down_start.setText("解压完成");
                            }
                        });
                    }

                    @Override
                    public void zipProgress(int zipProgress) {
                        if (holder.position != boundPosition) return;
                        holder.pb_down_source.setProgress(zipProgress);
                    }

                    @Override
                    public void zipFail() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.position != boundPosition) return;
                                holder.btn_down_start.setText("解压出错");
                            }
                        });
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
