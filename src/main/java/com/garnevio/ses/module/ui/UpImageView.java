/*
 * Builds a fixed-size square thumbnail for a GridLayout cell. Glide then loads the photo into it
 * from the given file path.
 */
package com.garnevio.ses.module.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.GridLayout;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Thumbnail of a photo taken for upload, shown from its local file in the item's grid.
 */
public class UpImageView extends AppCompatImageView {

    public UpImageView(Context context, String path) {
        super(context);
        // 80 dp and 4 dp turned into pixels with the screen density, e.g. density 2.0 gives a 160
        // px square with 8 px margins; the cast drops any fraction.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setScaleType(ScaleType.CENTER_CROP);
        // A null path leaves the view empty; Glide loads and decodes the file off the main thread
        // and sets the image later.
        if (path != null) {
            Glide.with(context).load(new File(path)).into(this);
        }
    }
}
