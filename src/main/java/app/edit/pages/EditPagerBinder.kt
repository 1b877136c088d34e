/*
 * Assigns the given image loader to the pager's public field; each call replaces any loader set
 * before.
 */
package app.edit.pages

import app.imageloader.ImageLoader
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager

/**
 * Sets the edit pager's injected members.
 */
object EditPagerBinder {
    @JvmStatic
    fun bindImageLoader(editPager: EditPager, imageLoader: ImageLoader) {
        editPager.imageLoader = imageLoader
    }
}
