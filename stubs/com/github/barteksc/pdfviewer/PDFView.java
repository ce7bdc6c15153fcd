// Replacement for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer): shows a PDF from an
// asset or a stream, its pages one after the other (down, or across with swipeHorizontal), each
// fitted to the view, with spacing between them. Pages are drawn through Android's PdfRenderer;
// where there is none to be had (Robolectric has no native PDF renderer) the pages are counted
// from the file and drawn as blank sheets with their number. A drag scrolls (enableSwipe), a
// double tap zooms in and out (enableDoubletap); the listeners hear of the load, the page in view
// and each page drawn. PdfRenderer opens no encrypted files, so a password is not used.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(8, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > 4;
        }
    };
    private Configurator config;
    private Document document;
    private float offset;
    private float cross;
    private float zoom = 1f;
    private int currentPage = -1;
    private int pendingPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Only drag and double tap are handled here, while AndroidPdfViewer also zooms on a pinch
        // and keeps scrolling after a fling.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (config == null || !config.enableSwipe) {
                    return false;
                }
                moveTo(offset + (config.swipeHorizontal ? dx : dy), cross + (config.swipeHorizontal ? dy : dx));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (config == null || !config.enableDoubletap || document == null) {
                    return false;
                }
                float middle = (offset + viewMain() / 2f) / Math.max(1f, total());
                // The zoom flips between 1x and 2x at once, while AndroidPdfViewer steps through
                // its mid and max zoom levels with an animation.
                zoom = zoom > 1f ? 1f : 2f;
                cache.clear();
                moveTo(middle * total() - viewMain() / 2f, cross);
                return true;
            }
        });
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() throws IOException {
                return getContext().getAssets().open(assetName);
            }
        });
    }

    public Configurator fromStream(final InputStream stream) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() {
                return stream;
            }
        });
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int spacing;
        private DefaultScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnDrawListener onDraw;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        /** PdfRenderer draws a page's annotations either way. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            // The flag is ignored, while AndroidPdfViewer leaves annotations undrawn unless it is
            // set to true, so pages here can show annotations the library would hide.
            return this;
        }

        public Configurator password(String password) {
            // AndroidPdfViewer passes the password to Pdfium to open an encrypted PDF, but here it
            // is dropped.
            return this;
        }

        /** Space between pages, in pixels. */
        public Configurator spacing(int spacing) {
            // AndroidPdfViewer reads this number as dp and converts it to pixels, but here it is
            // used as pixels unchanged, so the gap is narrower on dense screens.
            this.spacing = spacing;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDraw) {
            this.onDraw = onDraw;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(final Configurator configurator) {
        if (document != null) {
            document.close();
            document = null;
        }
        cache.clear();
        config = configurator;
        offset = cross = 0;
        zoom = 1f;
        currentPage = -1;
        if (configurator.scrollHandle != null && configurator.scrollHandle.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(configurator.swipeHorizontal ? ALIGN_PARENT_BOTTOM : ALIGN_PARENT_RIGHT);
            addView(configurator.scrollHandle, params);
        }
        final File file = new File(getContext().getCacheDir(), "pdfview_" + System.nanoTime() + ".pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = configurator.source.open();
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
                    final Document opened = open(file);
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (config != configurator) {
                                opened.close();
                                return;
                            }
                            document = opened;
                            if (configurator.onLoad != null) {
                                configurator.onLoad.loadComplete(opened.count());
                            }
                            pendingPage = Math.max(0, Math.min(configurator.defaultPage, opened.count() - 1));
                            if (getWidth() > 0) {
                                showPendingPage();
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed load is only logged here, while AndroidPdfViewer reports it to an
                    // error listener, which this Configurator has no way to take.
                    Log.e(TAG, "cannot load the document", e);
                }
            }
        }).start();
    }

    private static Document open(File file) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return new RendererDocument(new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)));
            } catch (IOException e) {
                throw e;
            } catch (Throwable noRenderer) {
                Log.w(TAG, "no PdfRenderer here, pages drawn blank: " + noRenderer);
            }
        }
        return new CountedDocument(file);
    }

    private void showPendingPage() {
        if (pendingPage >= 0 && document != null) {
            int page = pendingPage;
            pendingPage = -1;
            moveTo(start(page), cross);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cache.clear();
        showPendingPage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean horizontal() {
        return config != null && config.swipeHorizontal;
    }

    private int viewMain() {
        return horizontal() ? getWidth() : getHeight();
    }

    private int viewCross() {
        return horizontal() ? getHeight() : getWidth();
    }

    /** Page length along the scroll and across it, in pixels. */
    private float length(int page) {
        float across = horizontal() ? document.height(page) : document.width(page);
        float along = horizontal() ? document.width(page) : document.height(page);
        return along * viewCross() * zoom / across;
    }

    private float start(int page) {
        float start = 0;
        for (int i = 0; i < page; i++) {
            start += length(i) + config.spacing;
        }
        return start;
    }

    private float total() {
        return document == null ? 0 : start(document.count()) - config.spacing;
    }

    private void moveTo(float newOffset, float newCross) {
        if (document == null) {
            return;
        }
        offset = Math.max(0, Math.min(newOffset, total() - viewMain()));
        cross = Math.max(0, Math.min(newCross, viewCross() * zoom - viewCross()));
        float middle = offset + viewMain() / 2f;
        int page = 0;
        while (page < document.count() - 1 && start(page + 1) <= middle) {
            page++;
        }
        if (page != currentPage) {
            currentPage = page;
            if (config.onPageChange != null) {
                config.onPageChange.onPageChanged(page, document.count());
            }
        }
        if (config.scrollHandle != null) {
            float range = total() - viewMain();
            config.scrollHandle.show(page, range > 0 ? offset / range : 0, horizontal());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || getWidth() == 0) {
            return;
        }
        float start = 0;
        for (int page = 0; page < document.count(); page++) {
            float length = length(page);
            if (start + length >= offset && start <= offset + viewMain()) {
                int along = Math.max(1, (int) length);
                int across = Math.max(1, (int) (viewCross() * zoom));
                int w = horizontal() ? along : across;
                int h = horizontal() ? across : along;
                canvas.save();
                if (horizontal()) {
                    canvas.translate(start - offset, -cross);
                } else {
                    canvas.translate(-cross, start - offset);
                }
                canvas.drawBitmap(pageBitmap(page, w, h), null, new Rect(0, 0, w, h), bitmapPaint);
                // This runs for every page on screen, each with its own number, while
                // AndroidPdfViewer calls onDraw only for the current page.
                if (config.onDraw != null) {
                    config.onDraw.onLayerDrawn(canvas, w, h, page);
                }
                canvas.restore();
            }
            start += length + config.spacing;
        }
    }

    private Bitmap pageBitmap(int page, int width, int height) {
        float shrink = Math.min(1f, 2048f / Math.max(width, height));
        int w = Math.max(1, (int) (width * shrink));
        int h = Math.max(1, (int) (height * shrink));
        String key = page + ":" + w + "x" + h;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            document.render(page, bitmap);
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (document != null) {
            document.close();
            document = null;
        }
        cache.clear();
        super.onDetachedFromWindow();
    }

    /** An open PDF: its pages, their sizes in points, and drawing one into a bitmap. */
    private interface Document {
        int count();

        float width(int page);

        float height(int page);

        void render(int page, Bitmap bitmap);

        void close();
    }

    private static class RendererDocument implements Document {
        private final PdfRenderer renderer;
        private final float[] widths;
        private final float[] heights;

        RendererDocument(PdfRenderer renderer) {
            this.renderer = renderer;
            widths = new float[renderer.getPageCount()];
            heights = new float[renderer.getPageCount()];
            for (int i = 0; i < widths.length; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                widths[i] = page.getWidth();
                heights[i] = page.getHeight();
                page.close();
            }
        }

        @Override
        public int count() {
            return widths.length;
        }

        @Override
        public float width(int page) {
            return widths[page];
        }

        @Override
        public float height(int page) {
            return heights[page];
        }

        @Override
        public void render(int page, Bitmap bitmap) {
            PdfRenderer.Page opened = renderer.openPage(page);
            opened.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            opened.close();
        }

        @Override
        public void close() {
            renderer.close();
        }
    }

    /** Where no PdfRenderer is to be had: the page count and size read from the file, blank pages. */
    private static class CountedDocument implements Document {
        private final int count;
        private final float width;
        private final float height;

        CountedDocument(File file) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            String text = bytes.toString("ISO-8859-1");
            if (!text.startsWith("%PDF")) {
                throw new IOException("not a PDF");
            }
            int pages = 0;
            Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
            while (page.find()) {
                pages++;
            }
            Matcher counts = Pattern.compile("/Count\\s+(\\d+)").matcher(text);
            int largest = 0;
            while (counts.find()) {
                largest = Math.max(largest, Integer.parseInt(counts.group(1)));
            }
            count = Math.max(1, pages > 0 ? pages : largest);
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(text);
            if (box.find()) {
                width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            } else {
                width = 595;
                height = 842;
            }
        }

        @Override
        public int count() {
            return count;
        }

        @Override
        public float width(int page) {
            return width;
        }

        @Override
        public float height(int page) {
            return height;
        }

        @Override
        public void render(int page, Bitmap bitmap) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(bitmap.getWidth() / 12f);
            new Canvas(bitmap).drawText(String.valueOf(page + 1), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
        }

        @Override
        public void close() {
        }
    }
}
