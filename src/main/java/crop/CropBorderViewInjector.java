/*
 * Injection entry point that HiltCropBorderView casts its generated component to.
 */
package crop;

import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;

public interface CropBorderViewInjector {
    void inject(CropBorderView view);
}
