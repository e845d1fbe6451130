/*
 * Shows a PDF whose address arrives in the "pdf" argument, caching it on disk under the last path
 * segment of that address. Once the activity is created, a cached file is loaded at once;
 * otherwise the file is downloaded, written to the cache path and then loaded, with a toast on any
 * failure. If the viewer cannot open the file, the file is deleted, so the next visit downloads it
 * again.
 */
package com.dallemex.rivermanager.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.dallemex.rivermanager.R;
import com.dallemex.rivermanager.data.ServerHelper;
import com.dallemex.rivermanager.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PDFFragment extends Fragment {
    private PDFView mPdf;
    /**
     * Passed unchanged as the dynamic URL of the download call.
     */
    private String pdfAddress;
    /**
     * Text after the last slash. An address with no slash gives the whole string, and one ending
     * in a slash gives an empty name.
     */
    private String mFileName;
    private String mFilePath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing arguments bundle or "pdf" entry ends in a NullPointerException on the next
        // line.
        pdfAddress = getArguments().getString("pdf");
        mFileName = pdfAddress.substring(pdfAddress.lastIndexOf("/") + 1);
        mFilePath = FileUtils.getDiskCacheDir(getActivity()).toString() + File.separator + mFileName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mPdf = view.findViewById(R.id.pdfView);
        return view;
    }

    /**
     * Copies the body to filePath in 4096-byte chunks and reports success as a boolean. A read or
     * write error deletes the partial file and returns false. An error while closing a stream is
     * caught by the outer try, printed, and also returns false, even after a complete copy.
     */
    private boolean writeResponseBodyToDisk(String filePath, ResponseBody body) {
        try {
            File pdfFile = new File(filePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);
                // read returns -1 only at the end of the stream, and each pass writes exactly the
                // bytes just read.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                // A partial file would later be taken as the cached copy.
                pdfFile.delete();
                return false;
            } finally {
                // The null checks cover a failure that happens before a stream was opened.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        File file = new File(mFilePath);
        // Existence alone decides: any file already at the path is treated as the finished PDF.
        if (file.exists()) {
            load();
        } else {
            Call<ResponseBody> responseBodyCall = ServerHelper.getRiverService().downloadFileWithDynamicUrlSync(pdfAddress);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An error status skips writing and falls through to the failure toast, as
                    // does a failed write.
                    if (response.isSuccessful()) {
                        if (writeResponseBodyToDisk(mFilePath, response.body())) {
                            load();
                            return;
                        }
                    }
                    showDownloadFailure();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures such as timeouts end up here.
                    showDownloadFailure();
                }
            });
        }
    }

    private void showDownloadFailure() {
        // The callback can arrive after the fragment is detached, when getActivity returns null
        // and a toast would have no context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG).show();
        }
    }

    public class MyAsync extends AsyncTask<Void, Long, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
    /**
     * Opens the cached file with vertical scrolling, swipe and double-tap on, starting at page 0.
     * It relies on mPdf, which is set in onCreateView, and that runs before onActivityCreated.
     */
    public void load() {
        mPdf.fromFile(new File(mFilePath))
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        Log.i("pdf", "loadComplete:1 " + nbPages);
                    }
                }).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                // Removing the unreadable file makes the next onActivityCreated download it again
                // instead of reloading it.
                File file = new File(mFilePath);
                if (file.exists()) {
                    file.delete();
                }
                MyAsync task = new MyAsync();
                task.execute();
            }
        }).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                Log.i("pdf", "loadComplete:2 " + nbPages);
            }
        }).enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .load();
    }
}
