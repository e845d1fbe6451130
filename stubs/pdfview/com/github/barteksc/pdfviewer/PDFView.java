// Stand-in for the PDF viewer library, which is not served here and renders with native code
// (see README): own code. It draws nothing; load() opens the file with PDFBox and reports its page
// count through onLoad, or the failure through onError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

public class PDFView extends View {
    private int mPageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return mPageCount;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;
        private OnLoadCompleteListener mOnLoad;
        private OnErrorListener mOnError;

        Configurator(File file) {
            mFile = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            mOnError = listener;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public void load() {
            try (PDDocument document = Loader.loadPDF(mFile)) {
                mPageCount = document.getNumberOfPages();
            } catch (Exception e) {
                if (mOnError != null) {
                    mOnError.onError(e);
                }
                return;
            }
            if (mOnLoad != null) {
                mOnLoad.loadComplete(mPageCount);
            }
        }
    }
}
