/*
 * Static setters that write an ImageLoader and an ImageTransformationFactory straight into a
 * CropView's public fields; the constructor keeps neither of the providers it receives.
 */
package app.crop;

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;

import javax.inject.Provider;
import app.imageloader.ImageLoader;
import app.transform.ImageTransformationFactory;

public final class CropViewBindings {

    public CropViewBindings(
        Provider<ImageLoader> imageLoaderProvider,
        Provider<ImageTransformationFactory> imageTransformationFactoryProvider
    ) {
    }

    public static void setImageLoader(
        CropView widget,
        ImageLoader imageLoader
    ) {
        // There is no null check, so a null argument replaces the current loader.
        widget.imageLoader = imageLoader;
    }

    public static void setImageTransformationFactory(
        CropView widget,
        ImageTransformationFactory imageTransformationFactory
    ) {
        widget.imageTransformationFactory = imageTransformationFactory;
    }
}
