package app.crop;

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;

import di.Provider;
import app.imageloader.FiltersState;
import imaging.ImageTransformationFactory;
import imaging.ImageTransformationFactoryImpl;

public final class CropViewBindings {

    public CropViewBindings(
        Provider<FiltersState> cropSettingsProvider,
        Provider<ImageTransformationFactoryImpl> cropToolsProvider
    ) {
    }

    public static void setCropSettings(
        CropView widget,
        FiltersState settings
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
