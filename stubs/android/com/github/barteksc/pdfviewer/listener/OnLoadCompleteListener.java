// Stand-in for AndroidPdfViewer's load-complete listener (the library is not served by any registry here).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
