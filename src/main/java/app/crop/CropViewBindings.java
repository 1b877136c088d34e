package app.crop;

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;

import javax.inject.Provider;
import app.imageloader.ImageLoader;
import app.transform.ImageTransformationFactory;

public final class CropViewBindings {

    public CropViewBindings(
        Provider<ImageLoader> cropSettingsProvider,
        Provider<ImageTransformationFactory> cropToolsProvider
    ) {
    }

    public static void setCropSettings(
        CropView widget,
        ImageLoader settings
    ) {
        // Direct field write; each call replaces any earlier value, with no null check.
        widget.imageLoader = settings;
    }

    public static void setCropTools(
        CropView widget,
        ImageTransformationFactory imageTransformationFactory
    ) {
        // Direct field write; each call replaces any earlier value, with no null check.
        widget.imageTransformationFactory = imageTransformationFactory;
    }
}
