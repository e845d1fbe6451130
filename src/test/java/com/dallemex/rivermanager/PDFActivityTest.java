/*
 * Tests PDFActivity, which takes a URL in the pdf extra, downloads the file into the app's disk
 * cache under its name, and shows it in a PDFView. A server is started before and stopped after
 * each test. The first test serves a two-page document built with PDFBox and checks the page
 * count, the cached size, and the toast for a missing file. The second puts a broken file in the
 * cache and expects it removed once loading fails.
 */
package com.dallemex.rivermanager;

import android.content.Intent;

import com.dallemex.datautils.Recorder;
import com.dallemex.rivermanager.activity.PDFActivity;
import com.dallemex.rivermanager.util.FileUtils;
import com.dallemex.stubs.StandInServers;
import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A10: the viewer downloads a pdf into the disk cache and loads it; a broken file is dropped. */
@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest {
    private StandInServers server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The path begins with a slash and baseUrl already ends with one, so the first character is
     * dropped before joining.
     */
    private PDFActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("pdf", server.baseUrl() + path.substring(1));
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    }

    /**
     * Where the viewer keeps a downloaded file, named as the last part of its URL.
     */
    private File cached(String name) {
        return new File(FileUtils.getDiskCacheDir(RuntimeEnvironment.getApplication()), name);
    }

    @Test
    public void downloadedPdfIsCachedAndLoaded() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // A real document with two empty pages, so the page count can be checked against 2 and the
        // cached length against the bytes served.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        server.putFile("/files/plan.pdf", pdf.toByteArray());
        PDFView view = open("/files/plan.pdf").findViewById(R.id.pdfView);
        Recorder.idleUntil(() -> view.getPageCount() == 2);
        assertEquals(pdf.size(), cached("plan.pdf").length());

        // A path the server has no file for ends in the download failure toast.
        open("/files/missing.pdf");
        Recorder.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void brokenCachedPdfIsDeletedAfterTheLoadError() throws Exception {
        // The cache folder may not exist yet, so it is created before the broken file is written.
        // The check runs right after setup returns.
        File file = cached("broken.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "not a pdf".getBytes());
        open("/files/broken.pdf");
        assertFalse(file.exists());
    }
}
