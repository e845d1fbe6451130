// Stand-in for the PDF viewer library, which is not served here (see README): own code.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
