/*
 * Assigns a ConvexQuadChecker to a CropBorderView's cropAreaValidator field through the static
 * bind. The constructor takes a CropAreaValidator provider but keeps nothing from it.
 */
package crop;

import javax.inject.Provider;
import app.perspective.ConvexQuadChecker;
import app.perspective.CropAreaValidator;
import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;

public final class CropBorderViewBinder {
    public CropBorderViewBinder(Provider<CropAreaValidator> cropAreaValidatorProvider) {
    }

    public static void bind(CropBorderView cropBorderView, ConvexQuadChecker convexQuadChecker) {
        cropBorderView.cropAreaValidator = convexQuadChecker;
    }
}
