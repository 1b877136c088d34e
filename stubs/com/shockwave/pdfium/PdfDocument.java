// A stand-in for com.shockwave.pdfium.PdfDocument (Pdfium for Android, served only with Android natives),
// written from the app's callers: one opened document, held here as a pdfbox-android PDDocument together
// with the file descriptor it was read from.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class PdfDocument {
    final PDDocument document;
    final ParcelFileDescriptor fileDescriptor;

    PdfDocument(PDDocument document, ParcelFileDescriptor fileDescriptor) {
        this.document = document;
        this.fileDescriptor = fileDescriptor;
    }
}
