// Stand-in for AndroidPdfViewer's first-render listener (the library is not served by any registry here).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
