/*
 * Assigns the image loader and the transformation factory to the bar's public fields, one static
 * method each, so Java callers need no instance.
 */
package app.filterbar

import app.imageloader.ImageLoader
import app.transform.ImageTransformationFactory
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar

/**
 * Sets the filters bottom bar's injected members.
 */
object FiltersBottomBarBinder {
    @JvmStatic
    fun bindImageLoader(filtersBottomBar: FiltersBottomBar, imageLoader: ImageLoader) {
        filtersBottomBar.imageLoader = imageLoader
    }

    /**
     * Each call overwrites whatever factory the bar held before.
     */
    @JvmStatic
    fun bindImageTransformationFactory(filtersBottomBar: FiltersBottomBar, imageTransformationFactory: ImageTransformationFactory) {
        filtersBottomBar.imageTransformationFactory = imageTransformationFactory
    }
}
