package app.filter

import app.platform.DispatcherProvider

/**
 * Sets the filter thumbnail's injected members.
 */
object FilterImageBinder {
    @JvmStatic
    fun bind(filterImageView: FilterImageView, dispatcherProvider: DispatcherProvider) {
        filterImageView.dispatcherProvider = dispatcherProvider
    }
}
