// A stand-in for com.shockwave.pdfium.PdfPasswordException (Pdfium for Android, served only with Android
// natives), written from the app's callers: thrown when a document needs a password that was not given
// or is wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
