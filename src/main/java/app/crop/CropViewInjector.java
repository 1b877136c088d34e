/*
 * Contract that CropViewBase casts its component to, calling injectCropView once per view.
 */
package app.crop;

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;

public interface CropViewInjector {

    void injectCropView(CropView widget);
}
