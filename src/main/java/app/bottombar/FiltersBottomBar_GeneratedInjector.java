package app.bottombar;

import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar;

/**
 * Implemented by the view component to inject a FiltersBottomBar's dependencies.
 */
public interface FiltersBottomBar_GeneratedInjector {
    void injectFiltersBottomBar(FiltersBottomBar filtersBottomBar);
}
