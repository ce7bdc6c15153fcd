/*
 * Shows a list of download entries as rows of a list adapter, each with a name, a start/cancel
 * button, a message line and a progress bar. A click on an idle row starts an OkClient download
 * keyed by a request code derived from the row position, and the callbacks update that row. On
 * success, handleZip unpacks archive paths into a fixed folder on external storage. A later click,
 * once the download has started, cancels it by the stored code. Row state lives in the ViewHoder
 * attached to each recycled view, and each download callback checks that the holder still shows
 * the same position before changing it.
 */
package com.garnevio.ses.adapter;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class DownAdapter extends BaseAdapter {

    /**
     * Entries of the DownLoadEntitys passed in; rows are read from it by position and its size is
     * the row count.
     */
    private List<DownLoadEntity> downLoadEntitys;
    /**
     * Used to inflate rows, to show the cancel toast and to post the unzip result labels through
     * runOnUiThread.
     */
    private Activity context;

    public DownAdapter(DownLoadEntitys downLoadEntitys, Activity act) {
        this.downLoadEntitys = downLoadEntitys.getEntities();
        this.context = act;
    }

    @Override
    public int getCount() {
        return downLoadEntitys.size();
    }

    @Override
    public Object getItem(int position) {
        return downLoadEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Rows are recycled, so the holder and its is_download flag and position belong to the
        // view, not to an entry. A view reused for another entry is reset to the idle look.
        final ViewHoder holder;
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_download_source, null);
            holder = new ViewHoder();
            holder.pb_down_source = (ProgressBar) view.findViewById(R.id.pb_down_source);
            holder.tv_down_name = (TextView) view.findViewById(R.id.tv_down_name);
            holder.btn_down_start = (Button) view.findViewById(R.id.btn_down_start);
            holder.tv_down_msg = (TextView) view.findViewById(R.id.tv_down_msg);
            view.setTag(holder);
        } else {
            holder = (ViewHoder) view.getTag();
        }
        DownLoadEntity downLoadEntity = downLoadEntitys.get(position);
        // A freshly created holder has position 0 (the int default), so a new view bound to
        // position 0 skips this reset; its widgets come straight from the layout.
        if (holder.position != position) {
            holder.is_download = false;
            holder.tv_down_msg.setText("");
            holder.btn_down_start.setText("下载");
            holder.btn_down_start.setEnabled(true);
            holder.pb_down_source.setVisibility(View.GONE);
        }
        // Stored before the listener is attached because the click handler and the callbacks read
        // holder.position, not the captured argument.
        holder.position = position;
        final DownLoadEntity entity = downLoadEntitys.get(position);
        holder.tv_down_name.setText(entity.getName());
        // Setting a new listener on every bind replaces the one left by an earlier entry, so a
        // click always acts on the entity now shown.
        holder.btn_down_start.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code is the row position plus 20000, for example position 3 gives
                // 20003. The code is kept in the holder when the download starts and that stored
                // code is passed to cancelRequest.
                final int requestCode = holder.position + 20000;
                // is_download only turns true in onStart, so between the click and onStart the
                // button is disabled and cannot reach the cancel branch.
                if (!holder.is_download) {
                    holder.requestCode = requestCode;
                    holder.tv_down_msg.setText("");
                    holder.btn_down_start.setText("等待中");
                    holder.btn_down_start.setEnabled(false);

                    OkClient.download(new RequestParam(API.DOWNLOAD, requestCode, entity.getUrl(), entity.getPath(), false), null, new IResponseCallback() {
                        @Override
                        public void onError(int rqCode, OkError error) {
                            // If the view was rebound meanwhile, the sums differ: a download
                            // started at position 3 (code 20003) on a view now showing position 7
                            // (20007) leaves the new row untouched.
                            if (holder.position + 20000 != requestCode) return;
                            holder.is_download = false;
                            holder.tv_down_msg.setText(error.getMsg());
                            holder.btn_down_start.setText("下载");
                            holder.btn_down_start.setEnabled(true);
                        }

                        @Override
                        public void onStart(int rqCode) {
                            if (holder.position + 20000 != requestCode) return;
                            // Re-enabling the button here with is_download set means the next
                            // click takes the cancel branch.
                            holder.is_download = true;
                            holder.btn_down_start.setText("下载中");
                            holder.btn_down_start.setEnabled(true);
                            holder.pb_down_source.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(int rqCode, Object data) {
                            if (holder.position + 20000 != requestCode) return;
                            holder.btn_down_start.setText("下载完成");
                            holder.btn_down_start.setEnabled(false);
                            //解压操作。
                            handleZip(entity, holder);
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onProgress(long readSize, long allSize, long percent) {
                            if (holder.position + 20000 != requestCode) return;
                            // percent arrives as a long and is narrowed for the progress bar.
                            holder.pb_down_source.setProgress((int) percent);
                        }
                    });
                } else {
                    DownLoadUtil downLoadUtil = null;
                    if (downLoadUtil != null) {
                        downLoadUtil.setCancle();
                    }
                    // The flag is cleared and the request cancelled before the row is reset to its
                    // idle look and the toast is shown.
                    holder.is_download = false;
                    OkClient.cancelRequest(holder.requestCode);
                    holder.pb_down_source.setVisibility(View.GONE);
                    holder.btn_down_start.setText("下载");
                    holder.btn_down_start.setEnabled(true);
                    Toasty.info(context, "取消下载").show();

                }
            }
        }));
        return view;
    }

    /**
     * Only paths containing ".zip" after lowercasing are unpacked, for example "/a/Map.ZIP"; any
     * other path keeps the completion label. Exceptions thrown while starting the unzip are
     * printed and the label set just before stays as it is.
     */
    private void handleZip(final DownLoadEntity entity, final ViewHoder holder) {
        try {
            if (entity.getPath().toLowerCase().indexOf(".zip") >= 0) {
                holder.btn_down_start.setText("解压中");
                String unziptopath = Environment.getExternalStorageDirectory().getPath() + "/TPK/zip/";
                //将已下载好的文件进行解压。
                ZipProgressUtil.UnZipFile(entity.getPath(), unziptopath, new ZipProgressUtil.ZipListener() {

                    @Override
                    public void zipStart() {
                        // Unlike zipSuccess and zipFail, this and zipProgress touch the progress
                        // bar without posting to the UI thread.
                        holder.pb_down_source.setProgress(0);
                    }

                    @Override
                    public void zipSuccess() {
                        // The final label is posted through the activity so the button is changed
                        // on the UI thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_down_start.setText("解压完成");
                            }
                        });
                    }

                    @Override
                    public void zipProgress(int zipProgress) {
                        holder.pb_down_source.setProgress(zipProgress);
                    }

                    @Override
                    public void zipFail() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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

    /**
     * Per-view state: widget references plus the position, download flag and request code of the
     * download started from this view.
     */
    static class ViewHoder {
        ProgressBar pb_down_source;
        TextView tv_down_name;
        Button btn_down_start;
        boolean is_download = false;
        /**
         * Set only when a download starts and read by the cancel branch.
         */
        int requestCode;
        public int position;
        TextView tv_down_msg;
    }

}
