// Stand-in for AndroidPdfViewer's PDFView (a PDF renderer; the library is not served by any registry here):
// only the members the app calls. Pages are drawn with the platform's PdfRenderer, one image per page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A vertical, scrolling column of the document's pages. The stream is read off the main thread;
 * the pages are drawn, and the listeners told, on the main thread.
 */
public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(new ByteArrayInputStream(bytes));
    }

    /** Each page image fills the view's width, its height following the page's proportions. */
    public void fitToWidth() {
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView page = (ImageView) pages.getChildAt(i);
            page.setAdjustViewBounds(true);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public class Configurator {
        private final InputStream stream;
        private OnPageChangeListener onPageChangeListener;
        private OnRenderListener onRenderListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRenderListener = listener;
            return this;
        }

        /** Pages always run top to bottom here. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            // Unlike the library, where true lays the pages out side by side, the argument is
            // ignored.
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                show(file);
                            }
                        });
                    } catch (IOException e) {
                        // A failed copy is only logged and no listener hears of it; the library's
                        // Configurator also takes an onError listener for failures.
                        Log.e("PDFView", e.toString());
                    }
                }
            }).start();
        }

        private void show(File file) {
            pages.removeAllViews();
            float width = 0;
            float height = 0;
            int count;
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                count = renderer.getPageCount();
                for (int i = 0; i < count; i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        width = page.getWidth();
                        height = page.getHeight();
                        // Every page is drawn up front into one bitmap at twice its page size,
                        // using the platform renderer; the library renders only the visible parts,
                        // as needed, with Pdfium.
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setImageBitmap(bitmap);
                        pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // A file the platform cannot read leaves the view empty, as a broken document would.
                Log.e("PDFView", e.toString());
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(count);
            }
            if (onRenderListener != null && count > 0) {
                onRenderListener.onInitiallyRendered(count, width, height);
            }
            if (onPageChangeListener != null && count > 0) {
                onPageChangeListener.onPageChanged(0, count);
            }
        }
    }
}
