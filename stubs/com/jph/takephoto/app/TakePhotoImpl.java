// Replacement for TakePhoto's app.TakePhotoImpl (com.jph.takephoto): takes a photo through the
// camera intent into the file the caller names (shared through the FileProvider
// <package>.fileprovider; without one, the small picture the camera hands back is saved there),
// or picks photos through the system gallery intent (copied into the cache); compresses each one
// if a CompressConfig is set (turned upright by its EXIF orientation, scaled to maxPixel, JPEG
// quality lowered until it fits maxSize) and hands them to the TakeResultListener as a TResult of
// file paths.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    static final int RC_CAPTURE = 1001;
    static final int RC_PICK = 1002;
    private static final String KEY_CAPTURE_PATH = "takephoto_capture_path";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private TakePhotoOptions options = new TakePhotoOptions.Builder().create();
    private CompressConfig compressConfig;
    private String capturePath;
    private int pickLimit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString(KEY_CAPTURE_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CAPTURE_PATH, capturePath);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored. The library shows a progress dialog while it
        // compresses when this is true; this stub never shows one.
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        Context context = contextWrap.getActivity();
        Uri target = outPutUri;
        capturePath = "file".equals(outPutUri.getScheme()) ? outPutUri.getPath() : null;
        if (capturePath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                target = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(capturePath));
            } catch (RuntimeException noProviderForThisFile) {
                // a file:// output may not leave the app: the camera hands back its small picture
                target = null;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (target != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        contextWrap.startActivityForResult(intent, RC_CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit) {
        pickLimit = Math.max(1, limit);
        // options.isWithOwnGallery() is never read. This stub always sends the system picker
        // intent, where the library can open its own multi-select gallery instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickLimit > 1);
        contextWrap.startActivityForResult(intent, RC_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<TImage>();
        try {
            if (requestCode == RC_CAPTURE) {
                if (capturePath != null && !new File(capturePath).exists()) {
                    saveSmallPicture(data);
                }
                if (capturePath == null || !new File(capturePath).exists()) {
                    listener.takeFail(new TResult(images), "拍照失败");
                    return;
                }
                images.add(new TImage(capturePath));
            } else {
                for (Uri uri : pickedUris(data)) {
                    if (images.size() < pickLimit) {
                        images.add(new TImage(copyToCache(uri)));
                    }
                }
                if (images.isEmpty()) {
                    listener.takeFail(new TResult(images), "没有选择图片");
                    return;
                }
            }
            for (TImage image : images) {
                if (compressConfig != null) {
                    image.setCompressPath(compress(image.getOriginalPath()));
                }
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    /** The picture that the camera hands back in the result when it was given no output file. */
    private void saveSmallPicture(Intent data) throws IOException {
        Object picture = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (picture instanceof Bitmap) {
            new File(capturePath).getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(capturePath);
            try {
                ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        }
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File cacheDir(String name) {
        File dir = new File(contextWrap.getActivity().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    private String copyToCache(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(cacheDir("takephoto_pick"), System.currentTimeMillis() + "_" + uri.getLastPathSegment().hashCode() + ".jpg");
        InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }

    private String compress(String path) throws IOException {
        return rewrite(path, compressConfig.getMaxPixel(), compressConfig.getMaxSize(), compressConfig.isReserveRaw());
    }

    /** Writes the photo as a JPEG of at most maxPixel on its longer side and maxSize bytes. */
    private String rewrite(String path, int maxPixel, int maxSize, boolean besideOriginal) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (maxPixel > 0 && longer / (decode.inSampleSize * 2) >= maxPixel) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        float scale = maxPixel > 0 ? Math.min(1f, maxPixel / (float) Math.max(bitmap.getWidth(), bitmap.getHeight())) : 1f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (options.isCorrectImage()) {
            matrix.postRotate(exifDegrees(path));
        }
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File target = besideOriginal
                ? new File(cacheDir("takephoto_compress"), new File(path).getName())
                : new File(path);
        OutputStream file = new FileOutputStream(target);
        try {
            out.writeTo(file);
        } finally {
            file.close();
        }
        return target.getPath();
    }

    private static int exifDegrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
