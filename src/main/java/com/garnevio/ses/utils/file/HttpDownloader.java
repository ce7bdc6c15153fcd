/*
 * Opens a local file in an installed app that views its MIME type, which is looked up from the
 * file name's extension.
 */
package com.garnevio.ses.utils.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

/**
 * 附件
 */
public class HttpDownloader {

    /**
     * 打开附件 with an app that views its type (by the file's extension).
     */
    public void openAttFile(Context context, File file) {
        String name = file.getName();
        // Takes the text after the last dot, lowercased: "Scan.PDF" gives "pdf", "a.tar.gz" gives
        // "gz", and a name without a dot gives "", which finds no type.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
