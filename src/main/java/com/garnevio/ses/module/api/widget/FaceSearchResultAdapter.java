/*
 * Shows face-comparison results as rows, each with the matched user's name and the picture saved
 * for that name under the face server's image folder. The adapter keeps the caller's list
 * reference, so later changes appear only after the caller notifies it, and a null list gives zero
 * rows.
 */
package com.garnevio.ses.module.api.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseApplication;
import com.garnevio.ses.module.api.faceserver.CompareResult;
import com.garnevio.ses.module.api.faceserver.FaceServer;

import java.io.File;
import java.util.List;

public class FaceSearchResultAdapter extends RecyclerView.Adapter<FaceSearchResultAdapter.CompareResultHolder> {

    private LayoutInflater inflater;

    private List<CompareResult> compareResultList;

    class CompareResultHolder extends RecyclerView.ViewHolder {

        TextView textView;

        ImageView imageView;

        CompareResultHolder(View itemView) {
            super(itemView);
        }
    }

    public FaceSearchResultAdapter(List<CompareResult> compareResultList, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.compareResultList = compareResultList;
    }

    @Override
    public CompareResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null parent means the item root's layout_* attributes are not applied against
        // the RecyclerView, so the row takes default layout parameters.
        View item = inflater.inflate(R.layout.recycler_item_search_result, null, false);
        CompareResultHolder holder = new CompareResultHolder(item);
        // The views are looked up once here and cached in the holder, so binding does no lookups.
        holder.textView = item.findViewById(R.id.tv_item_name);
        holder.imageView = item.findViewById(R.id.iv_item_head_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(CompareResultHolder holder, int position) {
        if (compareResultList == null) {
            return;
        }
        // The picture path is built from the user name. For user "u1" this is
        // ROOT_PATH/SAVE_IMG_DIR/u1.jpg.
        File imgFile = new File(FaceServer.ROOT_PATH + File.separator + FaceServer.SAVE_IMG_DIR + File.separator + compareResultList.get(position).getUserName() + ".jpg");
        // Glide is tied to the application context, so the load is not bound to any activity's
        // lifecycle.
        Glide.with(BaseApplication.getInstance()).load(imgFile).into(holder.imageView);
        holder.textView.setText(compareResultList.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return compareResultList == null ? 0 : compareResultList.size();
    }
}
