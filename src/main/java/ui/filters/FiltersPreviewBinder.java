/*
 * The static bindPreview writes the given ImageLoader into a FiltersPreview's imageLoader field,
 * replacing whatever was stored there before.
 */
package ui.filters;

import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;

import app.imageloader.ImageLoader;
import javax.inject.Provider;

public final class FiltersPreviewBinder {
    public FiltersPreviewBinder(Provider<ImageLoader> provider) {
    }

    public static void bindPreview(FiltersPreview filtersPreview, ImageLoader filtersState) {
        filtersPreview.imageLoader = filtersState;
    }
}
