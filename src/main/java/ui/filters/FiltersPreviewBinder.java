package ui.filters;

import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;

import app.imageloader.FiltersState;
import javax.inject.Provider;

public final class FiltersPreviewBinder {
    public FiltersPreviewBinder(Provider<FiltersState> provider) {
    }

    /**
     * Assigns the given state directly to the preview's imageLoader field.
     */
    public static void bindPreview(FiltersPreview filtersPreview, FiltersState filtersState) {
        filtersPreview.imageLoader = filtersState;
    }
}
