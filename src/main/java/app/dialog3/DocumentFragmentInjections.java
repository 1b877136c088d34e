/*
 * Static setters that write Analytics, a MimeTypeResolver and a PdfEditorImpl directly into fields
 * of a PasswordDialog. Each call replaces the field's previous value.
 */
package app.dialog3;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

import app.files.MimeTypeResolver;
import app.files.UriInfoResolver;
import app.pdf.PdfEditor;
import app.pdf.PdfEditorImpl;

import javax.inject.Provider;

public final class DocumentFragmentInjections {
    public DocumentFragmentInjections(Provider<PdfEditor> pdfEditorProvider,
            Provider<Analytics> analyticsProvider, Provider<UriInfoResolver> uriInfoResolverProvider) {
    }

    public static void injectAnalytics(PasswordDialog passwordDialog,
            Analytics analytics) {
        passwordDialog.analytics = analytics;
    }

    /**
     * The MimeTypeResolver argument is stored in the dialog's uriInfoResolver field.
     */
    public static void injectImageProcessor(PasswordDialog passwordDialog,
            MimeTypeResolver mimeTypeResolver) {
        passwordDialog.uriInfoResolver = mimeTypeResolver;
    }

    /**
     * The PdfEditorImpl argument is stored in the dialog's settings field, overwriting any earlier
     * value.
     */
    public static void injectSession(PasswordDialog passwordDialog,
            PdfEditorImpl pdfEditorImpl) {
        passwordDialog.settings = pdfEditorImpl;
    }
}
