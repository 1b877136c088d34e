/*
 * Component entry point that performs member injection into a FiltersPreview.
 */
package ui.filters;

import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;

public interface FiltersPreviewInjector {
    void injectPreview(FiltersPreview filtersPreview);
}
