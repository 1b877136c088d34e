/*
 * The application component's injection entry point, called by HiltScannerApplication.onCreate.
 */
package app.di;

import com.zenrolio.pdfscanner.ScannerApplication;

public interface ApplicationInjector {
    void inject(ScannerApplication application);
}
