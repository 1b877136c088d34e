// A stand-in for com.shockwave.pdfium.PdfiumCore (Pdfium for Android, served only with Android natives),
// written from the app's callers. It hands the work on to pdfbox-android (com.tom_roush.pdfbox): opening
// with a password, page count, page size in points and rendering a page into a bitmap.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context context) {
        // pdfbox-android reads its fonts and glyph lists from its assets through this loader.
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.getApplicationContext());
        }
    }

    /** Reads the whole document from the descriptor; a missing or wrong password throws PdfPasswordException. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream input = new FileInputStream(fd.getFileDescriptor());
        try {
            return new PdfDocument(PDDocument.load(input, password == null ? "" : password), fd);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage(), e);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** Checks that the page exists; the page handle is its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    /** The page's size in points, as it is shown (a page rotated by 90 or 270 degrees swaps its sides). */
    public Size getPageSize(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        PDRectangle box = page.getCropBox();
        int width = Math.round(box.getWidth());
        int height = Math.round(box.getHeight());
        if (page.getRotation() % 180 != 0) {
            return new Size(height, width);
        }
        return new Size(width, height);
    }

    /**
     * Draws page pageIndex on a white background into the area (startX, startY, sizeX, sizeY) of the bitmap,
     * scaled to fill that area; renderAnnot false leaves the annotations out.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int sizeX, int sizeY, boolean renderAnnot) {
        Size size = getPageSize(doc, pageIndex);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(startX, startY);
        Paint background = new Paint();
        background.setColor(Color.WHITE);
        canvas.drawRect(0, 0, sizeX, sizeY, background);
        PDFRenderer renderer = new PDFRenderer(doc.document);
        renderer.setAnnotationsFilter(annotation -> renderAnnot);
        try {
            renderer.renderPageToGraphics(pageIndex, new Paint(), canvas,
                    sizeX / (float) size.width, sizeY / (float) size.height);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + pageIndex, e);
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            doc.fileDescriptor.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot close the document", e);
        }
    }
}
